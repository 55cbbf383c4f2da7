/*
 * Runs the whole game on one canvas. A worker thread ticks a state machine chosen by gameState
 * about twenty times a second and asks for a repaint after each tick; paint then redraws the
 * current state into the offscreen image offImage through paintAll and copies it to the screen.
 * Heavy loading is split across ticks, with gameCount choosing which step init or initAction
 * performs. Map walking, mission dialogue and turn-based battles share one set of fields, such as
 * mission, mapCake, mapX, mapY, hero, npc and the draw-order array train. The key handlers lock
 * the same object as the loop, so input changes state only between ticks.
 */
import java.io.DataInputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 在canvas中运行游戏
 */
public class Liangzhu_Canvas extends Canvas implements Runnable{

	/** 双缓存提高游戏显示的效率 */
	public Image offImage = null;

	/** 游戏状态 */
	public short gameState = 0;
	/** 游戏显示LOGO画面 */
	public final short GAME_LOGO = 1;
	
	/**
	 * State 2 is the music on/off choice shown after the logo. run, paintAll and keyPressed switch
	 * on the bare numbers rather than on these constants, so renumbering any state means changing
	 * those literals as well.
	 */
	public final short GAME_MUSIC = 2;
	/** 游戏菜单状态 */
	public final short GAME_MENU = 3;
	/** 菜单音乐*/
	public final short MENU_MUSIC = 12;
	/** 游戏加载状态 */
	public final short GAME_LOAD = 4;
	/** 游戏运行状态 */
	public final short GAME_RUN = 5;
	/** 游戏内菜单运行状态 */
	public final short GAME_RUNMENU = 6;
	/** 游戏通过状态 */
	public final short GAME_WIN = 7;
	/** 游戏帮助状态 */
	public final short GAME_HELP = 8;
	/** 游戏退出状态 */
	public final short GAME_EXIT = 9;
	/** 游戏加载战斗 */
	public final short GAME_LOADACTION = 10;
	/** 进入战斗状态 */
	public final short GAME_ACTION = 11;
	/** 进入战斗菜单栏*/
	public final short GAME_ACTIONMENU = 13;
	/** 战斗菜单栏 技能*/
	public final short GAME_ACTIONSKILL = 14;
	/** 英雄命令选择*/
	public final short GAME_SELECT = 15;
	/** 英雄走动画面*/
	public final short GAME_HERORUN = 16;
	/** 英雄走动攻击命令*/
	public final short GAME_HERORUNACTION = 17;
	/** 英雄走动后攻击NPC*/
	public final short GAME_HIT = 18;
	/** 英雄走动攻击后返回点*/
	public final short GAME_HEROORIGIN = 19;
	/** 英雄走动魔法攻击命令*/
	public final short GAME_HEROSKILL = 20;
	/** NPC命令选择*/
	public final short GAME_NPCSELECT = 21;
	/** NPC走动命令*/
	public final short GAME_NPCRUN = 22;
	/** NPC攻击命令*/
	public final short GAME_NPCRUNACTION = 23;
	/** NPC攻击后返回过程*/
	public final short GAME_NPCORIGIN = 24;
	/** NPC魔法攻击命令*/
	public final short GAME_NPCSKILL = 25;
	/** NPC不动攻击命令*/
	public final short GAME_NPCORIGIN2 = 26;
	/** NPC不动魔法攻击命令*/
	public final short GAME_NPCORIGIN3 = 27;
	/** 使用物品*/
	public final short GAME_ACTIONGOODS = 28;
	/** 游戏结束（失败）*/
	public final short GAME_HERODIE = 29;
	/** 游戏结束（胜利）*/
	public final short GAME_HEROWIN = 30;
	/** 游戏中途显示状态*/
	public final short GAME_SHOW = 31;
	/** 游戏中使用物品*/
	public final short GAME_RUNGOODS = 32;
	
	/**
	 * State 33 is the field goods panel with a scrolling description of the selected slot. Confirm
	 * there equips or uses the item and returns to state 32, and the right soft key closes the
	 * description.
	 */
	public final short GAME_RUNSHOW = 33;
	/** 英雄属性*/
	public final short GAME_HEROSTATE = 34;
	/** 系统*/
	public final short GAME_RUNSYSTEM = 35;
	
	/**
	 * State 36 is the dialogue box. Every tick calls keyText(2) to reveal text and to advance when
	 * a line is complete, and the confirm keys call keyText(1) to skip to the next line.
	 */
	public final short GAME_RAP = 36;
	/** 操作说明*/
	public final short GAME_CONTROL = 37;
	/** 游戏中商品状态*/
	public final short GAME_SHOP = 38;
	
	/**
	 * State 39 is a pause of six ticks that frees the scene and battle resources and then hands
	 * over to state 4, which loads the map named by mapCake, mapX and mapY.
	 */
	public final short GAME_LOADFRONT = 39;
	
	/**
	 * State 40 is the same pause as state 39, but it hands over to state 10, which builds a battle
	 * from the current mission.
	 */
	public final short GAME_LOADACTIONFRONT = 40;
	
	/**
	 * State 41 scrolls the opening story text text.taleStr upward and repeats it; confirm starts a
	 * new game on map 1.
	 */
	public final short GAME_TALE = 41;
	
	/**
	 * State 42 scrolls the story text of the current mapCake upward; confirm or the right soft key
	 * returns to free walking in state 5.
	 */
	public final short GAME_MISSION = 42;

	/** 游戏进度*/
	public int gameCount = 0;
	
	/** 游戏主菜单位置选择 */
	public int menu_music = 0;

	/** 游戏主菜单位置选择 */
	public int game_menu = 0;

	/** 游戏退出内存清空 */
	public int game_memory = 0;

	/** 游戏行动菜单位置选择 */
	public int game_actionmenu = 0;

	/** 游戏英雄攻击菜单位置选择 */
	public int game_actionskill = 0;

	/** 游戏英雄选择打人人物*/
	public int game_hit = 0;
	
	/** 游戏行动位置选择*/
	public int game_select = 0;
	
	/** 游戏行动NPCselect*/
	public int game_npcselect = 0;
	
	/** 游戏行动中使用物品*/
	public int game_actiongoods = 0;
	
	/**
	 * Step of the victory screen in state 30. Step 0 shows the banner, 1 hands out the next drop
	 * through getGoods, 2 shows the experience and checks for a level-up, and 3 shows the level-up
	 * text before the return to the map. drawHeroWin chooses what it draws by the same value.
	 */
	public int game_herowin = 0;
	
	/** 游戏过程菜单选择*/
	public int game_runmenu = 0;

	/**
	 * Selected row of the system panel: -1 opens the current map's story, 0 toggles music, 1 saves
	 * and 2 quits to the title menu. Up and down wrap within -1 to 2, and createRunSystem starts
	 * it at -1.
	 */
	public int game_runsystem = 0;

	/** 游戏中商品*/
	public int game_shop = 0;
	
	public final int dustNum = 1;

	/** 每一步的距离*/
	public final int runStep = 10;
	
	/** 声音 */
	public final String[] str = { "/menu.mid", "/ditu.mid", "/Battle.mid", "/win.mid", "/over.mid"};

	/** 声音大小 */
	public int musicSize = 0;

	/** 游戏屏幕位置参数的宽参数*/
	public static int WIDTH = 0;

	/** 游戏屏幕位置参数的高参数*/
	public static int HEIGHT = 0;

	/**
	 * The value numImgY must reach exactly for a damage number to end. createNumImg sets numImgY
	 * to 0 and state 18 lowers it by one per tick, so each number rises for ten ticks before the
	 * damage is applied.
	 */
	public final int numImgCount = -10;

	/**
	 * Top y of the scrolling text in states 41 and 42. paintAll lowers it by one on every frame it
	 * draws, not on every tick, and puts it back at HEIGHT once the whole text has passed the top
	 * of the screen.
	 */
	public int taleStrY = 0;
	
	/**
	 * heroAfoul sets this when the tile ahead is marked 2 in mapData1. That stops the step and
	 * makes paintAll draw the notice box at the bottom of the screen; every call of heroAfoul
	 * clears it first.
	 */
	public boolean drawTextCue = false ;
	
	/**
	 * Becomes true once the ending text of state 7 has scrolled fully one time. After that, any
	 * key press in state 7 clears the game and returns to the title menu.
	 */
	public boolean game_winBool = false ;
	
	/**
	 * Set when the title menu's continue entry finds a record. Step 9 of init clears it and loads
	 * the record after all walking animations exist, so the flag takes effect only once per load.
	 */
	public boolean maintain = false;
	
	/**
	 * Current map number, 1 to 6. It names the map file read by loadmap and chooses the tile and
	 * building image sets, the battle background bj_<n>.png, the peddler position and the building
	 * offsets used by drawBuild.
	 */
	public int mapCake = 1 ;
	
	/**
	 * Map number saved by initAction when a battle starts, so that winning or escaping reloads the
	 * same map.
	 */
	public int noteMapCake = 0 ;

	/** 地图NPC数量*/
	public int npcNum = 0 ;

	/**
	 * Story progress counter. It chooses the mission NPCs in createMNpc, the enemies in createNpc,
	 * the dialogue lines, the maps that allow random battles and the fights that forbid escape.
	 * Story fights and the ends of dialogues move it forward.
	 */
	public int mission = 0 ;

	/** 地图接触NPC数量*/
	public int mNpcNum = 0 ;
	
	/** 接触NPC位置号*/
	public int npcBeingNum = 0 ;
	
	/**
	 * Last roll of getRandom(100), made at a step boundary while walking. Five chosen values start
	 * a random battle, so each step has a five in a hundred chance.
	 */
	public int randomNum = 0 ;

	/** 地图x偏移量 */
	public int mapX = 93;

	/** 地图y偏移量 */
	public int mapY = 48;

	/**
	 * Map row of the tile the last step entered, stored by heroAfoul. The drawBuild2 helpers
	 * redraw the foreground around this cell so it overlaps the hero. heroAfoul clamps it into the
	 * map, and drawMapCake12Build2 reads mapData2[row][list] without a bounds check of its own.
	 */
	public int row = 0;

	/**
	 * Map column paired with row, also clamped by heroAfoul. Its screen position depends on the
	 * parity of row, because odd rows are shifted half a tile to the right.
	 */
	public int list = 0;

	/** 读图暂时存储X */
	public int noteMapX = 0;

	/** 读图暂时存储Y */
	public int noteMapY = 0;

	/** 英雄暂时存储x*/
	public int noteHeroX = 0;

	/** 英雄暂时存储y*/
	public int noteHeroY = 0;

	/** 游戏模拟屏幕宽度*/
	public int scrW = 64;

	/** 游戏模拟屏幕高度*/
	public int scrH = 32;

	/** 游戏主菜单光标定位横坐标 */
	public int cursorX = 0;

	/** 游戏主菜单光标定位纵坐标 */
	public int cursorY = 0;

	/** 游戏步数 */
	public int stepCount = 0;

	/** NPC的ID*/
	public int actionNpcId = 0;

	/** NPCX 和 y */
	public int[] npcXY = { 180, 186, 140, 150, 220, 220 };
	
	/** NPC 排位图*/
	public int[] train = null;
	
	/**
	 * True while the up key is held in state 5. While any of the four flags is set the loop keeps
	 * walking at each step boundary; hero.stopTick runs only when no step is in progress and all
	 * four flags are false.
	 */
	public boolean twoBool = false;
	
	/**
	 * True while the left key is held in state 5. Pressing one direction clears the other three
	 * flags.
	 */
	public boolean fourBool = false;
	
	/**
	 * True while the right key is held in state 5.
	 */
	public boolean sixBool = false;
	
	/**
	 * True while the down key is held in state 5.
	 */
	public boolean eightBool = false;
	
	/** 动画图片位置*/
	public int numImgY = 0 ;
	
	/**
	 * Damage of the last single-target blow. outLifeFinishing sets it, outLifeFinishing2 takes it
	 * off, and it is drawn during state 18. Whenever it has been computed it is at least 1.
	 */
	public int OutLife = 0 ;
	
	/**
	 * Damage of an area skill for each enemy, indexed like npc. The three slots match the three
	 * enemy positions in npcXY, which also limit npcNum to three.
	 */
	public int OutLifeS[] = new int[3] ;
	
	/**
	 * Left edge of the defeat banner, centered by createHeroDie.
	 */
	public int heroDieImgX = 0 ;
	
	/**
	 * Top of the defeat banner. State 29 moves it down 4 pixels per tick for 29 ticks and then
	 * back up for four ticks.
	 */
	public int heroDieImgY = 0 ;
	
	/**
	 * Horizontal offsets of the four butterfly skill frames, indexed by hero.heroSkillMoveX in
	 * drawHeroSkill, so that skill must not have more than four frames.
	 */
	public int butterflyOffsetX[] = new int[]{0, -9, -6, -20};
	
	/**
	 * Index of the enemy whose drop getGoods handled last. getGoods increments it before use, so
	 * it is set to -1 before the first call of each victory.
	 */
	public int getgoodsNum = -1 ;
	
	/**
	 * Text shown on the victory screen: the item gained, the experience gained or the level-up
	 * message.
	 */
	public String propsText = null ;
		
	/**
	 * Experience earned in the last battle, summed by getExperience before it is added to the
	 * hero.
	 */
	public int experience = 0 ;
	
	/**
	 * Left edge of the victory banner, centered by createHeroWin.
	 */
	public int heroWinImgX = 0 ;
	
	/**
	 * Top of the victory banner, moved by state 30 in the same pattern as the defeat banner.
	 */
	public int heroWinImgY = 0 ;

	/** 物品框坐标 */
	public int goodsPanelX = 0;

	/**
	 * Top of the goods panel. createGoods chooses it so the two panel images and the side bars
	 * between them are centered vertically.
	 */
	public int goodsPanelY = 0;

	/**
	 * Horizontal distance from the panel's left edge to the first item slot.
	 */
	public int goodsRimOffsetX = 10;

	/**
	 * Vertical distance from the panel's top edge to the first item slot.
	 */
	public int goodsRimOffsetY = 40;

	/**
	 * Slots per page. drawGoods shows the page that holds game_actiongoods, which starts at slot
	 * game_actiongoods/16*16 and holds 16 slots.
	 */
	public int goodsRimNum = 16;

	/**
	 * Slots per row, so one page is a 4 by 4 grid; the up and down keys move game_actiongoods by
	 * this many.
	 */
	public int goodsRimRowNum = 4;
	/**
	 * Characters per line in the item description box, used both to wrap the text and to size its
	 * clip.
	 */
	public int goodsIntroNum = 4;
	
	/**
	 * Vertical scroll of the description text. States 31 and 33 lower it by one per tick and reset
	 * it to three lines down once the whole text has passed above the box.
	 */
	public int goodsIntroY = 0;
	/** 物品框宽度.*/
	public final int goodsRimWidth = 30;

	/** 物品框高度.*/
	public final int goodsRimHeight = 30;

	public final int goodsCommandOffsetX = 25;
	
	/**
	 * Short result message, such as a heal or an equip notice. drawGoods shows it over the panel
	 * and clears it after six frames.
	 */
	public String goodsText = null ;
	
	/**
	 * Frames goodsText has been shown; it is reset to 0 whenever a new message is set.
	 */
	public int goodsTextCount = 0 ;
	
	public final int GOODSTEXTCOUNT = 5 ;

	/** 英雄属性框*/
	public int heroStateImgX = 0 ;

	/**
	 * Top of the hero status panel, centered by createHeroState.
	 */
	public int heroStateImgY = 0 ;
	

	/** 系统*/
	public int runsystemBackX = 0 ;

	/**
	 * Top of the system panel, centered by createRunSystem.
	 */
	public int runsystemBackY = 0 ;
	
	/**
	 * Offset from the system panel's left edge to the option rows.
	 */
	public int runsystemTextOffsetX = 0 ;

	/**
	 * Offset from the system panel's top edge to option row 0.
	 */
	public int runsystemTextOffsetY = 0 ;

	/**
	 * True while the save confirmation is on screen; drawRunSystem clears it after eight frames.
	 */
	public boolean memorySucceedBool = false ;

	/**
	 * Frames the save confirmation has been shown so far.
	 */
	public int memorySucceedCount = 0 ;

	/**
	 * Lines of the current dialogue. Each line begins with a four-character speaker label that is
	 * drawn separately; drawString reveals only the rest of the line.
	 */
	public String omnipotenceText[] = null ;

	/**
	 * Speaker label of the current line. createTextCaputImg reloads the portrait only when this
	 * label changes.
	 */
	public String name = null ;
	
	/**
	 * Horizontal offset of the speaker label from the box's left edge; the body text is placed
	 * from it as well.
	 */
	public int nameOffsetX = 4 ;

	/**
	 * Vertical offset of the label from the box's top edge; the body text uses the same offset.
	 */
	public int nameOffsetY = 2 ;
	
	public int omnipotence_index = 0 ;
		
	/** 文字大小*/
	public int TEXTNUM = 8 ;
	
	/**
	 * Position of the dialogue box. createText puts it at the bottom of the screen, centered
	 * horizontally.
	 */
	public int textCoteImgX = 0 ;
	
	public int textCoteImgY = 0 ;
	
	
	/**
	 * Ending text that drawWin draws in state 7, eight characters per line, scrolling up from the
	 * bottom of the screen.
	 */
	public String winText = "半年後,兩人成親,娶親隊伍行經城外,狂風大作,旱天雷閃(紫色的天),祝英台看到路邊有一墳墓,上面的名字是梁山伯,不禁嚎啕大哭,此時一道閃電劈向墳墓,墳墓被劈開後,祝英台便投入墳中,墳墓合上,狂風驟停,一道陽光落在墳上,兩只蝴蝶由墳墓上往遠方飛去......";

	/**
	 * Horizontal shift added to the centered ending text.
	 */
	public int winTextX = 0 ;
	
	/**
	 * Top y of the ending text; state 7 lowers it by one per tick.
	 */
	public int winTextY = 0 ;
		
	/**
	 * Peddler column on the tile grid, set for each map by init step 9.
	 */
	public int peddleryX = 0;
	
	/**
	 * Peddler row on the tile grid. Its parity decides the half-tile shift in drawPeddlery.
	 */
	public int peddleryY = 0;

	/**
	 * Inventory of Liangzhu_Props entries. It is created once in init step 1 and nulled when the
	 * game ends. drawGoods, getGoods and the item keys index it directly through game_actiongoods.
	 */
	Vector vector = null ;
		
	/**
	 * Graphics of offImage. Every draw in paintAll goes through it, and only paint touches the
	 * screen's Graphics.
	 */
	public Graphics gr;

	/**
	 * Text is laid out on a fixed grid whose cell is the width of one full-width character in this
	 * font, so the layout code measures "神" instead of the actual string.
	 */
	Font font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_SMALL) ;

	/**
	 * Runs run, and is also the lock that run and keyPressed share.
	 */
	Thread thread;

	/**
	 * Static, so every instance and every static helper draws from one generator.
	 */
	public static Random random;

	Liangzhu_Midlet lm;

	Liangzhu_Music music;

	Image_Shade is;
	
	Bin bf;
	
	/**
	 * Draws and frees the title, menu and battle menu screens; its constructor receives this
	 * canvas.
	 */
	Liangzhu_Menu menu;
	
	/**
	 * Scratch item reused by init, getGoods and equipping; it keeps no state from one of those
	 * uses to the next.
	 */
	Liangzhu_Props props;
	
	/**
	 * Created anew each time the player confirms at a shop spot; state 38 passes keys and drawing
	 * to it.
	 */
	Liangzhu_Shop shop;
	
	Liangzhu_Text text;

	/** 模拟按键*/

	/**
	 * 玩家向上移动
	 */
	public final short KEY_UP = 1;

	/**
	 * 玩家向下移动
	 */
	public final short KEY_DOWN = 2;

	/**
	 * 玩家向左移动
	 */
	public final short KEY_LEFT = 3;

	/**
	 * 玩家向右移动
	 */
	public final short KEY_RIGHT = 4;

	/**
	 * 确认
	 */
	public final short KEY_AFFIRM = 5;

	/** 软键盘 左*/
	public final short KEY_SOFTLEFT = 6;
	/**
	 * Codes 1 to 7 are the small key codes this class compares with the absolute key code. keyText
	 * switches on Canvas.UP, which equals 1, the value keyPressed passes in state 36.
	 */
	public final short KEY_SOFTRIGHT = 7;
	/**
	 * MIDP number-key codes, which equal the character codes of the digits, so KEY_NUM1 is 49.
	 * keyReleased pairs each of them with a small direction code.
	 */
	public final short KEY_ONE = Canvas.KEY_NUM1;
	public final short KEY_TWO = Canvas.KEY_NUM2;
	public final short KEY_THREE = Canvas.KEY_NUM3;
	public final short KEY_FOUR = Canvas.KEY_NUM4;
	public final short KEY_FIVE = Canvas.KEY_NUM5;
	public final short KEY_SIX = Canvas.KEY_NUM6;
	public final short KEY_EIGHT = Canvas.KEY_NUM8;

	/**
	 * Fixes the playfield at 240 by 320 and builds the helpers, the logo screen and the offscreen
	 * buffer. The loop thread is created here, but only gameStar starts it. WIDTH and HEIGHT are
	 * static, so static helpers such as drawPartImage depend on a canvas having been constructed.
	 */
	public Liangzhu_Canvas(Liangzhu_Midlet lm) {

		WIDTH = 240;

		HEIGHT = 320;

		this.lm = lm;

		bf = new Bin('f',30);
		
		random = new Random();

		music = new Liangzhu_Music();

		thread = new Thread(this);

		/** 全屏*/
		this.setFullScreenMode(true);

		text = new Liangzhu_Text();

		menu = new Liangzhu_Menu(this);

		menu.createLog();

		gameCount = 0;

		gameState = GAME_LOGO;

		// The buffer is created after WIDTH and HEIGHT are set, and gr is taken from it once;
		// paintAll and paint both assume it exists.
		offImage = Image.createImage(WIDTH, HEIGHT);

		gr = offImage.getGraphics();
	}
	
	/**
	 * Starts the loop. A second call throws IllegalThreadStateException, because a Thread can be
	 * started only once.
	 */
	public void gameStar()
	{
		thread.start() ;
	}
	
	/**
	 * 加载图片初始化
	 *
	 */
	public void createImage_Load()
	{
		// Resets gameCount so the loading states that follow begin at step 0 of init or
		// initAction. Every map or battle change calls this before it sets state 39 or 40.
		il = new Image_Load(this, 5, WIDTH, HEIGHT, 0, 0, 400, 400);
		gameCount = 0;
	}
	
	
	/**
	 * 初始化 装载
	 *
	 */
	public void init()
	{
		// Performs one loading step per call, chosen by gameCount. State 4 calls this every tick
		// and then increments gameCount, so steps 0 to 10 run in order on consecutive ticks and
		// the later ticks up to GAMECOUNT do nothing here.
		switch(gameCount)
		{
		case 0:
		{
			/**	text */
			drawTextCue = false;
			// Step 0 clears the movement and notice flags, so nothing pending from the previous
			// map starts a step on arrival.
			game_winBool = false;
			stepCount = 0 ;
			twoBool = false;
			fourBool = false;
			sixBool	= false;
			eightBool = false;
		}
		break;
		
		/** hero*/
		case 1:
		{
			// The item icons, the inventory and the hero are built only when they are missing, so
			// they survive map changes and battles. Only ending or quitting the game nulls hero
			// and vector.
			if(propsImg==null)
			{
				try
				{
					propsImg = new Image[12];
					for(int i =0;i<12;i++)
					{
						propsImg[i] = Image.createImage(new StringBuffer("/porps").append(i+1).append(".png").toString());
					}
				}
				catch(Exception e){}
			}
			if (vector==null)
			{
				vector = new Vector();
			}
				
			if (hero == null)
			{
				// The hero starts at screen position 128,128: two tile widths across and eight
				// half-tile rows down.
				hero = new Liangzhu_Hero(this, 2*scrW, 8*(scrH/2), 0, 0);
				// The attack and recovery of the equipped items are added once here. Equipping
				// later swaps only the difference, so adding them again would count them twice.
				for(int i=0;i<hero.arming.length;i++)	
				{				
					props = new Liangzhu_Props(this,hero.arming[i]);
					hero.attack+=props.attack;
					hero.recovery+=props.recovery;
					props=null ;
				}
			}
			try {
				textCoteImg = Image.createImage("/textCoteImg.png");
			} catch (Exception e) {
				
			}
		}
		break;
		
		/** up heroAct Image*/
		case 2:
		{
			// Steps 2 to 9 share one pattern: read the animation data, load each texture it names,
			// wrap both in an Actor, then drop the temporaries and collect garbage before the next
			// step. A failing texture ends the loop early and leaves the later textures null.
			heroAd = new AniData();
			heroAd.readFile(bf.getStream("hero_up.ani"));
			heroImg = new Image[heroAd.numOfTexture];
			try
			{
				for (int i = 0; i < heroAd.numOfTexture; i++)
					heroImg[i] = Image.createImage(new StringBuffer("/").append(heroAd
							.textureName[i]).toString());
			}
			catch (Exception e)
			{}
			
			heroUpAct = new Actor(heroAd, heroImg, 0);
			
			heroAd = null;
			heroImg = null;
			System.gc();
		}
		break;
		
		/**	 upWaitheroAct Image*/
		case 3:
		{
			heroAd = new AniData();
			heroAd.readFile(bf.getStream("hero_upwait.ani"));
			heroImg = new Image[heroAd.numOfTexture];
			try
			{
				for (int i = 0; i < heroAd.numOfTexture; i++)
					heroImg[i] = Image.createImage(new StringBuffer("/").append(heroAd
							.textureName[i]).toString());
			}
			catch (Exception e)
			{}
			
			heroUpWaitAct = new Actor(heroAd, heroImg, 0);
			
			heroAd = null;
			heroImg = null;
			System.gc();
		}
		break;
		
		/**	 down heroAct Image*/
		case 4:
		{
			heroAd = new AniData();
			heroAd.readFile(bf.getStream("hero_down.ani"));
			heroImg = new Image[heroAd.numOfTexture];
			try
			{
				for (int i = 0; i < heroAd.numOfTexture; i++)
					heroImg[i] = Image.createImage(new StringBuffer("/").append(heroAd
							.textureName[i]).toString());
			}
			catch (Exception e)
			{}
			
			heroDownAct = new Actor(heroAd, heroImg, 0);
			
			heroAd = null;
			heroImg = null;
			System.gc();
		}
		break;
		
		/**	 downWaitheroAct Image*/
		case 5:
		{
			heroAd = new AniData();
			heroAd.readFile(bf.getStream("hero_downwait.ani"));
			heroImg = new Image[heroAd.numOfTexture];
			try
			{
				for (int i = 0; i < heroAd.numOfTexture; i++)
					heroImg[i] = Image.createImage(new StringBuffer("/").append(heroAd
							.textureName[i]).toString());
			}
			catch (Exception e)
			{}
			
			heroDownWaitAct = new Actor(heroAd, heroImg, 0);
			
			heroAd = null;
			heroImg = null;
			System.gc();
		}
		break;
		
		/**	 left heroAct Image*/
		case 6:
		{
			heroAd = new AniData();
			heroAd.readFile(bf.getStream("hero_left.ani"));
			heroImg = new Image[heroAd.numOfTexture];
			try
			{
				for (int i = 0; i < heroAd.numOfTexture; i++)
					heroImg[i] = Image.createImage(new StringBuffer("/").append(heroAd
							.textureName[i]).toString());
			}
			catch (Exception e)
			{}
			
			heroLeftAct = new Actor(heroAd, heroImg, 0);
			
			heroAd = null;
			heroImg = null;
			System.gc();
		}
		break;
		
		/**	 leftWait heroAct Image*/
		case 7:
		{
			heroAd = new AniData();
			heroAd.readFile(bf.getStream("hero_leftwait.ani"));
			heroImg = new Image[heroAd.numOfTexture];
			try
			{
				for (int i = 0; i < heroAd.numOfTexture; i++)
					heroImg[i] = Image.createImage(new StringBuffer("/").append(heroAd
							.textureName[i]).toString());
			}
			catch (Exception e)
			{}
			
			heroLeftWaitAct = new Actor(heroAd, heroImg, 0);
			
			heroAd = null;
			heroImg = null;
			System.gc();
		}
		break;
		
		/**	 right heroAct Image*/
		case 8:
		{
			heroAd = new AniData();
			heroAd.readFile(bf.getStream("hero_right.ani"));
			heroImg = new Image[heroAd.numOfTexture];
			try
			{
				for (int i = 0; i < heroAd.numOfTexture; i++)
					heroImg[i] = Image.createImage(new StringBuffer("/").append(heroAd
							.textureName[i]).toString());
			}
			catch (Exception e)
			{}
			
			heroRightAct = new Actor(heroAd, heroImg, 0);
			
			heroAd = null;
			heroImg = null;
			System.gc();
		}
		break;
		/**	 rightWaitheroAct Image*/
		case 9:
		{
			heroAd = new AniData();
			heroAd.readFile(bf.getStream("hero_rightwait.ani"));
			heroImg = new Image[heroAd.numOfTexture];
			try
			{
				for (int i = 0; i < heroAd.numOfTexture; i++)
					heroImg[i] = Image.createImage(new StringBuffer("/").append(heroAd
							.textureName[i]).toString());
			}
			catch (Exception e)
			{}
			
			heroRightWaitAct = new Actor(heroAd, heroImg, 0);
			
			heroAd = null;
			heroImg = null;
			System.gc();
			// The saved record is loaded only after the last walking animation exists. The flag is
			// cleared first, so the record is not loaded again on a later load.
			if(maintain)
			{
				maintain =false ;
				sa = new SA(this);		
				sa.load() ;
				sa = null ;
			}
			
			try
			{
				// Maps 1 to 5 each place the peddler on their own tile. Map 6 has no case, so
				// peddlery stays null after cleanScene and drawPeddlery draws nothing there.
				switch(mapCake)
				{
					case 1 : 
					{
						peddlery = Image.createImage("/peddlery.png");
						peddleryX = 7;
						peddleryY = 8;		
					}
					break ;
					
					case 2 : 
					{
						peddlery = Image.createImage("/peddlery.png");
						peddleryX = 11;
						peddleryY = 17;		
					}
					break ;
					
					case 3 : 
					{
						peddlery = Image.createImage("/peddlery.png");
						peddleryX = 6;
						peddleryY = 14;		
					}
					break ;
					
					case 4 : 
					{
						peddlery = Image.createImage("/peddlery.png");
						peddleryX = 15;
						peddleryY = 40;		
					}
					break ;
					
					case 5 : 
					{
						peddlery = Image.createImage("/peddlery.png");
						peddleryX = 12;
						peddleryY = 15;		
					}
					break ;
			}
			}
			catch (Exception e)
			{}
			
		}
		break;
		/**	 读取NPC*/
		case 10:
		{
			// Step 10 builds the mission NPCs and then reads the map file and its images. Map
			// music restarts only when music is on, that is when musicSize is not 0.
			createMNpc();
			
			loadmap();
			
			if(musicSize!=0)
			{
				loadmusic(1);
				play(true);
			}
		}
		break;

		}
	}

	/**
	 * 清除场景
	 *
	 */
	public void cleanScene()
	{
		// Releases everything tied to the current map. mapImg must be nulled here because loadmap
		// loads tile images only while mapImg is null; without this step the next map would reuse
		// the old tile set.
		heroUpAct = null;

		heroUpWaitAct = null;
		
		heroDownAct = null;
		
		heroDownWaitAct = null;
		
		heroLeftAct = null;
		
		heroLeftWaitAct = null;
		
		heroRightAct = null;
		
		heroRightWaitAct = null;

		mapImg = null;

		buildImg = null ;
		
		textCoteImg = null ;
		
		peddlery = null ;

		mapData0 = null;
		
		mapData1 = null;
		
		mapData2 = null;
		
		// This also nulls npcAct, which battles use as well, so cleanScene must not run in the
		// middle of a battle.
		cleanMNpc();

		System.gc();
	}

	/**
	 * 动画初始化 预处理
	 *
	 */
	public void initAction()
	{
		// Battle loading, one step per call chosen by gameCount, as in init. Steps 4, 6 and 8 have
		// no case, so those ticks do nothing. Step 9 relies on the npcNum that step 2 set.
		switch(gameCount)
		{		
		case 0:
		{
			
			// Step 0 records where the hero stood, so that state 30 or a successful escape can
			// restore the map, position and facing. The hero is then moved to its battle spot
			// actionX, actionY.
			noteMapCake = mapCake ;
			/** 保存英雄状态: 走动状态换成对应的等待状态*/
			switch(hero.state){
				// Each walk state maps to the wait state of its direction. Any other
				// state is kept as is.
				case Liangzhu_Hero.UP:
				{
					hero.state = Liangzhu_Hero.UPWAIT ;
				}
				break ;
	
				case Liangzhu_Hero.DOWN:
				{
					hero.state = Liangzhu_Hero.DOWNWAIT ;
				}
				break ;
	
				case Liangzhu_Hero.LEFT:
				{
					hero.state = Liangzhu_Hero.LEFTWAIT ;
				}
				break ;
	
				case Liangzhu_Hero.RIGHT:
				{
					hero.state = Liangzhu_Hero.RIGHTWAIT ;
				}
				break ;
			}
			// The hero's state is set back to noteState when the battle ends.
			hero.noteState = hero.state ;
	
			
			/** 英雄本来位置 并设置地图位置*/
			noteMapX = mapX ;
			noteMapY = mapY ;
			noteHeroX = hero.x ;
			noteHeroY = hero.y ;
			hero.x = hero.actionX;
			hero.y = hero.actionY;
		}
		break;
		
		case 1:
		{
			// Step 1 builds the hero's battle actor from the upward waiting animation.
			heroAd = new AniData();
			heroAd.readFile(bf.getStream("hero_upwait.ani"));
			heroImg = new Image[heroAd.numOfTexture];
			try
			{
				for (int i = 0; i < heroAd.numOfTexture; i++)
					heroImg[i] = Image.createImage(new StringBuffer("/").append(heroAd
							.textureName[i]).toString());
			}
			catch (Exception e)
			{}
			
			heroAct = new Actor(heroAd, heroImg, 0);
			
			heroAd = null;
			heroImg = null;
			System.gc();
		}
		break;
		case 2 : 
		{
			/** 加载所有NPC*/
			createNpc();
		}
		break;
		/** 加载 生命力  */
		case 3: 
		{
			try
			{
				// Step 3 loads the life, hp and mp images. They share one catch, so a failure
				// skips the images after it.
				lifeImg  = Image.createImage("/life.png");
				hpImg  = Image.createImage("/hp.png");
				mpImg  = Image.createImage("/mp.png");
			}
			catch (Exception e)
			{}
		}
		break;
			
		case 5: 
		{
			try
			{
				// Step 5 loads the battle background of the current map, bj_<mapCake>.png.
				background  = Image.createImage(new StringBuffer("/bj_").append(mapCake).append(".png").toString());
			}
			catch (Exception e)
			{}
		}
		break;

		case 7: 
		{
			try
			{
				leftNumImg = Image.createImage("/leftNum.png");
				actionFuhaoImg = Image.createImage("/fuhao.png");
			}
			catch(Exception e){}
		}
		break;

		case 9: 
		{				
			// Step 9 builds the draw order: enemy slots 0 to npcNum-1, then the hero, marked by
			// the value heroNpcNum itself rather than by an index. With npcNum 2, heroNpcNum is 3
			// and train becomes {0, 1, 3}.
			heroNpcNum = 1 + npcNum ;
		
			train = new int[heroNpcNum]; 
	
			for(int i=0;i<heroNpcNum;i++)
			{
				if(i==heroNpcNum-1)
				{
					train[i] = heroNpcNum ;
					continue ;
				}
				train[i] = i;
			}
				
		}
		break ;

		case 10:
		{
			/** 战斗音乐 加载*/
			if(musicSize!=0)
			{
				// Step 10 switches to the battle track when music is on.
				loadmusic(2);
				play(true);
			}
		}
		break;
		}
	}	

	/**
	 * Tile images, indexed by tile value minus one; a tile value of 0 draws nothing. loadmap fills
	 * this array only while it is null.
	 */
	private Image mapImg[] = null;
	public Image buildImg[] = null;
	public Image npcImg[] = null;
	public Image background = null;
	public Image cursorImg = null;
	public Image lifeImg = null;
	public Image hpImg = null;
	public Image mpImg = null;
	public Image leftNumImg = null;
	public Image actionFuhaoImg = null;
	/**
	 * Number of battle actors, the enemies plus the hero, and also the value that stands for the
	 * hero inside train.
	 */
	public int heroNpcNum;
	
	/**
	 * Map size in tiles, read from the first two bytes of the map file.
	 */
	public int mapW,mapH;
	/**
	 * The three map layers, each mapH rows of mapW values from 0 to 255. mapData0 is the ground,
	 * mapData1 the walking layer where values 1 and 2 block a step, and mapData2 the buildings and
	 * foreground.
	 */
	public int mapData0[][],mapData1[][],mapData2[][];
	/**
	 * The hero's battle actor. createHeroAct rebuilds it whenever the hero's battle state changes.
	 */
	Actor heroAct;
	AniData npcAd;
	/**
	 * Shared actor array. On the map it is indexed by mission NPC ID and in battle by enemy slot,
	 * so createMNpc, createNpc, cleanMNpc and cleanAction all replace or null it.
	 */
	Actor npcAct[];
	Liangzhu_Hero hero;
	Liangzhu_NPC npc[];
	Liangzhu_Mission_Npc mNpc[];
	
	/**
	 * Frees the battle actors and images. States 39 and 40 call it before every load, so battle
	 * resources never outlive a transition.
	 */
	public void cleanAction()
	{
		heroAct = null;
		npc = null;
		npcAct = null;
		background = null;
		lifeImg = null;
		hpImg = null;
		mpImg = null;
		leftNumImg = null;
		actionFuhaoImg = null;
		System.gc();
	}
	
	public void createMNpc()
	{
		// Chooses the set of mission NPCs from mission, and for mission 25 also from the exact map
		// position 800,624. A mission without a case leaves mNpcNum at the 0 that cleanMNpc set
		// during the preceding cleanScene, so no mission NPCs appear.
		try {
			if(mission == 0)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,8,28,5,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,7,29,1,1,true);
			}
			else if(mission == 3)
			{
				mNpcNum = 4;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,3,10,5,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,2,11,1,1,true);
				mNpc[2] = new Liangzhu_Mission_Npc(this,3,11,6,2,false);
				mNpc[3] = new Liangzhu_Mission_Npc(this,4,12,9,3,false);	
			}
			else if(mission == 5 || mission == 7)
			{
				mNpcNum = 1;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,11,7,7,0,true);
			}
			else if(mission == 8)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,3,27,5,0,false);
				mNpc[1] = new Liangzhu_Mission_Npc(this,2,29,1,1,true);
			}
			else if(mission == 10)
			{
				mNpcNum = 4;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,3,27,5,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,2,29,1,1,true);
				mNpc[2] = new Liangzhu_Mission_Npc(this,4,26,2,2,true);
				mNpc[3] = new Liangzhu_Mission_Npc(this,10,7,8,3,true);
			}
			else if(mission == 11)
			{
				mNpcNum = 1;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,10,7,8,0,true);
			}
			else if(mission == 12)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,10,7,8,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,11,8,5,1,true);	
			}
			else if(mission == 13)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,8,21,5,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,8,23,3,1,false);	
			}
			else if(mission == 15)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,8,21,5,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,13,26,3,1,true);	
			}
			else if(mission == 16)
			{
				mNpcNum = 1;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,13,26,3,0,true);
			}
			else if(mission == 17)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,13,25,5,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,13,26,3,1,true);
			}
			else if(mission == 18)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,8,21,5,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,9,22,4,1,true);
			}
			else if(mission == 19)
			{
				mNpcNum = 1;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,15,13,1,0,true);
			}
			else if(mission == 20)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,7,23,1,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,8,21,4,1,true);
			}
			else if(mission == 21)
			{
				mNpcNum = 1;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,7,23,1,0,true);
			}
			else if(mission == 22)
			{
				mNpcNum = 1;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,16,11,4,0,true);
			}
			else if(mission == 23)
			{
				mNpcNum = 1;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,16,11,5,0,true);
			}
			else if(mission == 24)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,4,24,2,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,5,26,2,1,true);
			}
			else if(mission == 25 && mapX == 800 && mapY == 624)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,14,48,1,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,15,46,5,1,true);
			}
			else if(mission == 27)
			{
				mNpcNum = 4;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,14,46,2,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,14,48,1,1,true);
				mNpc[2] = new Liangzhu_Mission_Npc(this,15,46,5,2,true);
				mNpc[3] = new Liangzhu_Mission_Npc(this,15,48,2,3,true);
			}
			
			// Each NPC's actor is stored at npcAct[ID], so the IDs within one set must be distinct
			// and below mNpcNum. Type 1 uses a single still image instead of an animation.
			if(mNpcNum != 0)
			{
				npcAct = new Actor[mNpcNum];
				for(int i = 0;i<mNpcNum;i++)
				{
					if(mNpc[i].npcType != 1)
					{
						npcAd = new AniData();
						// Each other type is loaded from one npc_<n>_4.ani file, the same naming
						// createNpc uses for enemy type n in state 4.
						if(mNpc[i].npcType == 5)
						{
							npcAd.readFile(bf.getStream("npc_5_4.ani"));
						}
						else if(mNpc[i].npcType == 2)
						{
							npcAd.readFile(bf.getStream("npc_10_4.ani"));
						}
						else if(mNpc[i].npcType == 3)
						{
							npcAd.readFile(bf.getStream("npc_6_4.ani"));
						}
						else if(mNpc[i].npcType == 4)
						{
							npcAd.readFile(bf.getStream("npc_1_4.ani"));
						}
						else if(mNpc[i].npcType == 6)
						{
							npcAd.readFile(bf.getStream("npc_8_4.ani"));
						}
						else if(mNpc[i].npcType == 7)
						{
							npcAd.readFile(bf.getStream("npc_11_4.ani"));
						}
						else if(mNpc[i].npcType == 8)
						{
							npcAd.readFile(bf.getStream("npc_7_4.ani"));
						}
						else if(mNpc[i].npcType == 9)
						{
							npcAd.readFile(bf.getStream("npc_9_4.ani"));
						}
						
						npcImg = new Image[npcAd.numOfTexture];
						for (int j = 0; j < npcImg.length; j++)
						{
							npcImg[j] = Image.createImage("/"+ npcAd.textureName[j]);
						}
						// The whole method shares one catch, so a single failing image stops the
						// NPCs after it from being built.
						npcAct[mNpc[i].ID] = new Actor(npcAd, npcImg,0);
					
						npcImg = null;
						npcAd = null;
						System.gc();
					}
					else
					{
						mNpc[i].npcImg = Image.createImage("/npcImg1.png");
					}
				}
			}
		}catch (Exception e) {

		}
	}
	
	public void cleanMNpc()
	{
		// Setting mNpcNum back to 0 is what lets createMNpc leave a map empty for the missions it
		// does not list.
		mNpcNum = 0;
		mNpc = null;
		npcAct = null;
		System.gc();
	}
	
	public void createNpc()
	{
		// Chooses the enemy count and a pool of enemy types from mission, then places each enemy
		// at the next pair of npcXY. Story fights use fixed counts and move mission on by one at
		// the end, so each of them happens once; random-battle missions draw 1 to 3 enemies.
		int npcType[] = null;
		if(mission == 4)
		{
			npcNum = 2;
			npcBeingNum = 2;
			npcType = new int[2];
			npcType[0] = 8;
			npcType[1] = 9;
		}
		else if(mission == 5 || mission == 11)
		{	
			// getRandom(3) gives 1, 2 or 3 enemies. npcBeingNum starts at the same value, and
			// victory comes when it falls to 0.
			npcNum = getRandom(3);
			npcBeingNum = npcNum;
			npcType = new int[3];
			npcType[0] = 8;
			npcType[1] = 9;
			npcType[2] = 3;
		}
		else if(mission == 6)
		{
			npcNum = 1;
			npcBeingNum = 1;
			npcType = new int[1];
			npcType[0] = 11;
		}
		else if(mission == 9)
		{
			npcNum = 1;
			npcBeingNum = 1;
			npcType = new int[1];
			npcType[0] = 5;
		}
		else if(mission == 12)
		{
			npcNum = 1;
			npcBeingNum = 1;
			npcType = new int[1];
			npcType[0] = 7;
		}
		else if(mission == 14)
		{
			npcNum = 3;
			npcBeingNum = 3;
			// Here three enemies are drawn from a pool of two types.
			npcType = new int[2];
			npcType[0] = 2;
			npcType[1] = 4;
		}
		else if(mission == 16)
		{
			npcNum = getRandom(3);
			npcBeingNum = npcNum;
			npcType = new int[3];
			npcType[0] = 2;
			npcType[1] = 4;
			npcType[2] = 3;
		}
		else if(mission == 17)
		{
			npcNum = 1;
			npcBeingNum = 1;
			npcType = new int[1];
			npcType[0] = 6;
		}
		else if(mission == 20)
		{
			npcNum = 1;
			npcBeingNum = 1;
			npcType = new int[1];
			npcType[0] = 1;
		}
		else if(mission == 22)
		{
			npcNum = getRandom(3);
			npcBeingNum = npcNum;
			npcType = new int[4];
			npcType[0] = 2;
			npcType[1] = 4;
			npcType[2] = 3;
			npcType[3] = 10;
		}
		else if(mission == 23)
		{
			npcNum = 1;
			npcBeingNum = 1;
			npcType = new int[1];
			npcType[0] = 1;
		}
		else if(mission == 24)
		{
			// This fight replaces the saved map position, so afterwards the hero returns to
			// 256,224 rather than to where the battle began.
			noteMapX = 256;
			noteMapY = 224;
			npcNum = 3;
			npcBeingNum = 3;
			npcType = new int[1];
			npcType[0] = 10;
		}
		else if(mission == 25)
		{
			npcNum = getRandom(3);
			npcBeingNum = npcNum;
			npcType = new int[3];
			npcType[0] = 1;
			npcType[1] = 10;
			npcType[2] = 3;
			
		}
		else if(mission == 26)
		{
			npcNum = 1;
			npcBeingNum = 1;
			npcType = new int[1];
			npcType[0] = 5;
		}
		
		// npcXY holds three position pairs, so npcNum above three would read past its end.
		npc = new Liangzhu_NPC[npcNum];
		npcAct = new Actor[npcNum];
		for(int i = 0;i<npcNum;i++)
		{
			// Mission 4 takes its two types in pool order. Other missions pick a type at random:
			// getRandom(length) - 1 gives an index from 0 to length-1.
			if(mission == 4)
				npc[i] = new Liangzhu_NPC(this,npcType[i],npcXY[i*2],npcXY[i*2+1],i);
			else
				npc[i] = new Liangzhu_NPC(this,npcType[getRandom(npcType.length)-1],npcXY[i*2],npcXY[i*2+1],i);
			// Every enemy starts in state 4, the state each enemy returns to after acting, and its
			// animation file is npc_<type>_<state>.ani.
			npc[i].setState(4);
			npcAd = new AniData();
			npcAd.readFile(bf.getStream("npc_"+npc[i].npcType+"_"+npc[i].state+".ani"));					
			npcImg = new Image[npcAd.numOfTexture];
			try {
			for (int j = 0; j < npcAd.numOfTexture; j++)
			{
				npcImg[j] = Image.createImage("/"+ npcAd.textureName[j]);
			}
			} catch (Exception e) {
			}
			npcAct[i] = new Actor(npcAd, npcImg,0);
			npcAd = null;
			npcImg = null;
			System.gc();
		}
		// Advancing mission here, while the battle loads, keeps the same story fight from starting
		// again after its dialogue.
		if(mission == 4)
		{
			mission = 5;
		}
		else if(mission == 6)
		{
			mission = 7;
		}
		else if(mission == 9)
		{
			mission = 10;
		}
		else if(mission == 14)
		{
			mission = 15;
		}
		else if(mission == 20)
		{
			mission = 21;
		}
		else if(mission == 24)
		{
			mission = 25;
		}
		else if(mission == 26)
		{
			mission = 27;
		}
	}
	
	public void clean(Graphics g)
	{
		g.setColor(0x000000);
		// The clip is reset to the full screen first, so the fill covers it whatever clip was
		// active.
		g.setClip(0, 0, WIDTH, HEIGHT);
		g.fillRect(0, 0, WIDTH, HEIGHT);
	}

	public void loadmap()
	{
		// Reads <mapCake>.m: one byte of width, one of height, then the three layers, each row by
		// row. Layer bytes are masked with 0xff so they read 0 to 255, while width and height are
		// read signed and so stay at or below 127. A 2 by 3 map takes 2 + 3 × 6 = 20 bytes.
		DataInputStream dos = null;
		try {
			dos = bf.getStream(String.valueOf(mapCake)+".m");
		    mapW = dos.readByte();
		 	mapH = dos.readByte();
		 	System.out.println("w"+mapW+",h"+mapH); 
		    mapData0 = new int[mapH][mapW];
		 	for (int i = 0; i < mapH; i++) {
		 		for (int j = 0; j < mapW; j++) {
		 			mapData0[i][j] = dos.readByte() & 0xff;
	            }
		    }
		 	
		 	mapData1 = new int[mapH][mapW];
		 	for (int i = 0; i < mapH; i++) {
		 		for (int j = 0; j < mapW; j++) {
		 			mapData1[i][j] = dos.readByte() & 0xff;
	            }
		    }
		 	
		 	mapData2 = new int[mapH][mapW];
		 	for (int i = 0; i < mapH; i++) {
		 		for (int j = 0; j < mapW; j++) {
		 			mapData2[i][j] = dos.readByte() & 0xff;
	            }
		    }
		 	// Tile and building images are loaded only while mapImg is null, which cleanScene
		 	// ensures before each load. The counts must cover every tile value the map uses.
		 	if(mapImg == null)
		 	{
			 	if(mapCake == 1)
			 	{
			 		mapImg = new Image[31];
			 		buildImg = new Image[1];
			 	}
			 	else if(mapCake == 2)
			 	{
			 		mapImg = new Image[25];
			 		buildImg = new Image[1];
			 	}
			 	else if(mapCake == 3)
			 	{
			 		mapImg = new Image[16];
			 		buildImg = new Image[6];
			 	}
			 	else if(mapCake == 4)
			 	{
			 		mapImg = new Image[24];
			 		buildImg = new Image[2];
			 	}
			 	else if(mapCake == 5)
			 	{
			 		mapImg = new Image[13];
			 		buildImg = new Image[2];
			 	}
			 	else if(mapCake == 6)
			 	{
			 		mapImg = new Image[32];
			 		buildImg = new Image[9];
			 	}
			 	
			 	for(int i = 0;i<mapImg.length;i++)
			 	{
			 		mapImg[i] = Image.createImage("/map"+mapCake+"_"+(i+1)+".png");
			 	}
			 	
			 	if(buildImg != null)
			 	{
			 		for(int i = 0;i<buildImg.length;i++)
			 		{
			 			// Map 2 fills every building slot with one image, and map 5 fills its two
			 			// slots with fixed files on each pass. Other maps load build_<map>_<i>.png
			 			// in slot order.
			 			if(mapCake == 2)
			 			{
			 				buildImg[i] = Image.createImage("/build_1_0.png");
			 			}
			 			else if(mapCake == 5)
			 			{
			 				buildImg[0] = Image.createImage("/build_5_0.png");
			 				buildImg[1] = Image.createImage("/map5_10.png");
			 			}
			 			else
			 			{
			 				buildImg[i] = Image.createImage("/build_"+mapCake+"_"+i+".png");
			 			}
			 		}
			 	}
		 	}

	    }catch(Exception e){
	    	// Any failure stops loading at that point and leaves the arrays partly filled.
	    	System.out.println("Load Map");
	   }	
	}

	public void createCursorImg()
	{
		try {
			cursorImg = Image.createImage("/cursorimg.png");
		} catch (Exception e) {
			System.out.println("createCursorImg");
		}
	}
	
	public void cleanCursorImg()
	{
		cursorImg = null;
		System.gc();
	}

	/**
	 * @param num	指数
	 * @return	num不小于0时返回10的num+1次方，num小于0时返回1
	 */
	public int getTen(int num)
	{
		// Starts at 10 and multiplies by 10 num more times, so the result is 10 to the power
		// num+1; num 2 gives 1000. A negative num returns 1, so getTen(i-1) equals 10 to the power
		// i for every i from 0 upward, which is how drawNum and drawNum2 use it.
		int s =10;
		for(int i =0;i<num;i++)
			s *= 10;
		if(num<0)
		{
			return 1;
		}
		
		return s;
	}
	
	/**
	 * @param s	随机数上限
	 * @return result	返回1到s的随机数
	 */
	public int getRandom(int s)
	{
		// The remainder of nextInt by s lies between -(s-1) and s-1; its absolute value plus one
		// gives 1 to s. With nextInt -7 and s 3, -7 % 3 is -1, giving 2. s must be positive, since
		// s 0 throws ArithmeticException.
		return Math.abs(random.nextInt()%s)+1;
	}
	
	//依次选出下一个可见的NPC并决定其行动
	public void trainNpc()
	{
		// Moves game_npcselect to the next enemy and chooses its action, calling itself to skip
		// defeated enemies. Callers set game_npcselect to -1 before the enemy phase; once every
		// slot has been passed, the action menu returns in state 13. noteNpcState 1 is a melee
		// blow and 2 a skill, which outLifeFinishing reads.
		game_npcselect++;
		if(game_npcselect>=npcNum)
		{
			menu.createActionMenu();
			gameState = 13;
		}
		else if(npc[game_npcselect].drawBool)
		{
			// Types 1 and 2 always use their skill; types 3, 4, 8, 9 and 10 always melee; types 5,
			// 6, 7 and 11 choose at random.
			if(npc[game_npcselect].npcType == 1 || npc[game_npcselect].npcType == 2)
			{
				npc[game_npcselect].noteNpcState = 2;
			}
			else if(npc[game_npcselect].npcType == 3 || npc[game_npcselect].npcType == 4 || npc[game_npcselect].npcType == 8
					|| npc[game_npcselect].npcType == 9 || npc[game_npcselect].npcType == 10)
			{
				npc[game_npcselect].noteNpcState = 1;
			}
			else if(npc[game_npcselect].npcType == 5 || npc[game_npcselect].npcType == 6 
					|| npc[game_npcselect].npcType == 7 || npc[game_npcselect].npcType == 11)
			{
				npc[game_npcselect].noteNpcState = getRandom(2);
			}
			
			// A type 6 skill still walks up to the hero first: state 22 moves the enemy and then
			// switches it to its skill animation.
			if(npc[game_npcselect].npcType == 6 && npc[game_npcselect].noteNpcState == 2)
			{
				npc[game_npcselect].setState(3);
				createNpcAct(game_npcselect);
				gameState = 22;
			}
			else if((npc[game_npcselect].npcType == 7 || npc[game_npcselect].npcType == 11) && npc[game_npcselect].noteNpcState == 1)
			{
				npc[game_npcselect].setState(npc[game_npcselect].noteNpcState);
				createNpcAct(game_npcselect);
				npc[game_npcselect].x = hero.x+28;
				npc[game_npcselect].y = hero.y;
				gameState = 27;
			}
			else if(npc[game_npcselect].noteNpcState == 1)
			{
				npc[game_npcselect].setState(3);
				createNpcAct(game_npcselect);
				gameState = 22;
			}
			else if(npc[game_npcselect].noteNpcState == 2)
			{
				if(npc[game_npcselect].npcType != 11)
				{
					npc[game_npcselect].setState(npc[game_npcselect].noteNpcState);
					createNpcAct(game_npcselect);
					gameState = 24;
				}
				else
				{
					npc[game_npcselect].setState(npc[game_npcselect].noteNpcState);
					createNpcAct(game_npcselect);
					createNpcSkill();
					gameState = 26;
				}
			}

			// The damage in this enemy turn goes to the hero.
			game_hit = 3;
			gameCount = 0;
		}
		else
		{
			trainNpc();
		}
	}
	
	//按y坐标对绘制顺序做一趟冒泡排序，heroNpcNum代表主角
	public void trainRun()
	{
		// One bubble-sort pass over train by y, so actors lower on the screen move toward the end
		// and are drawn on top. State 11 runs one pass per tick, so the order settles over a few
		// ticks. An entry equal to heroNpcNum stands for the hero and is compared by hero.y.
		// Example: train {0, 1, 3} with npc 0 at y 200 and npc 1 at y 150 becomes {1, 0, 3}.
		int u = 0; 
		for(int i = 0;i<heroNpcNum-1;i++)
		{
			// Two enemies are compared by their own y values.
			if(train[i] != heroNpcNum && train[i+1] != heroNpcNum)
			{
				if(npc[train[i]].y>npc[train[i+1]].y)
				{
					u = train[i];
					train[i] = train[i+1];
					train[i+1] = u;
				}
			}
			else if(train[i] == heroNpcNum && train[i+1] != heroNpcNum)
			{
				if(hero.y>npc[train[i+1]].y)
				{
					u = train[i];
					train[i] = train[i+1];
					train[i+1] = u;
				}
			}
			else if(train[i] != heroNpcNum && train[i+1] == heroNpcNum)
			{
				if(npc[train[i]].y>hero.y)
				{
					u = train[i];
					train[i] = train[i+1];
					train[i+1] = u;
				}
			}
		}
	}
	
	/**
	 * Strip of ten digit cells, 0 to 9 from left to right, that drawNum and drawNum2 clip from.
	 * Battle loads num.png, while the goods and status screens load pageNumber.png into it and
	 * null it when they close.
	 */
	public Image numImg=null;//数字图片
	public Image[]heroImg=null;//英雄图片
	public Image [] heroSkill=null;//英雄技能动画
	public Image [] npcSkill=null;//npc技能动画
	public Image goodsPanel=null;//物品面板
	public Image goodsSide=null;
	public Image goodsRim=null;
	public Image goodsTitle=null;
	public Image goodsCommand=null;
	public Image goodsIntro=null;//物品描述
	public Image fuhaoImg=null;
	public Image haveMoney =null;
	public Image heroDieImg=null;//英雄被打死
	public Image heroWinImg=null;//英雄赢得战斗
	public Image heroStateImg=null;//英雄状态
	public Image [] heroStateArmImg=null;//装备图标
	public Image runsystemBack=null;//逃跑
	public Image runsystemText=null;
	public Image memorySucceed=null;
	public Image runsystemmission=null;
	public Image textCoteImg=null;
	public Image textCaputImg=null;
	/**
	 * Index, in the current line, of the next character drawString reveals. It starts at 4 to skip
	 * the speaker label.
	 */
	static int str_id;
	
	
	
//人物动作
	AniData heroAd;
	
	
	
	
	
	
	
	
	
	
//光标定位到第一个存活的npc
	public void getCursorXY(){
		// Loads the cursor and places it on the first enemy still shown. When none is shown,
		// actionNpcId and the cursor keep their old values.
		createCursorImg();
		for (int i = 0; i <npcNum; i++) {
			if(npc[i].drawBool){
				actionNpcId=i;
				cursorX=npc[actionNpcId].x;
				cursorY=npc[actionNpcId].y;
				break;
			}	
		}
	}
	
//选择作用目标 向上
	public void upNpcId(){
		// Steps the selection one slot back, wrapping from 0 to npcNum-1, and calls itself until
		// it lands on an enemy that is still shown. At least one enemy must have drawBool set, or
		// the recursion never ends.
		actionNpcId--;
		if(actionNpcId<0){
			actionNpcId=npcNum-1;
		}
		if(npc[actionNpcId].drawBool){
			cursorX=npc[actionNpcId].x;
			cursorY=npc[actionNpcId].y;
		}else{
			upNpcId();
		}
		
	}
//选择作用目标 向下
	public void downNpcId(){
		// Steps the selection one slot forward, wrapping from npcNum-1 to 0, with the same need
		// for at least one enemy still shown.
		actionNpcId++;
		if(actionNpcId>npcNum-1){
			actionNpcId=0;
		}
		if(npc[actionNpcId].drawBool){
			cursorX=npc[actionNpcId].x;
			cursorY=npc[actionNpcId].y;
		}else{
			downNpcId();
		}
		
	}
	
//伤害计算
	public void outLifeFinishing(){
		// The previous results are cleared first, so old damage never carries into a new blow.
		try {
			OutLife=0;
			for (int i = 0; i < OutLifeS.length; i++) {
				OutLifeS[i]=0;
			}	
			// game_hit picks the case: 1 for a single target, 2 for a skill that hits every living
			// enemy, 3 for an enemy hitting the hero.
			switch (game_hit) {
			case 1://普通攻击
				if(hero.noteActionState==1){
					// A normal attack adds a random bonus of up to 30 percent of attack and
					// subtracts the target's recovery, with a floor of 1. With attack 20 and
					// recovery 5 the bonus is 1 to 6, so the damage is 16 to 21.
					OutLife = (hero.attack+getRandom(hero.attack*3/10))-npc[actionNpcId].recovery;
					if(OutLife<=0){
						OutLife=1;
					}
				}else{
					// A single-target skill adds the skillAttack entry at noteActionState minus
					// two to attack, plus a random bonus of up to half that sum. With skill 30,
					// attack 20 and recovery 0 the damage is 51 to 75.
					OutLife=(hero.skillAttack[hero.noteActionState-2]+hero.attack+getRandom((hero.skillAttack[hero.noteActionState-2]+hero.attack)/2))-npc[actionNpcId].recovery;
					if(OutLife<=0){
						OutLife=1;
					}	
				}
				break;
			case 2://技能攻击
				for (int i = 0; i <npcNum ; i++) {
					if(npc[i].drawBool){
						// The same formula for each enemy, computed only for enemies still shown;
						// defeated slots keep 0.
						OutLifeS[i]=(hero.skillAttack[hero.noteActionState-2]+hero.attack+getRandom((hero.skillAttack[hero.noteActionState-2]+hero.attack)/2))-npc[i].recovery;
						if(OutLifeS[i]<=0){
							OutLifeS[i]=1;
						}
					}
				}
				break;
			case 3://敌人攻击	
				if(npc[game_npcselect].noteNpcState==1){//普通攻击
					// Enemy damage has no random part: attack or magicAttack minus the hero's
					// recovery, at least 1.
					OutLife=npc[game_npcselect].attack-(hero.recovery);
					if(OutLife<=0){
						OutLife=1;
					}
				}else if(npc[game_npcselect].noteNpcState==2){//技能攻击
					OutLife=npc[game_npcselect].magicAttack-hero.recovery;
					if(OutLife<=0){
						OutLife=1;
					}
				}	
				break;
			default:
				break;
			}
		} catch (Exception e) {
			System.out.println("outLifeFinishing");
		}
	}
//扣除生命值
	public void outLifeFinishing2(){
		// Applies the damage that outLifeFinishing computed, after the number has finished rising
		// in state 18. An enemy that reaches 0 is hidden and counted off npcBeingNum once, because
		// later passes skip hidden enemies.
		switch (game_hit) {
		case 1://普通攻击
			npc[actionNpcId].life-=OutLife;//扣血
			if(npc[actionNpcId].life<=0){
				npc[actionNpcId].life=0;
				npc[actionNpcId].drawBool=false;
				npcBeingNum--;
			}
			break;
		case 2://技能攻击
			for (int i = 0; i < npcNum; i++) {
				if(npc[i].drawBool){
					npc[i].life-=OutLifeS[i];//扣血
					if(npc[i].life<=0){
						npc[i].life=0;
						npc[i].drawBool=false;
						npcBeingNum--;
					}
				}
			}
			break;
		case 3://敌人攻击
			hero.life-=OutLife;//扣血
			// The hero's life is clamped at 0; state 18 then checks life <= 0 for defeat.
			if(hero.life<0){ hero.life=0; }	
			break;
		default:
			break;
		}
		
	}
//随机物品获得
	public void getGoods(){
		// Handles the next enemy's drop on each call and calls itself to skip enemies without one.
		// Potions, types 1 to 4, stack: the first entry of the same type holding fewer than 9
		// gains one. Any other item always takes a new entry. After the last enemy it grants
		// experience and moves the victory screen to step 2.
		getgoodsNum++;
		if(getgoodsNum<npcNum){
			if(npc[getgoodsNum].goodsNum==0){
				getGoods();
				return;
			}
			if(npc[getgoodsNum].goodsNum==1||npc[getgoodsNum].goodsNum==2||npc[getgoodsNum].goodsNum==3||npc[getgoodsNum].goodsNum==4){
				if(vector.size()!=0){
					for (int i = 0; i < vector.size(); i++) {
						props=(Liangzhu_Props)vector.elementAt(i);
						// While stacking, props already holds the matched entry from the loop, so
						// the message below names that entry.
						if(props.propsType==npc[getgoodsNum].goodsNum&&props.Num<9){
							((Liangzhu_Props)vector.elementAt(i)).Num++;
							break;
						}else{
							// A new potion entry is added only on the last pass, when the last
							// entry neither matches the type nor has room below 9.
							if(i==vector.size()-1&&(props.propsType!=npc[getgoodsNum].goodsNum||props.Num==9)){
								vector.addElement(new Liangzhu_Props(this, npc[getgoodsNum].goodsNum));
								// This separate instance is made so that propsText can read the
								// new item's name.
								props=new Liangzhu_Props(this, npc[getgoodsNum].goodsNum);
								break;
							}
						}
					}
				}else{
					vector.addElement(new Liangzhu_Props(this, npc[getgoodsNum].goodsNum));
					props=new Liangzhu_Props(this, npc[getgoodsNum].goodsNum);
				}
			}else{
				vector.addElement(new Liangzhu_Props(this, npc[getgoodsNum].goodsNum));
				props=new Liangzhu_Props(this, npc[getgoodsNum].goodsNum);
			}
			propsText=new StringBuffer("恭喜獲得").append(props.name).toString();
		}else{
			// With no drops left, props is cleared, the experience is granted and the screen moves
			// to step 2.
			props=null;
			getExperience();//獲取經驗值
			game_herowin=2;//戰鬥勝利页面
		}
	}
//獲取經驗值
	public void getExperience(){
		experience=0;
		for (int i = 0; i < npcNum; i++) {
			// Each enemy in the battle, defeated or not, is worth its own experience plus ten per
			// hero grade. Two enemies worth 15 each at grade 3 give 2 × (15 + 30) = 90.
			experience+=npc[i].experience+hero.grade*10;
		}
		hero.experience+=experience;
		propsText=new StringBuffer("獲得經驗").append(experience).toString();
	}
	
//创建人物动作
	public void createHeroAct(){
		// The old actor is released and collected before the new one is loaded, so two sets of
		// textures are never held at once. Texture loading stops at the first failure and leaves
		// the later frames null.
		heroAct=null;
		System.gc();
		heroAd = new AniData();
		// UP and WAIT use named files; WIND and BUTTERFLY share hero_2.ani.
		if(hero.state == Liangzhu_Hero.UP){
			heroAd.readFile(bf.getStream("hero_up.ani"));
		}else if(hero.state==Liangzhu_Hero.WAIT){
			heroAd.readFile(bf.getStream("hero_upwait.ani"));
		}else if(hero.state == Liangzhu_Hero.BUTTERFLY || hero.state == Liangzhu_Hero.WIND){
			heroAd.readFile(bf.getStream("hero_2.ani"));
		}else{
			heroAd.readFile(bf.getStream("hero_" + hero.state + ".ani"));
		}
		heroImg = new Image[heroAd.numOfTexture];
		try {
			for (int i= 0 ; i < heroAd.numOfTexture;i++) {
				heroImg[i] = Image.createImage(new StringBuffer("/").append(heroAd.textureName[i]).toString());
			}
		} catch (Exception e) { 
			System.out.println("loadHeroAct");
		}
		heroAct = new Actor(heroAd, heroImg, 0);
		heroImg=null;
		heroAd=null;
		System.gc();
	}
	
	
//创建英雄技能动画
	public void createHeroSkill(){
		// Frames are loaded from heroSkill_<state>_<i>.png. Every projectile then starts at the
		// hero's battle spot with heroSkillMoveX back at 0; state 20 advances them and
		// drawHeroSkill draws them.
		try {
			// THUNDER and WIND have one skill frame, others four.
			if(hero.state==Liangzhu_Hero.THUNDER||hero.state==Liangzhu_Hero.WIND){
				heroSkill=new Image[1];
			}else{
				heroSkill=new Image[4];
			}
			for (int i = 0; i < heroSkill.length; i++) {
				heroSkill[i]=Image.createImage(new StringBuffer("/heroSkill_").append(hero.state).append("_").append(i).append(".png").toString());
			}
			
		} catch (Exception e) {
			System.out.println("loadHeroSkill");
		}
		hero.heroSkillMoveX=0;
		for (int i = 0; i <hero.heroSkillX.length ; i++) {
			hero.heroSkillX[i]=hero.actionX;
			hero.heroSkillY[i]=hero.actionY;
		}
	}

//清除英雄技能动画
	public void cleanHeroSkill(){
		heroSkill=null;
		System.gc();
	}
	
//创建npc技能动画
	public void createNpcSkill(){
		// The frame count follows the selected enemy's type, and type 7 uses the type 1 images
		// under its own state number. Types 2 and 5 start the projectile at the enemy and fly it
		// toward the hero; the others start it 100 pixels above the hero. gameCount is reset so
		// state 25 or 26 times the skill from 0.
		try {
			if(npc[game_npcselect].npcType==1 || npc[game_npcselect].npcType==7 ){
				npcSkill=new Image[1];
			}else if(npc[game_npcselect].npcType==2){
				npcSkill=new Image[4];
			}else if(npc[game_npcselect].npcType==5){
				npcSkill=new Image[2];
			}else if(npc[game_npcselect].npcType==11){
				npcSkill=new Image[2];
			}
			if(npc[game_npcselect].npcType==7){
				for (int i = 0; i <npcSkill.length; i++) {
					npcSkill[i]=Image.createImage(new StringBuffer("/npcSkill_")
											.append(1).append("_")
											.append(npc[game_npcselect].state)
											.append("_").append(i)
											.append(".png").toString());
				}
			}else{
				for (int i = 0; i <npcSkill.length; i++) {					
					npcSkill[i]=Image.createImage(new StringBuffer("/npcSkill_")
											.append(npc[game_npcselect].npcType)
											.append("_").append(npc[game_npcselect].state)
											.append("_").append(i)
											.append(".png").toString());
				}
			}
			if(npc[game_npcselect].npcType==2||npc[game_npcselect].npcType==5){
				npc[game_npcselect].skillX=npc[game_npcselect].x;
				npc[game_npcselect].skillY=npc[game_npcselect].y;
			}else{
				npc[game_npcselect].skillX=hero.actionX;
				npc[game_npcselect].skillY=hero.actionY-100;
			}
			npc[game_npcselect].skillMoveX=0;
			gameCount=0;
			
		} catch (Exception e) {
			System.out.println("createNpcSkill");
		}
	}
//清除npc技能动画
	public void cleanNpcSkill(){
		npcSkill=null;
		System.gc();
	}
//创建敌人动作
	public void createNpcAct(int actionNpcId){
		// Frees the enemy's old actor before loading npc_<type>_<state>.ani. Type 11 in skill
		// state 2 uses its state 1 file.
		npcAct[actionNpcId]=null;
		System.gc();
		npcAd = new AniData();
		if(npc[actionNpcId].npcType==11&&npc[actionNpcId].state==2){
			npcAd.readFile(bf.getStream("npc_"+npc[actionNpcId].npcType+"_"+1+".ani"));	
		}else{
			npcAd.readFile(bf.getStream("npc_"+npc[actionNpcId].npcType+"_"+npc[actionNpcId].state+".ani"));
		}
		npcImg = new Image[npcAd.numOfTexture];
		try {
			for (int i= 0 ; i < npcImg.length;i++) {
				npcImg[i] = Image.createImage(new StringBuffer("/").append(npcAd.textureName[i]).toString());
			}
		} catch (Exception e) {
			System.out.println("loadNpcAct");
		}
		npcAct[actionNpcId]=new Actor(npcAd, npcImg, 0);
		npcAd=null;
		npcImg=null;
		System.gc();
	}
	
	

//数字图片
	public void createNumImg(){
		// numImgY starts again at 0 here; state 18 ends the number when it reaches numImgCount.
		try {
			numImg = Image.createImage("/num.png");
		} catch (Exception e) {
			System.out.println("createNumImg");
		}
		numImgY=0;
	}
	
	public void cleanNumImg(){
		numImg=null;
		System.gc();
	}
	
	
	
//戦鬥中物品欄
	public void createGoods(){
		try {
			goodsPanel=Image.createImage("/goodsPanel.png");
			goodsSide=Image.createImage("/goodsSide.png");
			goodsRim=Image.createImage("/goodsRim.png");
			goodsTitle=Image.createImage("/goodsTitle.png");
			goodsCommand=Image.createImage("/goodsCommand.png");
			// numImg is swapped for the page digits and cleanGoods nulls it, so createNumImg must
			// run again before battle digits are drawn.
			numImg=Image.createImage("/pageNumber.png");
			fuhaoImg=Image.createImage("/fuhao.png");
			haveMoney=Image.createImage("/haveMoney.png");
			// Centers the panel, whose full height is two panel images plus one side bar. A 200 by
			// 40 panel with a 100-pixel side bar sits at 20,70.
			goodsPanelX=(WIDTH-goodsPanel.getWidth())/2;
			goodsPanelY=(HEIGHT-goodsPanel.getHeight()*2-goodsSide.getHeight()) /2;
			// The selection goes back to the first slot every time the panel opens.
			game_actiongoods=0;
		} catch (Exception e) {
			System.out.println("createGoods");
		}
	} 
	
	public void cleanGoods(){
		goodsPanel=null;
		goodsSide=null;
		goodsRim=null;
		goodsTitle=null;
		goodsCommand=null;
		numImg=null;
		fuhaoImg=null;
		haveMoney=null;
		System.gc();
	}
	
	public void createGoodsIntro(){
		try {
			// The description scroll starts again at 0 each time the box opens.
			goodsIntro=Image.createImage("/goodsIntro.png");
			goodsIntroY=0;
		} catch (Exception e) {}
	}
	
	public void cleanGoodsIntro(){
		goodsIntro=null;
	}
	
//主角状态
	public void createHeroState(){
		try {
			heroStateArmImg=new Image[2];
			// The icons come from the weapon and armor ids in hero.arming, as arm_<id>.png.
			heroStateArmImg[0]=Image.createImage(new StringBuffer("/arm_").append(hero.arming[0]).append(".png").toString());
			heroStateArmImg[1]=Image.createImage(new StringBuffer("/arm_").append(hero.arming[1]).append(".png").toString());
			heroStateImg=Image.createImage("/state.png");
			// numImg now holds the page digits; cleanHeroState nulls it.
			numImg=Image.createImage("/pageNumber.png");
			heroStateImgX=(WIDTH-heroStateImg.getWidth())/2;
			heroStateImgY=(HEIGHT-heroStateImg.getHeight())/2;
		} catch (Exception e) {
			System.out.println("createHeroState");
		}
	}
	
	

	public void cleanHeroState(){
		heroStateArmImg=null;
		heroStateImg=null;
		numImg=null;
		System.gc();
	}
	
	
	
	
	
	
	
//逃跑界面
	public void createRunSystem(){
		try {
			runsystemBack=Image.createImage("/runsystem_back.png");
			runsystemText=Image.createImage("/runsystem_text.png");
			memorySucceed=Image.createImage("/memorySucceed.png");
			runsystemmission=Image.createImage("/runsystemmission.png");
			runsystemBackX=(WIDTH-runsystemBack.getWidth())/2;
			runsystemBackY=(HEIGHT-runsystemBack.getHeight())/2;
			// Both offsets center the option image in the panel. The extra quarter of the text
			// height leaves room above option 0 for the mission image, which is row -1.
			runsystemTextOffsetX=(runsystemBack.getWidth()-runsystemText.getWidth())/2;
			runsystemTextOffsetY=(runsystemBack.getHeight()-runsystemText.getHeight())/2+runsystemText.getHeight()/4;
			// -1 highlights the top row, the story entry.
			game_runsystem=-1;
		} catch (Exception e) {
			System.out.println("createRunSystem");
		}
	}
	
	public void cleanRunSystem(){
		runsystemBack=null;
		runsystemText=null;
		memorySucceed=null;
		runsystemmission=null;
	}
	
//被打死页面
	public void createHeroDie(){
		try {
			heroDieImg=Image.createImage("/heroDieImg.png");
			// Centered horizontally and starting at the top. gameCount starts again so state 29
			// can time the slide and keyPressed can wait past 35 ticks.
			heroDieImgX=(WIDTH-heroDieImg.getWidth())/2;
			heroDieImgY=0;
			gameCount=0;
		} catch (Exception e) {}
	}
	
	public void cleanHeroDie(){
		heroDieImg=null;
		System.gc();
	}
	
//英雄胜利页面
	public void createHeroWin(){
		try {
			heroWinImg=Image.createImage("/heroWinImg.png");
			// Centered horizontally and starting at the top. gameCount starts again for the slide
			// of state 30 and for the wait in keyPressed.
			heroWinImgX=(WIDTH-heroWinImg.getWidth())/2;
			heroWinImgY=0;
			gameCount=0;
		} catch (Exception e) {}
	}
	
	public void cleanHeroWin(){
		heroWinImg=null;
		System.gc();
	}

//对话文字
	public void createText(String[] s){
		try {
			omnipotenceText = s;
			omnipotence_index = 0;
			str_id= 4;
			createTextCaputImg();
			textCoteImgX=(WIDTH-textCoteImg.getWidth())/2;
			textCoteImgY=HEIGHT-textCoteImg.getHeight();
		} catch (Exception e) {
			System.out.println("createText");
		}
	}
	
//按说话人名字加载头像
	public void createTextCaputImg(){
		try {
			// The label is the first four characters of the line. The portrait reloads only when
			// the label differs from the last one, and a label matching none of these leaves
			// textCaputImg null, so no portrait is drawn.
			if(name==null||!name.equals(omnipotenceText[omnipotence_index].substring(0, 4))){
				name=omnipotenceText[omnipotence_index].substring(0, 4);
				textCaputImg=null;
				System.gc();
				if(name.equals("梁山伯:")){
					textCaputImg=Image.createImage("/liang.png");	
				}else if(name.equals("祝英台:")){
					textCaputImg=Image.createImage("/zhu.png");
				}else if(name.equals("山贼甲:")){
					textCaputImg=Image.createImage("/shan1.png");	
				}else if(name.equals("山贼乙:")){
					textCaputImg=Image.createImage("/shan2.png");	
				}else if(name.equals("传令兵:")||name.equals(" 士兵:")){
					textCaputImg=Image.createImage("/shi.png");	
				}else if(name.equals(" 管家:")){
					textCaputImg=Image.createImage("/guan.png");	
				}else if(name.equals(" 商贩:")){
					textCaputImg=Image.createImage("/xiao.png");
				}else if(name.equals("馬文才:")){
					textCaputImg=Image.createImage("/ma.png");
				}
			}
		} catch (Exception e) {
			System.out.println("createTextCaputImg");
		}
		
	}
	
	
	
	public void cleanText(){
		
	}

	//静态方法drawString()使用，须为static
	static StringBuffer tip_buff = new StringBuffer();	//提示字符buff
	/**
	 * Reveal pacing. keyText(2) runs on each tick and cycles this through 0, 1 and 2, and
	 * drawString adds a character only at 2, so text appears at about one character per three
	 * frames.
	 */
	static int str_speed;				//取出字符的速度(每帧)

	public void keyTextXiangying(){
		// Moves to the next line; past the last line, mission decides what follows. Branches that
		// set state 39 or 40 call createImage_Load first so loading starts at step 0. State 39
		// loads the map in mapCake, mapX and mapY, and state 40 starts the mission's battle.
		omnipotence_index++;

		if(omnipotenceText != null){
			if(omnipotence_index >= omnipotenceText.length){
				// The first dialogue ends by hiding the first mission NPC and entering state 37,
				// where run waits for the hero to reach 384,352.
				if(mission == 0){
					mNpc[0].drawBool = false;
					cleanText();
					gameState = 37;
					
				}else if(mission ==1){

					mission ++;
					cleanText();
					createText(text.missionText[mission]);

					mNpc[0].drawBool = true;

				}else if(mission ==2){
					mission ++;
					createImage_Load();
					mapX = 64;mapY = 64;
					hero.setState(Liangzhu_Hero.UPWAIT);
					gameState = 39;

				}else if(mission ==3){
					mNpc[2].drawBool = true;
					mNpc[3].drawBool = true;
					mission ++;
					cleanText();
					createText(text.missionText[mission]);

				}else if(mission ==4){				
					createImage_Load();
					gameState = 40;
					gameCount=0;
				}else if(mission ==6){
					createImage_Load();
					gameState = 40;
					gameCount=0;
				}else if(mission ==7){					
					createImage_Load();
					hero.setState(Liangzhu_Hero.DOWNWAIT);
					mission ++;
					mapCake = 2;mapX = 64;mapY = 320;
					gameState = 39;

				}else if(mission ==8){
					mission ++;
					hero.setState(Liangzhu_Hero.UPWAIT);
					mNpc[0].drawBool = true;
					cleanText();
					createText(text.missionText[mission]);
					
				}else if(mission ==9){
					createImage_Load();					
					gameState = 40;
					gameCount=0;
				}else if(mission ==10){
					mission ++;
					cleanText();
					mNpc[0].drawBool = false;
					mNpc[1].drawBool = false;
					mNpc[2].drawBool = false;
					gameState = 5;
				}else if(mission ==11 && hero.grade >= 10){
					mission ++;
					createImage_Load();
					gameState = 40;
					gameCount=0;
				}else if(mission ==12){
					createImage_Load();
					hero.setState(Liangzhu_Hero.UPWAIT);
					mission ++;
					mapCake = 3;mapX = 384;mapY = 224;
					gameState = 39;
				}else if(mission == 13){
					mission ++;
					mNpc[1].drawBool = true;
					cleanText();
					createText(text.missionText[mission]);
				}else if(mission == 14){
					createImage_Load();					
					gameState = 40;
					gameCount=0;
				}else if(mission == 15){
					mission ++;
					mNpc[0].drawBool = false;
					cleanText();
					gameState = 5;
					
				}else if(mission == 16 && hero.grade >= 15){
					mission ++;
					createImage_Load();					
					gameState = 40;
					gameCount=0;
				}else if(mission == 17){
					createImage_Load();
					hero.drawBool = false;					
					mission ++;
					mapCake = 3;mapX = 384;mapY = 224;
					gameState = 39;
				}else if(mission == 18){
					createImage_Load();
					hero.drawBool = true;
					hero.setState(Liangzhu_Hero.DOWNWAIT);			
					mission ++;
					mapCake = 4;mapX = 896;mapY = 64;
					gameState = 39;
				}else if(mission == 19){
					createImage_Load();
					hero.setState(Liangzhu_Hero.DOWNWAIT);			
					mission ++;
					mapCake = 3;mapX = 384;mapY = 224;
					gameState = 39;
				}else if(mission == 20){
					createImage_Load();
					gameState = 40;
					gameCount=0;
				}else if(mission == 21){
					createImage_Load();
					hero.drawBool = true;
					hero.setState(Liangzhu_Hero.DOWNWAIT);
					mission ++;
					mapCake = 4;mapX = 672;mapY = 16;
					gameState = 39;
				}else if(mission == 22 && hero.grade >= 20){
					mission ++;
					createImage_Load();					
					gameState = 40;
					gameCount=0;
				}else if(mission == 23){
					createImage_Load();
					hero.setState(Liangzhu_Hero.UPWAIT);		
					mission ++;
					mapCake = 5;mapX = 128;mapY = 288;
					gameState = 39;
				}else if(mission == 24){
					createImage_Load();					
					gameState = 40;
					gameCount=0;
				}else if(mission == 25 && mapX ==800 && mapY ==624){
					mission ++;
					hero.setState(Liangzhu_Hero.DOWNWAIT);
					cleanText();
					createText(text.missionText[mission]);
				}else if(mission == 26){
					createImage_Load();					
					gameState = 40;
					gameCount=0;
				}else if(mission == 27){
					// The last mission starts the ending text at the bottom of the screen in state
					// 7.
					winTextY = HEIGHT;
					gameState = 7;		
				}else if(mission == 25 && mapCake == 5 && hero.grade <22){
					mapX = 544;
					mapY = 80;
					cleanText();
					gameState = 5;		
				}else{
					cleanText();
					gameState =5;
				}
			}else createTextCaputImg();
		}
		// Whatever the branch, the reveal buffer empties and restarts after the label, so the next
		// line is shown from its start.
		tip_buff.delete(0, tip_buff.length());
		str_id = 4;
		str_speed = 0;
		}

	public void keyText(int key) {
		// Key 1, Canvas.UP, skips to the next line; key 2 comes from each tick of state 36.
		switch(key){
			case UP:
				keyTextXiangying();
			break;
			// 切换文字显示速度
			case 2:
				if (omnipotenceText != null){
					// Once the revealed text plus the four label characters covers the whole line,
					// the line advances by itself. A 24-character line reveals its 20 body
					// characters in about 60 frames, some three seconds.
					if(tip_buff.length()+4 == omnipotenceText[omnipotence_index].length())keyTextXiangying();
				}

				if(str_speed < 2)str_speed++;
				else str_speed = 0;
			break;
			}
		}
		//显示字符
	public static void drawString(Graphics g,String str,int x,int y,int num,int h){

		// Static, so it works on the static tip_buff, str_id and str_speed that all dialogue
		// shares. It wraps the revealed text into lines of num characters, each h pixels high.
		if(str_speed == 2){
			if(tip_buff.length() < str.length()-4){
				tip_buff.append(str.charAt(str_id));
				str_id++;
			}
		}
		String tip = new String(tip_buff);
		// The row count is rounded up: 25 characters at 10 per line make three rows.
		int row = tip.length()/num;
		if(tip.length()%num != 0)row++;
		int up_y = 0;
		// With more than two rows, everything shifts up by the extra rows, so the newest two lines
		// stay at y and y + h and older lines move above the clip. Three rows give an upward shift
		// of h.
		if(row > 2)up_y =  h*(row-2);
		for(int i = 0;i < row;i++){
			if(i == row-1)
				g.drawString(tip.substring(i * num,tip.length()),x,y + i*h - up_y,0);
			else
				g.drawString(tip.substring(i * num,i* (num) + num ),x,y + i*h -up_y,0);
		}
	}

	public void drawText(Graphics g){
		if(omnipotenceText != null){//对话
			// The black fill under the frame keeps the map from showing through the frame's
			// transparent parts.
			g.setColor(0x0);
			g.fillRect(textCoteImgX, textCoteImgY, textCoteImg.getWidth(), textCoteImg.getHeight());
			g.drawImage(textCoteImg, textCoteImgX, textCoteImgY, 0);

			g.setColor(0x00FF00);
			// The label is drawn one character at a time on the fixed grid, TEXTNUM cells per row.
			for(int i = 0;i < name.length();i ++){
				g.drawString(new StringBuffer().append(name.charAt(i)).toString(),
						textCoteImgX + i%TEXTNUM*font.stringWidth("神") + nameOffsetX,
						textCoteImgY  + i/TEXTNUM*font.getHeight() + nameOffsetY,0);
			}

			// The clip keeps the older lines that were shifted upward inside the box.
			g.setClip(textCoteImgX, textCoteImgY + 2, textCoteImg.getWidth(), textCoteImg.getHeight()-2);
			g.setColor(0xFFFFFF);
			// The body text starts four cells in, past the label, and 8 pixels back. Characters
			// per line are the box width in cells minus the four label cells minus one, so a
			// 240-pixel box with 12-pixel cells allows 15.
			drawString(g,omnipotenceText[omnipotence_index],
						textCoteImgX + nameOffsetX + 4 * font.stringWidth("神") - 8,
						textCoteImgY  + nameOffsetY, (textCoteImg.getWidth()-font.stringWidth("神")*4)/font.stringWidth("神")-1,
						font.getHeight());

			// The clip is reset so the portrait above the box is not cut off.
			g.setClip(0, 0, WIDTH, HEIGHT);

			// One speaker's portrait sits at the box's left edge and everyone else's at its right
			// edge, both resting on top of the box.
			if(textCaputImg != null){
				if(name.equals("梁山伯:"))
					g.drawImage(textCaputImg, textCoteImgX, textCoteImgY - textCaputImg.getHeight(), 0);
				else
					g.drawImage(textCaputImg, textCoteImgX + textCoteImg.getWidth() - textCaputImg.getWidth(),
					textCoteImgY - textCaputImg.getHeight(), 0);
			}
		}


	}
	/**
	 * 绘制出板字
	 * @param g 句柄
	 * @param x x轴
	 * @param y y轴
	 * @param textNum 每行文字个数
	 * @param str 绘制文字
	 */
	public void drawWin(Graphics g,int x,int y,int textNum,String str){
		g.setColor(0xffffff);
		// Places character i at column i % textNum and row i / textNum of the fixed grid; with
		// textNum 8, character 10 goes to column 2, row 1. It sets white itself before drawing.
		for(int i = 0;i < str.length();i++){
			g.drawString(new StringBuffer().append(str.charAt(i)).toString(),
					x + i%textNum * font.stringWidth("神"),
					y + i/textNum * font.getHeight(),0);
		}
	}

	public void drawHeroWin(Graphics g){
		g.setColor(0x0);
	// Each case draws twice, in black and then in white one pixel lower and to the right, which
	// gives a shadow. The centering assumes every character is one full-width cell wide.
	switch(game_herowin){
	
			case 0:
				// The banner image is drawn twice, one pixel apart.
				g.drawImage(heroWinImg, heroWinImgX, heroWinImgY, 0);
				g.setColor(0xFFFFFF);
				g.drawImage(heroWinImg, heroWinImgX + 1, heroWinImgY + 1, 0);
			break;
			case 1:
				// Cases 1 to 3 draw the same centered propsText; only the message held there
				// differs.
				g.drawString(propsText, (WIDTH - propsText.length() *  font.stringWidth("神")) /  2,
						(HEIGHT - font.getHeight()) / 2, 0);
				g.setColor(0xFFFFFF);
				g.drawString(propsText, (WIDTH - propsText.length() *  font.stringWidth("神")) /  2 + 1,
						(HEIGHT - font.getHeight()) / 2 + 1 , 0);
			break;
			case 2:
				g.drawString(propsText, (WIDTH - propsText.length() *  font.stringWidth("神")) /  2,
						(HEIGHT - font.getHeight()) / 2, 0);
				g.setColor(0xFFFFFF);
				g.drawString(propsText, (WIDTH - propsText.length() *  font.stringWidth("神")) /  2 + 1,
						(HEIGHT - font.getHeight()) / 2 + 1, 0);
			break;
			case 3:
				g.drawString(propsText, (WIDTH - propsText.length() *  font.stringWidth("神")) /  2,
						(HEIGHT - font.getHeight()) / 2, 0);
				g.setColor(0xFFFFFF);
				g.drawString(propsText, (WIDTH - propsText.length() *  font.stringWidth("神")) /  2 + 1,
						(HEIGHT - font.getHeight()) / 2 + 1, 0);
			break;
		}
	}

	public void drawGoods(Graphics g){
		// The panel is built from the top panel image, two side bars and the same panel image
		// again at the bottom, over a dark fill of the full height.
		g.setColor(9,28,20);
		g.fillRect(
				goodsPanelX, goodsPanelY ,
				goodsPanel.getWidth(), goodsPanel.getHeight() * 2 + goodsSide.getHeight());
		g.drawImage(goodsPanel, goodsPanelX, goodsPanelY, 0);//面板
		
		
		g.drawImage(goodsSide, goodsPanelX, goodsPanelY + goodsPanel.getHeight(), 0);//左拉条
		
		g.drawImage(goodsSide, goodsPanelX + goodsPanel.getWidth() - goodsSide.getWidth(),
				goodsPanelY + goodsPanel.getHeight(),0);//右拉条
		
		g.drawImage(goodsPanel,
				goodsPanelX, goodsPanelY + goodsPanel.getHeight() + goodsSide.getHeight(), 0);//面板

		// The clip shows one third of the title image, and the image is drawn two thirds higher,
		// so its bottom third appears.
		g.setClip(
				goodsPanelX + (goodsPanel.getWidth() - goodsTitle.getWidth()) / 2,
				goodsPanelY + (goodsPanel.getHeight() - goodsTitle.getHeight() / 3)/2,
				goodsTitle.getWidth(),goodsTitle.getHeight() / 3
						);
		g.drawImage(goodsTitle,
				goodsPanelX + (goodsPanel.getWidth() - goodsTitle.getWidth()) / 2,
				goodsPanelY + (goodsPanel.getHeight() - goodsTitle.getHeight() / 3)/ 2 - goodsTitle.getHeight() / 3 * 2,
				0);//标题

		// The confirm button shows the top half of the command image.
		g.setClip(goodsPanelX + 25,
				goodsPanelY + goodsPanel.getHeight() + goodsSide.getHeight() +
				(goodsPanel.getHeight() - goodsCommand.getHeight() / 2) / 2,
				goodsCommand.getWidth(), goodsCommand.getHeight() / 2
				);
		g.drawImage(goodsCommand, goodsPanelX + 25,
				goodsPanelY + goodsPanel.getHeight() + goodsSide.getHeight() +
				(goodsPanel.getHeight() - goodsCommand.getHeight() / 2) / 2,
				0);//确定

		// The cancel button moves the image up by half its height, so the bottom half appears.
		g.setClip(goodsPanelX + goodsPanel.getWidth() - goodsCommand.getWidth() - 25,
				goodsPanelY + goodsPanel.getHeight() + goodsSide.getHeight() +
				(goodsPanel.getHeight() - goodsCommand.getHeight() / 2) / 2,
				goodsCommand.getWidth(),goodsCommand.getHeight() / 2
				);
		g.drawImage(goodsCommand,
				goodsPanelX + goodsPanel.getWidth() - goodsCommand.getWidth() - 25,
				goodsPanelY + goodsPanel.getHeight() + goodsSide.getHeight() -
				goodsCommand.getHeight() / 2 +
				(goodsPanel.getHeight() - goodsCommand.getHeight() / 2) / 2,
				0);//取消

		g.setClip(0, 0, WIDTH, HEIGHT);

		// Draws the 16 slots of the page that holds the selection. With game_actiongoods 21 the
		// page is slots 16 to 31, and slot 21 lands in column 1, row 1, with 6 pixels between
		// slots.
		for(int i=game_actiongoods/goodsRimNum*goodsRimNum;i <goodsRimNum*(game_actiongoods/goodsRimNum + 1);i++){
			g.drawImage(goodsRim,
					goodsRimOffsetX +
					goodsPanelX + i%goodsRimRowNum*(goodsRim.getWidth() + 6),
					goodsRimOffsetY +
					goodsPanelY + (i%goodsRimNum)/goodsRimRowNum*(goodsRim.getHeight() + 6), 0);//物品点指精灵位置
			// Only slots within the inventory get an item drawn.
			if(i < vector.size())
				((Liangzhu_Props)vector.elementAt(i)).drawProps(g,
						goodsRimOffsetX + goodsPanelX +
						i%goodsRimRowNum*(goodsRim.getWidth() + 6),
						goodsRimOffsetY+ goodsPanelY +
						(i%goodsRimNum)/goodsRimRowNum*(goodsRim.getHeight() + 6));
		}		
		g.setColor(0xFFFFFF);
		// Two nested rectangles, white and blue, mark the selected slot.
		g.drawRect(goodsPanelX + goodsRimOffsetX +
				(game_actiongoods)%goodsRimRowNum*(goodsRim.getWidth() + 6),
				goodsPanelY + goodsRimOffsetY +
				(game_actiongoods%goodsRimNum/goodsRimRowNum%goodsRimNum)*(goodsRim.getHeight() + 6),
				30,30);
		g.setColor(0xFF);
		g.drawRect(goodsPanelX + goodsRimOffsetX + 1 +
				(game_actiongoods)%goodsRimRowNum*(goodsRim.getWidth() + 6),
				goodsPanelY + goodsRimOffsetY + 1 +
				(game_actiongoods%goodsRimNum/goodsRimRowNum)*(goodsRim.getHeight() + 6),
				28,28);

		//当前页
		drawNum2(g,(game_actiongoods/goodsRimNum + 1),
				goodsPanelX + goodsPanel.getWidth() - goodsCommand.getWidth() ,
				goodsPanelY + goodsPanel.getHeight() + goodsSide.getHeight()
				-goodsCommand.getHeight() / 2 +
				(goodsPanel.getHeight() - goodsCommand.getHeight() / 2) / 2,
				numImg);//当前页
		// Pages are shown as current/total, with total = (size - 1) / 16 + 1. An empty inventory
		// gives 0 + 1 = 1, because Java integer division truncates toward zero.
		g.setColor(0xFFFFFF);
		g.drawImage(fuhaoImg, goodsPanelX + goodsPanel.getWidth() -
						goodsCommand.getWidth() + 5,
				goodsPanelY + goodsPanel.getHeight() + goodsSide.getHeight() -
				goodsCommand.getHeight() / 2 +
				(goodsPanel.getHeight() - goodsCommand.getHeight() / 2) / 2,
				0);//"/"
		//总页数
		drawNum(g,((vector.size()-1)/ goodsRimNum + 1),
				goodsPanelX + goodsPanel.getWidth() -
				goodsCommand.getWidth() + 10,
				goodsPanelY + goodsPanel.getHeight() +
				goodsSide.getHeight() - goodsCommand.getHeight() / 2 +
				(goodsPanel.getHeight() - goodsCommand.getHeight() / 2 ) / 2,
				numImg);//总页数


		//持有金币
		g.drawImage(haveMoney,goodsPanelX + 2,
				goodsPanelY + goodsPanel.getHeight() + 3, 0);
		drawNum(g,hero.money,goodsPanelX + 5 + haveMoney.getWidth(),
				goodsPanelY + goodsPanel.getHeight() + 6, numImg);

		//描述
		if(goodsText != null){
			// The message stays for six frames: the count reaches 6 on the sixth draw and is then
			// above 5.
			goodsTextCount++;
			g.setColor(0x0);
			g.drawString(goodsText,
					(WIDTH - goodsText.length() * font.stringWidth("神")) / 2,
					(HEIGHT - font.getHeight())/2,0);
			g.setColor(0xFFFFFF);
			g.drawString(goodsText,
					(WIDTH - goodsText.length() * font.stringWidth("神")) / 2 + 2,
					(HEIGHT - font.getHeight()) / 2 + 2,0);
			if(goodsTextCount > 5)goodsText = null;
		}
	}

	public void drawHeroState(Graphics g){
		// The numbers and bars sit at fixed offsets into state.png. The life and energy bars are
		// 30 pixels long when full, scaled by current over maximum, so life 40 of 80 gives 15.
		g.drawImage(heroStateImg, heroStateImgX, heroStateImgY, 0);//底
		drawNum(g,hero.grade,
				heroStateImgX + 50,
				heroStateImgY + 42, numImg);
		drawNum(g,hero.experience,
				heroStateImgX + 60,
				heroStateImgY + 60, numImg);
		drawNum(g,hero.attack,
				heroStateImgX + 60,
				heroStateImgY + 78, numImg);
		g.setColor(0xFF0000);
		g.fillRect(heroStateImgX +  40, heroStateImgY + 96,
					hero.life * 30 / hero.lifeS,5);
		g.setColor(0xFFFFFF);
		g.drawRect(heroStateImgX +  40, heroStateImgY + 96,
					30,5);
		g.setColor(0xFF);
		g.fillRect(heroStateImgX +  40, heroStateImgY + 112,
					hero.energy * 30 / hero.energyS,5);
		g.setColor(0xFFFFFF);
		g.drawRect(heroStateImgX +  40, heroStateImgY + 112,
					30,5);
		drawNum(g,hero.recovery,
				heroStateImgX + 60,
				heroStateImgY + 128, numImg);
		g.drawImage(heroStateArmImg[0], heroStateImgX + 50, heroStateImgY + 148, 0);
		g.drawImage(heroStateArmImg[1], heroStateImgX + 50, heroStateImgY + 168, 0);
	}

	public void drawRunSystem(Graphics g){
		// The option image holds four rows of equal height. Positions 0 to 2 normally show rows 1
		// to 3 of it; with music on, position 0 is redrawn from row 0, so the music entry shows
		// the other label.
		g.drawImage(runsystemBack, runsystemBackX, runsystemBackY, 0);
		g.drawImage(runsystemmission,
				runsystemBackX + runsystemTextOffsetX,
				runsystemBackY + runsystemTextOffsetY - runsystemmission.getHeight(), 0);

		g.setClip(
				runsystemBackX + runsystemTextOffsetX,
				runsystemBackY + runsystemTextOffsetY, runsystemText.getWidth(),
				runsystemText.getHeight() / 4 * 3);
		g.drawImage(runsystemText,
				runsystemBackX + runsystemTextOffsetX,
				runsystemBackY + runsystemTextOffsetY - runsystemText.getHeight() / 4, 0);
		if(musicSize != 0){
			g.setClip(
					runsystemBackX + runsystemTextOffsetX,
					runsystemBackY + runsystemTextOffsetY, runsystemText.getWidth(),
					runsystemText.getHeight() / 4);
			g.drawImage(runsystemText,
					runsystemBackX + runsystemTextOffsetX,
					runsystemBackY + runsystemTextOffsetY, 0);
		}
		g.setClip(0, 0, WIDTH, HEIGHT);
		g.setColor(0xFFFFFF);
		// The highlight sits game_runsystem rows below option 0, so -1 puts it on the mission
		// image above.
		g.drawRect(runsystemBackX + runsystemTextOffsetX,
				runsystemBackY + runsystemTextOffsetY +
				(game_runsystem) * runsystemText.getHeight() / 4,

				runsystemText.getWidth(),
				runsystemText.getHeight() / 4);


		// The save confirmation is drawn above the panel for eight frames.
		if(memorySucceedBool){
			memorySucceedCount++;
			if(memorySucceedCount > 7)memorySucceedBool = false;
			g.drawImage(memorySucceed,
					(WIDTH - memorySucceed.getWidth()) / 2,
					runsystemBackY - memorySucceed.getHeight(), 0);

		}

	}

	public void drawNum(Graphics g,int s,int x,int y,Image numImg){
		// Draws s digit by digit from the left starting at x. For each digit it clips one cell at
		// the next column and moves the strip left by that digit's number of cells, so only that
		// digit shows; c keeps the value of the digits already drawn. For 305: 305 / 100 = 3 and c
		// becomes 300, then 5 / 10 = 0, then 5.
		String u = new StringBuffer().append(s).toString();
		int c = 0;

		for(int i = u.length()-1;i >-1;i--){
			g.setClip(x + (u.length() - 1 - i) * numImg.getWidth() / 10, y,
					numImg.getWidth() / 10,numImg.getHeight());
			g.drawImage(numImg,
					x - (s -  c) / getTen(i-1) * numImg.getWidth() / 10 +
					(u.length() - 1 - i) * numImg.getWidth() / 10, y, 0);
			// The clip is reset after every digit, so a failure partway never leaves a one-cell
			// clip behind for later draws.
			g.setClip(0,0, WIDTH, HEIGHT);
			c+=(s - c) / getTen(i-1) * getTen(i-1);
		}
	}
	public Image peddlery = null;
	

	// 通用画数字的方法，这里的x,y均为数字的最右边坐标

	public void drawNum2(Graphics g, int num, int x, int y, Image imgNumber) {
		// Uses the same digit extraction as drawNum, but the highest digit goes furthest left and
		// the lowest sits at x, so x is the left edge of the last digit. For 42, the 4 is drawn
		// one cell left of x and the 2 at x.
		String str = new StringBuffer().append(num).toString();
		int temp = 0;
		for (int i = str.length() - 1; i > -1; i--) {
			g.setClip(x - i * imgNumber.getWidth() / 10, y, imgNumber.getWidth() / 10, imgNumber.getHeight());
			g.drawImage(imgNumber, x - (num - temp) / getTen(i - 1) * imgNumber.getWidth() / 10 - i
					* imgNumber.getWidth() / 10, y, 0);
			g.setClip(0, 0, WIDTH, HEIGHT);
			temp = temp + (num - temp) / getTen(i - 1) * getTen(i - 1);
		}
	}

	// 绘制商品介绍
	public void drawGoodsIntro(Graphics g, Liangzhu_Props props) {
		// Centers the description box and draws the item's name on its top line. Only one stat
		// line is shown: the first nonzero value of attack, recovery, life and energy, in that
		// order. The description wraps at goodsIntroNum characters, scrolls by goodsIntroY and is
		// clipped to three lines below the name.
		int x = (WIDTH - goodsIntro.getWidth()) / 2;
		int y = (HEIGHT - goodsIntro.getHeight()) / 2;
		g.setColor(0x000000);
		g.fillRect(x, y, goodsIntro.getWidth(), goodsIntro.getHeight());
		g.drawImage(goodsIntro, x, y, 0);
		String addnum = null;
		g.setColor(0xffffff);
		for (int i = 0; i < props.name.length(); i++) {
			g.drawString(new StringBuffer().append(props.name.charAt(i)).toString(), x + (goodsIntro.getWidth() - props.name.length() * font.stringWidth("神")) / 2 + i * font.stringWidth("神"), y + 4, 0);
		}
		if (props.attack != 0) {
			addnum = new StringBuffer().append("攻擊:").append(props.attack).toString();
		} else {
			if (props.recovery != 0) {
				addnum = new StringBuffer().append("防禦:").append(props.recovery).toString();
			} else {
				if (props.life != 0) {
					addnum = new StringBuffer().append("生命:").append(props.life).toString();
				} else {
					if (props.energy != 0) {
						addnum = new StringBuffer().append("内力:").append(props.energy).toString();
					}
				}
			}
		}
		g.drawString(addnum, x + 1 + (goodsIntro.getWidth() - goodsIntroNum * font.stringWidth("神")) / 2, y + 4
				+ 4 * font.getHeight(), 0);
		g.setClip(x + (goodsIntro.getWidth() - goodsIntroNum * font.stringWidth("神")) / 2, y + 4 + font.getHeight(),
				goodsIntroNum * font.stringWidth("神"), 3 * font.getHeight());
		g.setColor(0xffff);
		for (int i = 0; i < props.show.length(); i++) {
			g
					.drawString(new StringBuffer().append(props.show.charAt(i)).toString(), x + i
							% goodsIntroNum * font.stringWidth("神")
							+ (goodsIntro.getWidth() - goodsIntroNum * font.stringWidth("神")) / 2, y + 4 + goodsIntroY
							+ font.getHeight() + (i / goodsIntroNum * font.getHeight()), 0);
		}
		g.setClip(0, 0, WIDTH, HEIGHT);
	}

	// 绘制英雄死亡图
	public void drawHeroDieImg(Graphics g) {
		g.drawImage(heroDieImg, heroDieImgX, heroDieImgY, 0);
	}

	// 画白色圆
	public void drawArc(Graphics g) {
		g.setColor(0xffffff);
		g.fillArc(hero.x + 0, hero.y - 16, 16, 16, 0, 360);
	}

	// 在地图格子上画商贩，奇数行错开半格
	public void drawPeddlery(Graphics g) {
		// Converts tile to screen: column × 64 minus mapX, half a tile more on odd rows, and row ×
		// 16 minus mapY minus 16, then +16 and -42 so the peddler stands on the tile. On map 1 at
		// scroll 288,16 the peddler appears at 176,54.
		if (peddlery != null) {
			// Even rows start at the tile's left edge, odd rows half a tile, 32 pixels, further
			// right.
			if (peddleryY % 2 == 0) {
				g.drawImage(peddlery, peddleryX * (scrW) - mapX + 16, peddleryY * (scrH / 2) - mapY - 16 - 42, 0);
			} else {
				g.drawImage(peddlery, peddleryX * (scrW) + scrW / 2 - mapX + 16, peddleryY * (scrH / 2) - mapY - 16
						- 42, 0);
			}
		}
	}

	// 只画屏幕附近的地图块，奇数行错开半格
	public void drawMap(Graphics g) {
		// Rows are 16 pixels apart and odd rows shift half a tile to the right, which gives a
		// staggered diamond grid. Only rows and columns near the view are drawn, with one tile of
		// margin on each side; with mapY 48, rows 2 to 24 are visited.
		for (int i = mapY / (scrH / 2) - 1; i < (mapY + HEIGHT) / (scrH / 2) + 2; i++) {
			for (int j = mapX / scrW - 1; j < (mapX + WIDTH) / scrW + 1; j++) {
				// Indices outside the map are skipped, so the margins need no clamping.
				if (i >= 0 && i < mapH && j >= 0 && j < mapW) {
					if (mapData0[i][j] != 0) {

						// The same half-tile shift for odd rows as in drawPeddlery.
						if (i % 2 == 0) {
							g.drawImage(mapImg[mapData0[i][j] - 1], j * scrW - mapX + 0, i * (scrH / 2) - 16 - mapY,
									0);
						} else {
							g.drawImage(mapImg[mapData0[i][j] - 1], j * scrW + scrW / 2 - mapX + 0, i * (scrH / 2)
									- 16 - mapY, 0);
						}
					}
				}
			}
		}
	}

	// 按关卡画建筑物，各关卡的图片偏移不同
	public void drawBuild(Graphics g) {
		// Buildings reach beyond their own tile, so the margin is wider: six rows and four
		// columns. Each map has its own drawn values and pixel offsets, and those must match the
		// drawBuild2 helpers so the redrawn foreground lands exactly on top.
		if (buildImg != null) {
			if (mapCake == 1 || mapCake == 2) {
				for (int i = mapY / (scrH / 2) - 6; i < (mapY + HEIGHT) / (scrH / 2) + 6; i++) {
					for (int j = mapX / scrW - 4; j < (mapX + WIDTH) / scrW + 4; j++) {
						if (i >= 0 && i < mapH && j >= 0 && j < mapW) {
							if (mapData2[i][j] > 0) {
								if (i % 2 == 0) {
									if (mapData2[i][j] == 1 || mapData2[i][j] == 2 || mapData2[i][j] == 3
											|| mapData2[i][j] == 4 || mapData2[i][j] == 5 || mapData2[i][j] == 6) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 2, i
												* (scrH / 2) - 16 - mapY - 8, 0);
									}
								} else {
									if (mapData2[i][j] == 1 || mapData2[i][j] == 2 || mapData2[i][j] == 3
											|| mapData2[i][j] == 4 || mapData2[i][j] == 5 || mapData2[i][j] == 6) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 2,
												i * (scrH / 2) - 16 - mapY - 8, 0);
									}
								}
							}
						}
					}
				}
			} else if (mapCake == 4) {
				// Map 4 draws values 1 to 6 with no offset.
				for (int i = mapY / (scrH / 2) - 6; i < (mapY + HEIGHT) / (scrH / 2) + 6; i++) {
					for (int j = mapX / scrW - 4; j < (mapX + WIDTH) / scrW + 4; j++) {
						if (i >= 0 && i < mapH && j >= 0 && j < mapW) {
							if (mapData2[i][j] > 0) {
								if (i % 2 == 0) {
									if (mapData2[i][j] == 1 || mapData2[i][j] == 2 || mapData2[i][j] == 3
											|| mapData2[i][j] == 4 || mapData2[i][j] == 5 || mapData2[i][j] == 6) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0, i * (scrH / 2)
												- 16 - mapY, 0);
									}
								} else {
									if (mapData2[i][j] == 1 || mapData2[i][j] == 2 || mapData2[i][j] == 3
											|| mapData2[i][j] == 4 || mapData2[i][j] == 5 || mapData2[i][j] == 6) {
										g.drawImage(buildImg[mapData2[i][j] - 1],
												j * scrW + scrW / 2 - mapX + 0, i * (scrH / 2) - 16 - mapY, 0);
									}
								}
							}
						}
					}
				}
			} else if (mapCake == 3) {
				// On map 3, value 1 is shifted 12 right and 4 down and the other values 2 right
				// and 8 up, the same as in drawMapCake3Build2.
				for (int i = mapY / (scrH / 2) - 6; i < (mapY + HEIGHT) / (scrH / 2) + 6; i++) {
					for (int j = mapX / scrW - 4; j < (mapX + WIDTH) / scrW + 4; j++) {
						if (i >= 0 && i < mapH && j >= 0 && j < mapW) {
							if (mapData2[i][j] > 0) {
								if (i % 2 == 0) {
									if (mapData2[i][j] == 1) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 12, i
												* (scrH / 2) - 16 - mapY + 4, 0);
									}
									else if ( mapData2[i][j] == 2 || mapData2[i][j] == 3
									|| mapData2[i][j] == 4 || mapData2[i][j] == 5 || mapData2[i][j] == 6
									) {
		                                g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 2, i * (scrH / 2) - 16 - mapY-8, 0);
									}
								} else {
									if (mapData2[i][j] == 1) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 12,
												i * (scrH / 2) - 16 - mapY + 4, 0);
									}
									else if ( mapData2[i][j] == 2 || mapData2[i][j] == 3
									|| mapData2[i][j] == 4 || mapData2[i][j] == 5 || mapData2[i][j] == 6
									) {
		                                g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 2,i * (scrH / 2) - 16 - mapY-8, 0);
									}
								}
							}
						}
					}
				}
			} else if (mapCake == 5) {
				// Map 5 draws only value 1, shifted 4 right and 14 down; drawMapCake5Build2
				// handles value 2.
				for (int i = mapY / (scrH / 2) - 6; i < (mapY + HEIGHT) / (scrH / 2) + 6; i++) {
					for (int j = mapX / scrW - 4; j < (mapX + WIDTH) / scrW + 4; j++) {
						if (i >= 0 && i < mapH && j >= 0 && j < mapW) {
							if (mapData2[i][j] > 0) {
								if (i % 2 == 0) {
									if (mapData2[i][j] == 1) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 12 - 8, i
												* (scrH / 2) - 16 - mapY + 4 + 10, 0);
									}
								} else {
									if (mapData2[i][j] == 1) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 12
												- 8, i * (scrH / 2) - 16 - mapY + 4 + 10, 0);
									}
								}
							}
						}
					}
				}
			} else if (mapCake == 6) {
				// Map 6 shifts values 1 to 5 about 4 pixels right, each with its own downward
				// shift.
				for (int i = mapY / (scrH / 2) - 6; i < (mapY + HEIGHT) / (scrH / 2) + 6; i++) {
					for (int j = mapX / scrW - 4; j < (mapX + WIDTH) / scrW + 4; j++) {
						if (i >= 0 && i < mapH && j >= 0 && j < mapW) {
							if (mapData2[i][j] > 0) {
								if (i % 2 == 0) {
									if (mapData2[i][j] == 1) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 12 - 8, i
												* (scrH / 2) - 16 - mapY + 4 + 30, 0);
									} else if (mapData2[i][j] == 2) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 12 - 8, i
												* (scrH / 2) - 16 - mapY + 4 + 10, 0);
									} else if (mapData2[i][j] == 3) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 12 - 8, i
												* (scrH / 2) - 16 - mapY + 4 + 2, 0);
									} else if (mapData2[i][j] == 4) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 12 - 6, i
												* (scrH / 2) - 16 - mapY + 4 + 30, 0);
									} else if (mapData2[i][j] == 5) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 12 - 8, i
												* (scrH / 2) - 16 - mapY + 4 + 12, 0);
									}
								} else {
									if (mapData2[i][j] == 1) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 12
												- 8, i * (scrH / 2) - 16 - mapY + 4 + 30, 0);
									} else if (mapData2[i][j] == 2) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 12
												- 8, i * (scrH / 2) - 16 - mapY + 4 + 10, 0);
									} else if (mapData2[i][j] == 3) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 12
												- 8, i * (scrH / 2) - 16 - mapY + 4 + 2, 0);
									} else if (mapData2[i][j] == 4) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 12
												- 6, i * (scrH / 2) - 16 - mapY + 4 + 30, 0);
									} else if (mapData2[i][j] == 5) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 12
												- 8, i * (scrH / 2) - 16 - mapY + 4 + 12, 0);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/*
	 * 绘制建筑物之后画前景图的方法
	 */
	public void drawBuild2(Graphics g) {
		// paintAll calls this after the mission NPCs and the hero, so whatever it redraws covers
		// them. Map 4 has no case, so nothing is drawn over the hero there.
		if (buildImg != null) {
			if (mapCake == 1 || mapCake == 2) {
				drawMapCake12Build2(g);
			} else if (mapCake == 3) {
				drawMapCake3Build2(g);
			}
			else if (mapCake == 5) {
				drawMapCake5Build2(g);
			} else if (mapCake == 6) {
				drawMapCake6Build2(g);
			}
		}
	}

	// 第1、2关的前景图，并重画(row, list)周围的1号建筑
	public void drawMapCake12Build2(Graphics g) {
		// The first pass redraws tiles with values 23, 25, 26 and 27 in mapData2 from the tile
		// set, over the visible area.
		for (int i = mapY / (scrH / 2) - 1; i < (mapY + HEIGHT) / (scrH / 2) + 2; i++) {
			for (int j = mapX / scrW - 1; j < (mapX + WIDTH) / scrW + 1; j++) {
				if (i >= 0 && i < mapH && j >= 0 && j < mapW) {
					if (mapData2[i][j] > 0) {
						if (i % 2 == 0) {
							if (mapData2[i][j] == 23 || mapData2[i][j] == 25 || mapData2[i][j] == 26
									|| mapData2[i][j] == 27) {
								g.drawImage(mapImg[mapData2[i][j] - 1], j * scrW - mapX + 0, i * (scrH / 2) - 16
										- mapY, 0);
							}
						} else {
							if (mapData2[i][j] == 23 || mapData2[i][j] == 25 || mapData2[i][j] == 26
									|| mapData2[i][j] == 27) {
								g.drawImage(mapImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0, i
										* (scrH / 2) - 16 - mapY, 0);
							}
						}
					}
				}
			}
		}
		// Then the value 1 buildings in the cells around row, list are redrawn with drawBuild's
		// offsets. The center cell is read without a bounds check and relies on heroAfoul's
		// clamping.
		if (mapCake == 1 || mapCake == 2) {
			if (mapData2[row][list] == 1) {
				if (row % 2 == 0) {
					if (buildImg != null) {
						g.drawImage(buildImg[mapData2[row][list] - 1], list * scrW - mapX + 0 + 2, row
								* (scrH / 2) - 16 - mapY - 8, 0);
					}
				} else {
					if (buildImg != null) {
						g.drawImage(buildImg[mapData2[row][list] - 1], list * scrW + scrW / 2 - mapX + 0
								+ 2, row * (scrH / 2) - 16 - mapY - 8, 0);
					}
				}
			}
			if (list - 1 >= 0 && list - 1 < mapW) {
				if (mapData2[row][list - 1] == 1) {
					if (row % 2 == 0) {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row][list - 1] - 1], (list - 1) * scrW - mapX + 0
									+ 2, row * (scrH / 2) - 16 - mapY - 8, 0);
						}
					} else {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row][list - 1] - 1], (list - 1) * scrW + scrW / 2
									- mapX + 0 + 2, row * (scrH / 2) - 16 - mapY - 8, 0);
						}
					}
				}
			}
			if (list + 1 >= 0 && list + 1 < mapW) {
				if (mapData2[row][list + 1] == 1) {
					if (row % 2 == 0) {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row][list + 1] - 1], (list + 1) * scrW - mapX + 0
									+ 2, row * (scrH / 2) - 16 - mapY - 8, 0);
						}
					} else {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row][list + 1] - 1], (list + 1) * scrW + scrW / 2
									- mapX + 0 + 2, row * (scrH / 2) - 16 - mapY - 8, 0);
						}
					}
				}
			}
			if (row - 1 >= 0 && row - 1 < mapH && list - 1 >= 0 && list - 1 < mapW) {
				if (mapData2[row - 1][list - 1] == 1) {
					if ((row - 1) % 2 == 0) {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row - 1][list - 1] - 1], (list - 1) * scrW - mapX
									+ 0 + 2, (row - 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					} else {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row - 1][list - 1] - 1], (list - 1) * scrW + scrW
									/ 2 - mapX + 0 + 2, (row - 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					}
				}
			}
			if (row - 1 >= 0 && row - 1 < mapH) {
				if (mapData2[row - 1][list] == 1) {
					if ((row - 1) % 2 == 0) {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row - 1][list] - 1], list * scrW - mapX + 0 + 2,
									(row - 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					} else {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row - 1][list] - 1], list * scrW + scrW / 2 - mapX
									+ 0 + 2, (row - 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					}
				}
			}
			if (row - 1 >= 0 && row - 1 < mapH && list + 1 >= 0 && list + 1 < mapW) {
				if (mapData2[row - 1][list + 1] == 1) {
					if ((row - 1) % 2 == 0) {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row - 1][list + 1] - 1], (list + 1) * scrW - mapX
									+ 0 + 2, (row - 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					} else {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row - 1][list + 1] - 1], (list + 1) * scrW + scrW
									/ 2 - mapX + 0 + 2, (row - 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					}
				}
			}
			if (row + 1 >= 0 && row + 1 < mapH) {
				if (mapData2[row + 1][list] == 1) {
					if ((row + 1) % 2 == 0) {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row + 1][list] - 1], list * scrW - mapX + 0 + 2,
									(row + 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					} else {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row + 1][list] - 1], list * scrW + scrW / 2 - mapX
									+ 0 + 2, (row + 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					}
				}
			}
			if (row + 1 >= 0 && row + 1 < mapH && list - 1 >= 0 && list - 1 < mapW) {
				if (mapData2[row + 1][list - 1] == 1) {
					if ((row + 1) % 2 == 0) {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row + 1][list - 1] - 1], (list - 1) * scrW - mapX
									+ 0 + 2, (row + 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					} else {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row + 1][list - 1] - 1], (list - 1) * scrW + scrW
									/ 2 - mapX + 0 + 2, (row + 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					}
				}
			}
		}
	}

	// 第3关的前景图：重画(row, list)及周围八格的建筑，偏移与drawBuild的第3关相同
	public void drawMapCake3Build2(Graphics g) {
		// Covers the 3×3 cells around the hero's cell; the half-tile shift for odd rows is written
		// as (i % 2) × 32.
		for (int i = row - 1; i <= row + 1; i++) {
			for (int j = list - 1; j <= list + 1; j++) {
				// Only building values 1 to 6 are redrawn; value 1 uses the offset 12,4 and the
				// others 2,-8.
				if (i >= 0 && i < mapH && j >= 0 && j < mapW && mapData2[i][j] >= 1 && mapData2[i][j] <= 6) {
					int x = j * scrW + (i % 2) * (scrW / 2) - mapX;
					int y = i * (scrH / 2) - 16 - mapY;
					if (mapData2[i][j] == 1) {
						g.drawImage(buildImg[0], x + 12, y + 4, 0);
					} else {
						g.drawImage(buildImg[mapData2[i][j] - 1], x + 2, y - 8, 0);
					}
				}
			}
		}
	}

	public void drawMapCake5Build2(Graphics g)
	{

	//画建筑
	if (row + 1 >= 0 && row + 1 < mapH && list >= 0 && list < mapW) {
		// Redraws the value 2 cells in the hero's column, one row above, its own row and one row
		// below, then the value 1 buildings up to five rows above. Later draws land on top of
		// earlier ones.
		if (mapData2[row + 1][list] == 2) {
			if ((row + 1) % 2 == 0) {
				g.drawImage(buildImg[mapData2[row + 1][list] - 1], list * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
			} else {
				g.drawImage(buildImg[mapData2[row + 1][list] - 1], list * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
			}
		}
	}
	if (row - 1 >= 0 && row - 1 < mapH && list >= 0 && list < mapW) {
		if (mapData2[row - 1][list] == 2) {
			if ((row - 1) % 2 == 0) {
				g.drawImage(buildImg[mapData2[row - 1][list] - 1], list * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
			} else {
				g.drawImage(buildImg[mapData2[row - 1][list] - 1], list * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
			}
		}
	}
	if (row >= 0 && row < mapH && list >= 0 && list < mapW) {
		if (mapData2[row][list] == 2) {
			if (row % 2 == 0) {
				g.drawImage(buildImg[mapData2[row][list] - 1], list * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
			} else {
				g.drawImage(buildImg[mapData2[row][list] - 1], list * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
			}
		}
	}
	if (row - 5 >= 0 && row - 5 < mapH && list - 1 >= 0 && list - 1 < mapW) {
		if (mapData2[row - 5][list - 1] == 1) {
			if ((row - 5) % 2 == 0) {
				g.drawImage(buildImg[mapData2[row - 5][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row - 5) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			} else {
				g.drawImage(buildImg[mapData2[row - 5][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 5) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			}
		}
	}
	if (row - 4 >= 0 && row - 4 < mapH && list - 1 >= 0 && list - 1 < mapW) {
		if (mapData2[row - 4][list - 1] == 1) {
			if ((row - 4) % 2 == 0) {
				g.drawImage(buildImg[mapData2[row - 4][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row - 4) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			} else {
				g.drawImage(buildImg[mapData2[row - 4][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 4) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			}
		}
	}
	if (row - 3 >= 0 && row - 3 < mapH && list - 2 >= 0 && list - 2 < mapW) {
		if (mapData2[row - 3][list - 2] == 1) {
			if ((row - 3) % 2 == 0) {
				g.drawImage(buildImg[mapData2[row - 3][list - 2] - 1], (list - 2) * scrW - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			} else {
				g.drawImage(buildImg[mapData2[row - 3][list - 2] - 1], (list - 2) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			}
		}
	}
	if (row - 1 >= 0 && row - 1 < mapH && list - 1 >= 0 && list - 1 < mapW) {
		if (mapData2[row - 1][list - 1] == 1) {
			if ((row - 1) % 2 == 0) {
				g.drawImage(buildImg[mapData2[row - 1][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			} else {
				g.drawImage(buildImg[mapData2[row - 1][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			}
		}
	}
	if (row >= 0 && row < mapH && list >= 0 && list < mapW) {
		if (mapData2[row][list] == 1) {
			if (row % 2 == 0) {
				g.drawImage(buildImg[mapData2[row][list] - 1], list * scrW - mapX + 0 + 12 - 8, row * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			} else {
				g.drawImage(buildImg[mapData2[row][list] - 1], list * scrW + scrW / 2 - mapX + 0 + 12 - 8, row * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			}
		}
	}
	if (row - 2 >= 0 && row - 2 < mapH && list - 1 >= 0 && list - 1 < mapW) {
		if (mapData2[row - 2][list - 1] == 1) {
			if ((row - 2) % 2 == 0) {
				g.drawImage(buildImg[mapData2[row - 2][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row - 2) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			} else {
				g.drawImage(buildImg[mapData2[row - 2][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 2) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			}
		}
	}
	
	}

// Redraws the tall ground tiles and buildings around the current cell so they overlap in the right order.
public void drawMapCake6Build2(Graphics g){
    // Redraws, in a fixed order, the ground tiles of mapData0 in the cells around the hero: first
    // values 29, 16, 1 and 2.
    if(row >= 0 && row < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData0[row][list] == 29 || this.mapData0[row][list] == 16 || this.mapData0[row][list] == 1 || this.mapData0[row][list] == 2)
        {
            if(row % 2 == 0) {
                // Value 29 is drawn from buildImg[7] instead of the tile set; the others come from
                // mapImg.
                if(this.mapData0[row][list] == 29) {
                    g.drawImage(buildImg[7], list * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list] - 1], list * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                }
            } else {
                if(this.mapData0[row][list] == 29) {
                    g.drawImage(buildImg[7], list * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list] - 1], list * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                }
            }
        }
    }
    if(row + 1 >= 0 && row + 1 < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData0[row + 1][list] == 29 || this.mapData0[row + 1][list] == 16 || this.mapData0[row + 1][list] == 1 || this.mapData0[row + 1][list] == 2)
        {
            if((row + 1) % 2 == 0) {
                if (this.mapData0[row + 1][list] == 29) {
                    g.drawImage(buildImg[7], list * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list] - 1], list * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if (this.mapData0[row + 1][list] == 29) {
                    g.drawImage(buildImg[7], list * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list] - 1], list * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData0[row - 1][list + 1] == 29 || this.mapData0[row - 1][list + 1] == 16 || this.mapData0[row - 1][list + 1] == 1 || this.mapData0[row - 1][list + 1] == 2)
        {
            if((row - 1) % 2 == 0) {
                if(this.mapData0[row - 1][list + 1] == 29) {
                    g.drawImage(buildImg[7], (list + 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list + 1] - 1], (list + 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row - 1][list + 1] == 29) {
                    g.drawImage(buildImg[7], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row + 1 >= 0 && row + 1 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData0[row + 1][list + 1] == 29 || this.mapData0[row + 1][list + 1] == 16 || this.mapData0[row + 1][list + 1] == 1 || this.mapData0[row + 1][list + 1] == 2)
        {
            if((row + 1) % 2 == 0) {
                if(this.mapData0[row + 1][list + 1] == 29) {
                    g.drawImage(buildImg[7], (list + 1) * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list + 1] - 1], (list + 1) * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row + 1][list + 1] == 29) {
                    g.drawImage(buildImg[7], (list + 1) * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);

                }
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData0[row - 1][list] == 29 || this.mapData0[row - 1][list] == 16 || this.mapData0[row - 1][list] == 1 || this.mapData0[row - 1][list] == 2)
        {
            if((row - 1) % 2 == 0) {
                if(this.mapData0[row - 1][list] == 29) {
                    g.drawImage(buildImg[7], list * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list] - 1], list * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row - 1][list] == 29) {
                    g.drawImage(buildImg[7], list * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list] - 1], list * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row - 2 >= 0 && row - 2 < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        if(this.mapData0[row - 2][list - 1] == 29 || this.mapData0[row - 2][list - 1] == 16 || this.mapData0[row - 2][list - 1] == 1 || this.mapData0[row - 2][list - 1] == 2)
        {
            if((row - 2) % 2 == 0) {
                if(this.mapData0[row - 2][list - 1] == 29) {
                    g.drawImage(buildImg[7], (list - 1) * scrW - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 2][list - 1] - 1], (list - 1) * scrW - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row - 2][list - 1] == 29) {
                    g.drawImage(buildImg[7], (list - 1) * scrW + scrW / 2 - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 2][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        if(this.mapData0[row - 1][list - 1] == 29 || this.mapData0[row - 1][list - 1] == 16 || this.mapData0[row - 1][list - 1] == 1 || this.mapData0[row - 1][list - 1] == 2)
        {
            if((row - 1) % 2 == 0) {
                if(this.mapData0[row - 1][list - 1] == 29) {
                    g.drawImage(buildImg[7], (list - 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list - 1] - 1], (list - 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row - 1][list - 1] == 29) {
                    g.drawImage(buildImg[7], (list - 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row >= 0 && row < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        if(this.mapData0[row][list - 1] == 29 || this.mapData0[row][list - 1] == 16 || this.mapData0[row][list - 1] == 1 || this.mapData0[row][list - 1] == 2)
        {
            if(row % 2 == 0) {
                if(this.mapData0[row][list - 1] == 29) {
                    g.drawImage(buildImg[7], (list - 1) * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list - 1] - 1], (list - 1) * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row][list - 1] == 29) {
                    g.drawImage(buildImg[7], (list - 1) * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row + 1 >= 0 && row + 1 < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        // Then values 32, 19, 23, 3, 4 and 24; values 32, 23 and 24 come from buildImg[8], [5] and
        // [6], and the others from the tile set.
        if(this.mapData0[row + 1][list - 1] == 32 || this.mapData0[row + 1][list - 1] == 19 || this.mapData0[row + 1][list - 1] == 23 || this.mapData0[row + 1][list - 1] == 3 || this.mapData0[row + 1][list - 1] == 4 || this.mapData0[row + 1][list - 1] == 24)
        {
            if((row + 1) % 2 == 0) {
                if(this.mapData0[row + 1][list - 1] == 32) {
                    g.drawImage(buildImg[8], (list - 1) * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row + 1][list - 1] == 23) {
                    g.drawImage(buildImg[5], (list - 1) * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row + 1][list - 1] == 24) {
                    g.drawImage(buildImg[6], (list - 1) * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list - 1] - 1], (list - 1) * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row + 1][list - 1] == 32) {
                    g.drawImage(buildImg[8], (list - 1) * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - this.mapY, 0);
                } else if(this.mapData0[row + 1][list - 1] == 23) {
                    g.drawImage(buildImg[5], (list - 1) * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row + 1][list - 1] == 24) {
                    g.drawImage(buildImg[6], (list - 1) * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row >= 0 && row < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData0[row][list] == 32 || this.mapData0[row][list] == 19 || this.mapData0[row][list] == 23 || this.mapData0[row][list] == 3 || this.mapData0[row][list] == 4 || this.mapData0[row][list] == 24)
        {
            if(row % 2 == 0) {
                if(this.mapData0[row][list] == 32) {
                    g.drawImage(buildImg[8], list * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row][list] == 23) {
                    g.drawImage(buildImg[5], list * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row][list] == 24) {
                    g.drawImage(buildImg[6], list * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list] - 1], list * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row][list] == 32) {
                    g.drawImage(buildImg[8], list * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row][list] == 23) {
                    g.drawImage(buildImg[5], list * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row][list] == 24) {
                    g.drawImage(buildImg[6], list * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list] - 1], list * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                }

            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData0[row - 1][list] == 32 || this.mapData0[row - 1][list] == 19 || this.mapData0[row - 1][list] == 23 || this.mapData0[row - 1][list] == 3 || this.mapData0[row - 1][list] == 4 || this.mapData0[row - 1][list] == 24)
        {
            if((row - 1) % 2 == 0) {
                if(this.mapData0[row - 1][list] == 32) {
                    g.drawImage(buildImg[8], list * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row - 1][list] == 23) {
                    g.drawImage(buildImg[5], list * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row - 1][list] == 24) {
                    g.drawImage(buildImg[6], list * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list] - 1], list * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row - 1][list] == 32) {
                    g.drawImage(buildImg[8], list * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 1][list] == 23) {
                    g.drawImage(buildImg[5], list * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 1][list] == 24) {
                    g.drawImage(buildImg[6], list * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list] - 1], list * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }

            }
        }
    }


    if(row + 1 >= 0 && row + 1 < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData0[row + 1][list] == 32 || this.mapData0[row + 1][list] == 19 || this.mapData0[row + 1][list] == 23 || this.mapData0[row + 1][list] == 3 || this.mapData0[row + 1][list] == 4 || this.mapData0[row + 1][list] == 24)
        {
            if((row + 1) % 2 == 0) {
                if(this.mapData0[row + 1][list] == 32) {
                    g.drawImage(buildImg[8], list * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row + 1][list] == 23) {
                    g.drawImage(buildImg[5], list * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row + 1][list] == 24) {
                    g.drawImage(buildImg[6], list * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list] - 1], list * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row + 1][list] == 32) {
                    g.drawImage(buildImg[8], list * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row + 1][list] == 23) {
                    g.drawImage(buildImg[5], list * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row + 1][list] == 24) {
                    g.drawImage(buildImg[6], list * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list] - 1], list * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row >= 0 && row < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData0[row][list + 1] == 32 || this.mapData0[row][list + 1] == 19 || this.mapData0[row][list + 1] == 23 || this.mapData0[row][list + 1] == 3 || this.mapData0[row][list + 1] == 4 || this.mapData0[row][list + 1] == 24)
        {
            if(row % 2 == 0) {
                if(this.mapData0[row][list + 1] == 32) {
                    g.drawImage(buildImg[8], (list + 1) * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row][list + 1] == 23) {
                    g.drawImage(buildImg[5], (list + 1) * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row][list + 1] == 24) {
                    g.drawImage(buildImg[6], (list + 1) * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list + 1] - 1], (list + 1) * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row][list + 1] == 32) {
                    g.drawImage(buildImg[8], (list + 1) * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row][list + 1] == 23) {
                    g.drawImage(buildImg[5], (list + 1) * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row][list + 1] == 24) {
                    g.drawImage(buildImg[6], (list + 1) * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row - 2 >= 0 && row - 2 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData0[row - 2][list + 1] == 32 || this.mapData0[row - 2][list + 1] == 19 || this.mapData0[row - 2][list + 1] == 23 || this.mapData0[row - 2][list + 1] == 3 || this.mapData0[row - 2][list + 1] == 4 || this.mapData0[row - 2][list + 1] == 24)
        {
            if((row - 2) % 2 == 0) {
                if(this.mapData0[row - 2][list + 1] == 32) {
                    g.drawImage(buildImg[8], (list + 1) * scrW - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 2][list + 1] == 23) {
                    g.drawImage(buildImg[5], (list + 1) * scrW - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 2][list + 1] == 24) {
                    g.drawImage(buildImg[6], (list + 1) * scrW - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 2][list + 1] - 1], (list + 1) * scrW - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row - 2][list + 1] == 32) {
                    g.drawImage(buildImg[8], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 2][list + 1] == 23) {
                    g.drawImage(buildImg[5], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 2][list + 1] == 24) {
                    g.drawImage(buildImg[6], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 2][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData0[row - 1][list + 1] == 32 || this.mapData0[row - 1][list + 1] == 19 || this.mapData0[row - 1][list + 1] == 23 || this.mapData0[row - 1][list + 1] == 3 || this.mapData0[row - 1][list + 1] == 4 || this.mapData0[row - 1][list + 1] == 24)
        {
            if((row - 1) % 2 == 0) {
                if(this.mapData0[row - 1][list + 1] == 32) {
                    g.drawImage(buildImg[8], (list + 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 1][list + 1] == 23) {
                    g.drawImage(buildImg[5], (list + 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 1][list + 1] == 24) {
                    g.drawImage(buildImg[6], (list + 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list + 1] - 1], (list + 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row - 1][list + 1] == 32) {
                    g.drawImage(buildImg[8], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 1][list + 1] == 23) {
                    g.drawImage(buildImg[5], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 1][list + 1] == 24) {
                    g.drawImage(buildImg[6], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        // Last come the buildings of mapData2: value 5, then value 3 in several cells, then value
        // 1, each with the offsets drawBuild uses on map 6.
        if(this.mapData2[row - 1][list - 1] == 5 )
        {
            if((row - 1) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 1][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 12, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 1][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 12,   0);
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData2[row - 1][list] == 3 )
        {
            if((row - 1) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 1][list] - 1], list * scrW - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 1][list] - 1], list * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row - 2 >= 0 && row - 2 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData2[row - 2][list + 1] == 3 )
        {
            if((row - 2) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 2][list + 1] - 1], (list + 1) * scrW - mapX + 0 + 12 - 8, (row - 2) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 2][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 2) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row >= 0 && row < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData2[row][list] == 3 )
        {
            if(row % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row][list] - 1], list * scrW - mapX + 0 + 12 - 8, row * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row][list] - 1], list * scrW + scrW / 2 - mapX + 0 + 12 - 8, row * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row - 3 >= 0 && row - 3 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData2[row - 3][list + 1] == 3 )
        {
            if((row - 3) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 3][list + 1] - 1], (list + 1) * scrW - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 3][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData2[row - 1][list + 1] == 3 )
        {
            if((row - 1) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 1][list + 1] - 1], (list + 1) * scrW - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 1][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row + 1 >= 0 && row + 1 < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData2[row + 1][list] == 3 )
        {
            if((row + 1) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row + 1][list] - 1], list * scrW - mapX + 0 + 12 - 8, (row + 1) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row + 1][list] - 1], list * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row + 1) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row + 1 >= 0 && row + 1 < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        if(this.mapData2[row + 1][list - 1] == 3 )
        {
            if((row + 1) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row + 1][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row + 1) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row + 1][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row + 1) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row >= 0 && row < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData2[row][list + 1] == 3 )
        {
            if(row % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row][list + 1] - 1], (list + 1) * scrW - mapX + 0 + 12 - 8, row * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, row * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData2[row - 1][list + 1] == 3 )
        {
            if((row - 1) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 1][list + 1] - 1], (list + 1) * scrW - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 1][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list + 2 >= 0 && list + 2 < this.mapW)
    {
        if(this.mapData2[row - 1][list + 2] == 3 )
        {
            if((row - 1) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 1][list + 2] - 1], (list + 2) * scrW - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 1][list + 2] - 1], (list + 2) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row - 3 >= 0 && row - 3 < this.mapH && list + 2 >= 0 && list + 2 < this.mapW)
    {
        if(this.mapData2[row - 3][list + 2] == 3 )
        {
            if((row - 3) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 3][list + 2] - 1], (list + 2) * scrW - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 3][list + 2] - 1], (list + 2) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
   }

    // Value 1 buildings are drawn 34 pixels below their cell's top, as in drawBuild.
    if(row - 2 >= 0 && row - 2 < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        if(this.mapData2[row - 2][list - 1] == 1 )
        {
            if((row - 2) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 2][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row - 2) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 2][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 2) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

    if(row - 3 >= 0 && row - 3 < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData2[row - 3][list] == 1 )
        {
            if((row - 3) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 3][list] - 1], list * scrW - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 3][list] - 1], list * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

    if(row - 4 >= 0 && row - 4 < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData2[row - 4][list] == 1 )
        {
            if((row - 4) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 4][list] - 1], list * scrW - mapX + 0 + 12 - 8, (row - 4) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 4][list] - 1], list * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 4) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

    if(row - 5 >= 0 && row - 5 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData2[row - 5][list + 1] == 1 )
        {
            if((row - 5) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 5][list + 1] - 1], (list + 1) * scrW - mapX + 0 + 12 - 8, (row - 5) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 5][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 5) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

    if(row - 6 >= 0 && row - 6 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData2[row - 6][list + 1] == 1 )
        {
            if((row - 6) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 6][list + 1] - 1], (list + 1) * scrW - mapX + 0 + 12 - 8, (row - 6) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 6][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 6) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

    if(row - 6 >= 0 && row - 6 < this.mapH && list - 2 >= 0 && list - 2 < this.mapW)
    {
        if(this.mapData2[row - 6][list - 2] == 1 )
        {
            if((row - 6) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 6][list - 2] - 1], (list - 2) * scrW - mapX + 0 + 12 - 8, (row - 6) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 6][list - 2] - 1], (list - 2) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 6) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

    if(row - 4 >= 0 && row - 4 < this.mapH && list - 2 >= 0 && list - 2 < this.mapW)
    {
        if(this.mapData2[row - 4][list - 2] == 1 )
        {
            if((row - 4) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 4][list - 2] - 1], (list - 2) * scrW - mapX + 0 + 12 - 8, (row - 4) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 4][list - 2] - 1], (list - 2) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 4) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

    if(row - 5 >= 0 && row - 5 < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        if(this.mapData2[row - 5][list - 1] == 1 )
        {
            if((row - 5) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 5][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row - 5) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 5][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 5) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

}
	Image_Load il;
	
	public void drawCursorImg(Graphics g){
		// The cursor's top-left corner is the target enemy's position.
		g.drawImage(cursorImg, cursorX, cursorY, 0);
	}
	
	public void drawHeroSkill(Graphics g){
		// THUNDER hits the chosen target with a strip of five frames, and WIND hits each living
		// enemy with a strip of four. In both, the clip shows one frame and heroSkillMoveX moves
		// the strip left one frame per step. Other skills draw one image per projectile at
		// heroSkillX, heroSkillY.
		if(hero.state!=Liangzhu_Hero.THUNDER){
			if(hero.state==Liangzhu_Hero.WIND){
				for(int i=0;i<npcNum;i++){
					if(npc[i].drawBool){
						g.setClip(npc[i].x-8, npc[i].y-72, heroSkill[0].getWidth()/4, heroSkill[0].getHeight());
						g.drawImage(heroSkill[0], npc[i].x+hero.heroSkillMoveX-8, npc[i].y-72, 0);
					}
				}
			}else{
				for(int i=0;i<npcNum;i++){
					if(npc[i].drawBool){
						// Here heroSkillMoveX selects the frame image and its butterflyOffsetX, and it
						// must stay within both arrays.
						g.drawImage(heroSkill[hero.heroSkillMoveX], hero.heroSkillX[i]+0+butterflyOffsetX[hero.heroSkillMoveX], hero.heroSkillY[i]-50, 0);
					}
				}
			}
		}else{
			// For a strip 300 pixels wide each frame is 60, and heroSkillMoveX steps through 0,
			// -60 and so on to -300, where state 20 ends the skill.
			g.setClip(npc[actionNpcId].x+0, npc[actionNpcId].y-66, heroSkill[0].getWidth()/5, heroSkill[0].getHeight());
			g.drawImage(heroSkill[0], npc[actionNpcId].x+0+hero.heroSkillMoveX, npc[actionNpcId].y-66, 0);
		}
		g.setClip(0,0,WIDTH,HEIGHT);
	}
	
	public void drawNpcSkill(Graphics g){
		// Types 1 and 7 play a four-frame strip over the hero; types 2 and 5 draw the current
		// frame at the moving skillX, skillY; type 11 centers each frame on the width of frame 0.
		// skillOffsetX and skillOffsetY come from the enemy.
		switch(npc[game_npcselect].npcType){
		case 1:
		case 7:
			g.setClip(hero.x+npc[game_npcselect].skillOffsetX, hero.y+npc[game_npcselect].skillOffsetY-npcSkill[0].getHeight(), npcSkill[0].getWidth()/4, npcSkill[0].getHeight());
			g.drawImage(npcSkill[0], hero.x+npc[game_npcselect].skillOffsetX+npc[game_npcselect].skillMoveX, hero.y+npc[game_npcselect].skillOffsetY-npcSkill[0].getHeight(), 0);
			break;
		case 2:
		case 5:
			g.drawImage(npcSkill[npc[game_npcselect].skillMoveX], npc[game_npcselect].skillX+npc[game_npcselect].skillOffsetX, npc[game_npcselect].skillY+npc[game_npcselect].skillOffsetY, 0);
			break;
		case 11:
			g.drawImage(npcSkill[npc[game_npcselect].skillMoveX], npc[game_npcselect].skillX+npc[game_npcselect].skillOffsetX+(npcSkill[0].getWidth()-npcSkill[npc[game_npcselect].skillMoveX].getWidth())/2, npc[game_npcselect].skillY+npc[game_npcselect].skillOffsetY, 0);
			break;
		}
	}
	
	protected void paintAll() {
		// Clears the buffer to black and draws only the current state. The map states draw the
		// ground, buildings, peddler, mission NPCs, hero and foreground in that order, then the
		// overlay of the sub-state.
		clean(gr);
		gr.setFont(font);
		switch (gameState) {
		case 1:
			menu.drawLogo(gr);
			break;
		case 2:
			menu.drawMusicImg(gr);
			break;
		case 3:
			menu.drawMenu(gr);
			break;
		case 4:
		case 10:
			if(il!=null){
				il.drawLoad(gr);
			}
			break;
		case 5:
		case 6:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
			drawMap(gr);
			drawBuild(gr);
			drawPeddlery(gr);
			if(mNpc!=null){
				for(int i=0;i<mNpcNum;i++){
					mNpc[i].drawMissionNpc(gr);
				}
			}
			hero.drawDust(gr);
			drawBuild2(gr);
			// The notice covers the bottom of the screen while the last blocked step points at a
			// tile marked 2.
			if(drawTextCue){
				gr.setColor(0x000000);
				gr.fillRect(0, HEIGHT-textCoteImg.getHeight(), textCoteImg.getWidth(), textCoteImg.getHeight());
				gr.drawImage(textCoteImg, 0, HEIGHT-textCoteImg.getHeight(), 0);
				gr.setColor(0xffffff);
				drawWin(gr, (textCoteImg.getWidth()-font.stringWidth("神")*12)/2, HEIGHT-textCoteImg.getHeight()+(textCoteImg.getHeight()-font.getHeight()*1)/2, 12,"此地圖在目前版本尚未開放");
			}
			if(gameState==6){
				menu.drawRunMenu(gr);
			}else if(gameState==32||gameState==33){
				drawGoods(gr);
				if(gameState==33){
					drawGoodsIntro(gr,(Liangzhu_Props)vector.elementAt(game_actiongoods));
				}
			}else if(gameState==34){
				drawHeroState(gr);
			}else if(gameState==35){
				drawRunSystem(gr);
			}else if(gameState==36){
				drawText(gr);
			}else if(gameState==38){
				shop.drawShop(gr);
			}
			break;
		case 7:
			gr.setColor(0xff0000);
			drawWin(gr, winTextX+(WIDTH-font.stringWidth("神")*TEXTNUM)/2, winTextY, TEXTNUM, winText);
			break;
		case 11:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
			// Battle draws the background, then every actor in train order, so the one lowest on
			// screen is drawn last and on top.
			gr.drawImage(background, 0, 0, 0);
			for(int i=0;i<heroNpcNum;i++){
				if(train[i]==heroNpcNum){
					hero.drawDustAct(gr);
				}else{
					npc[train[i]].drawNpc(gr);
				}
			}
			if(gameState==13){
				menu.drawActionMenu(gr);
			}else if(gameState==14){
				menu.drawActionSkill(gr);
			}else if(gameState==15){
				drawCursorImg(gr);
			}else if(gameState==20){
				drawHeroSkill(gr);
			}else if(gameState==25||gameState==26){
				drawNpcSkill(gr);
			}else if(gameState==28||gameState==31){
				drawGoods(gr);
				if(gameState==31){
					drawGoodsIntro(gr,(Liangzhu_Props)vector.elementAt(game_actiongoods));
				}
			}else if(gameState==29){
				drawHeroDieImg(gr);
			}else if(gameState==18){
				// Damage numbers rise as numImgY falls: one number for a single hit, one for each
				// living enemy for an area skill, and one over the hero when the hero is struck.
				switch (game_hit) {
				case 1:
					drawNum(gr, OutLife , npc[actionNpcId].x+npc[actionNpcId].numImgOffsetX, npc[actionNpcId].y+npc[actionNpcId].numImgOffsetY+numImgY, numImg);
					break;
				case 2:
					for(int i=0;i<npcNum;i++){
						if(npc[i].drawBool){
							drawNum(gr, OutLifeS[i] , npc[i].x+npc[i].numImgOffsetX, npc[i].y+npc[i].numImgOffsetY+numImgY, numImg);
						}
					}
					break;
				case 3:
					drawNum(gr, OutLife , hero.x-8, hero.y+0+numImgY, numImg);
					break;
				}
			}else if(gameState==30){
				drawHeroWin(gr);
			}
			break;
		case 12:
			menu.drawMenuMusicImg(gr);
			break;
		case 39:
		case 40:
			if(il!=null){
				il.drawStopLoad(gr);
			}
			break;
		case 41:
			// The scroll wraps once all rows of the text, its length over characters per line plus
			// one, have passed the top. At 20 characters per line and 14-pixel rows, 150
			// characters make 8 rows, so the text restarts once it is above -112.
			taleStrY--;
			if(taleStrY<-(text.taleStr.length()/(WIDTH/font.stringWidth("神"))+1)*font.getHeight()){
				taleStrY=HEIGHT;
			}
			drawWin(gr, (WIDTH-(WIDTH/font.stringWidth("神"))*font.stringWidth("神"))/2, taleStrY, WIDTH/font.stringWidth("神"), text.taleStr);
			break;
		case 42:
			gr.setColor(0xffffff);
			// Each map has its own story text; the six cases differ only in the string they
			// scroll.
			switch (mapCake) {
			case 1:
				taleStrY--;
				if(taleStrY<-(text.mapCake1Str.length()/(WIDTH/font.stringWidth("神"))+1)*font.getHeight()){
					taleStrY=HEIGHT;
				}
				drawWin(gr, (WIDTH-(WIDTH/font.stringWidth("神"))*font.stringWidth("神"))/2, taleStrY, WIDTH/font.stringWidth("神"), text.mapCake1Str);
				break;
			case 2:
				taleStrY--;
				if(taleStrY<-(text.mapCake2Str.length()/(WIDTH/font.stringWidth("神"))+1)*font.getHeight()){
					taleStrY=HEIGHT;
				}
				drawWin(gr, (WIDTH-(WIDTH/font.stringWidth("神"))*font.stringWidth("神"))/2, taleStrY, WIDTH/font.stringWidth("神"), text.mapCake2Str);
				break;
			case 3:
				taleStrY--;
				if(taleStrY<-(text.mapCake3Str.length()/(WIDTH/font.stringWidth("神"))+1)*font.getHeight()){
					taleStrY=HEIGHT;
				}
				drawWin(gr, (WIDTH-(WIDTH/font.stringWidth("神"))*font.stringWidth("神"))/2, taleStrY, WIDTH/font.stringWidth("神"), text.mapCake3Str);
				break;
			case 4:
				taleStrY--;
				if(taleStrY<-(text.mapCake4Str.length()/(WIDTH/font.stringWidth("神"))+1)*font.getHeight()){
					taleStrY=HEIGHT;
				}
				drawWin(gr, (WIDTH-(WIDTH/font.stringWidth("神"))*font.stringWidth("神"))/2, taleStrY, WIDTH/font.stringWidth("神"), text.mapCake4Str);
				break;
			case 5:
				taleStrY--;
				if(taleStrY<-(text.mapCake5Str.length()/(WIDTH/font.stringWidth("神"))+1)*font.getHeight()){
					taleStrY=HEIGHT;
				}
				drawWin(gr, (WIDTH-(WIDTH/font.stringWidth("神"))*font.stringWidth("神"))/2, taleStrY, WIDTH/font.stringWidth("神"), text.mapCake5Str);
				break;
			case 6:
				taleStrY--;
				if(taleStrY<-(text.mapCake6Str.length()/(WIDTH/font.stringWidth("神"))+1)*font.getHeight()){
					taleStrY=HEIGHT;
				}
				drawWin(gr, (WIDTH-(WIDTH/font.stringWidth("神"))*font.stringWidth("神"))/2, taleStrY, WIDTH/font.stringWidth("神"), text.mapCake6Str);
				break;
			}
			break;
		}
	}

	public void paint(Graphics g) {
		// Everything is drawn into the buffer first and copied with one drawImage, so a frame
		// never shows half drawn.
		paintAll();
		g.drawImage(offImage, 0, 0, 0);
	}

    /**
     * Length of the last tick in milliseconds, wait included.
     */
    public int timer;
    /**
     * Time at which the current tick began.
     */
    public long tickStart;
    /**
     * Loading states 4 and 10 move on once gameCount is above this, after 21 ticks. init and
     * initAction have steps only up to 10, so the remaining ticks just show the loading screen.
     */
    public static int GAMECOUNT = 20;

	/**
	 * The loop holds the lock on thread for its whole life, but for the waits between ticks, and
	 * never exits. Each pass runs one tick of the current state, then repaints.
	 */
	public void run () {
		synchronized(thread){
			while(true){

                tickStart = System.currentTimeMillis();

                switch (gameState) {

					case 1:

						// Logo: at tick 5 the logo image is swapped for log1.png, and after 15
						// ticks the music choice screen follows.
						gameCount++;
						if (gameCount == 5) {
                            menu.logImg = null;
                            System.gc();

                            try {
                                menu.logImg = Image.createImage("/log1.png");
							} catch (Exception e) {
                                System.out.println("e: " + e);
							}
						}

						if (gameCount > 15) {
                            menu.cleanLog();
                            gameState = 2;
                            menu.createMusicImg();
						}
						break;

					case 2:

						// Every second tick moves menu.musicNum[1] by 2: up through tick 8 and
						// down from tick 10 through 16, where the count restarts, so the value
						// returns to its start every 16 ticks.
						gameCount++;
						if (gameCount % 2 == 0 && gameCount <= 8) {
                            menu.musicNum[1]+=2;
						} else if (gameCount % 2 == 0 && gameCount >= 8) {
                            menu.musicNum[1]-=2;
							if (gameCount == 16) {
								gameCount = 0;
							}
						}
						break;

					case 4:
					    // init runs before gameCount is incremented, so the first call performs
					    // step 0.
					    init();

						// 计数器
						gameCount++;
						if (gameCount > GAMECOUNT) {
							il.load = null;
                            il = null;
                            System.gc();
                            gameCount = 0;

                            //判断关卡
							if (mapCake == 6 && mapX == 800 && mapY == 624) {
								// Arriving at 800,624 on map 6 opens the mission dialogue. Maps of
								// random-battle missions go straight to walking, and all others
								// open the mission's dialogue.
								createText(text.missionText[mission]);
                                gameState = 36;
								break;
							}
                            if (mission == 5 || mission == 11 || mission == 16
								|| mission == 22 || mission == 25) {
                                gameState = 5;
                            }else{
								createText(text.missionText[mission]);
                                gameState = 36;
							}


						}// if end
						break;

					case 5:
					case 37:
						
						try {
							//测试城市
                            if (37 == gameState && mission == 0) {
                                // In state 37 the first mission waits for the hero to reach
                                // 384,352, then advances and opens the next dialogue with the hero
                                // facing left.
                                if (mapX == 384 && mapY == 352 && hero.state != Liangzhu_Hero.LEFTWAIT) {
									mission++;
									createText(text.missionText[mission]);
                                    hero.setState(Liangzhu_Hero.LEFTWAIT);
                                    gameState = 36;
                                } else if (mapX != 384 && mapY != 352 && hero.state != Liangzhu_Hero.DOWN) {
                                    hero.setState(Liangzhu_Hero.DOWN);
								}
							}
							// 英雄攻击动作不被打断
							if (stepCount == 0) {
								heroAfoul();
							}
							// heroAfoul may have just set stepCount to 1; this check then moves
							// the map in the same tick, so a step starts without delay.
							if (stepCount != 0) {
								heroMove();
							}
							// 英雄停止动作
							if (stepCount == 0 && !twoBool
									&& !fourBool && !sixBool && !eightBool) {
								hero.stopTick();
							}
							// 英雄移动动作
							hero.tick();

							
							// 进入战斗场景，生成随机数，当生成特定随机数时进行、触发随机主将战斗
							if (stepCount == 0 &&
                                    (twoBool || fourBool || sixBool || eightBool)
                                    && (mission == 5 || mission == 11
                                    || mission == 16 || mission == 22 || mission == 25))  {

								// Only missions 5, 11, 16, 22 and 25 allow random battles, rolled
								// at step boundaries while a direction is held.
								randomNum = getRandom(100);
								if (randomNum == 5 || randomNum == 25 || randomNum == 55
										|| randomNum == 66 || randomNum == 88) {
                                    createImage_Load();
                                    gameState = 40;
								}
							}
							if (mission == 25 && mapCake == 5 && mapX == 576 && mapY == 64
								&& stepCount == 0) {
                                if (hero.grade >= 22) {
									// 英雄不移动了
									twoBool = false;
                                    fourBool = false;
                                    sixBool = false;
                                    eightBool = false;
                                    hero.stopTick();
                                    hero.tick();
									
									// 切换地图
                                    createImage_Load();
                                    mapCake = 6;
                                    mapX = 480;
                                    mapY = 464;
                                    hero.setState(Liangzhu_Hero.UPWAIT);
                                    gameState = 39;
								} else {
									twoBool = false;
                                    fourBool = false;
                                    sixBool = false;
                                    eightBool = false;
                                    hero.stopTick();
                                    hero.tick();
									
									createText(text.missionText[5]);
                                    gameState = 36;

								}
							}
							// Two spots on map 6 both lead to 800,624, where the dialogue of the
							// last mission starts on arrival.
							if (mission == 25 && mapCake == 6
								&& ((mapX == 896 && mapY == 192) || (mapX == 864 && mapY == 208))
								&& stepCount == 0) {
								// 英雄不移动了
								twoBool = false;
                                fourBool = false;
                                sixBool = false;
                                eightBool = false;
                                hero.stopTick();
                                hero.tick();

								// 切换地图
                                createImage_Load();
                                mapCake = 6;
                                mapX = 800;
                                mapY = 624;
                                hero.setState(Liangzhu_Hero.UPWAIT);
                                gameState = 39;
							}

						} catch (Exception e) {
						    System.out.println(e);
						}
						break;

				case 7:

                        // The wrap point counts the ending text's rows as its length over 8, the
                        // TEXTNUM it is drawn with.
                        winTextY--;

						if (winTextY < -winText.length()/8*font.getHeight()) {
                            winTextY=HEIGHT;
                            game_winBool = true;
						}
						break;
					
					case 10:
						
						initAction();
						// 计数器
						gameCount++;
						if (gameCount > GAMECOUNT) {
							il.load = null;
                            il = null;
                            System.gc();

							menu.createActionMenu();
							gameCount = 0;
                            gameState = 13;
						}
						break;

					case 11:

						trainRun();
						heroAct.dh();
						for (int i = 0; i < npcNum; i++) {
							npcAct[i].dh();
						}
						break;

					case 16:

						// For 8 ticks the hero moves a tenth of the way from its battle spot to
						// the target on each tick, stopping about 80 percent of the way there. A
						// target 100 pixels to the right moves it 10 pixels per tick, 80 in total.
						gameCount++;
						if (gameCount < 9) {
                            hero.x += (npc[actionNpcId].x - hero.actionX) / 10;
                            hero.y += (npc[actionNpcId].y - hero.actionY) / 10;
							heroAct.dh();
						} else {
                            hero.setState(Liangzhu_Hero.ATTACK);
							createHeroAct();
                            gameState = 17;
						}
						break;

					case 17:

						// The attack plays once to its last frame. Then the hero returns to its
						// spot, the target switches to hurt state 5 and the damage is computed.
						if (heroAct.frame_index != heroAct.ad.ani[heroAct.id].length - 1) {
							heroAct.dh();
						} else {
                            hero.setState(Liangzhu_Hero.WAIT);
                            hero.x = hero.actionX;
                            hero.y = hero.actionY;
							createHeroAct();
                            npc[actionNpcId].setState(5);

							createNpcAct(actionNpcId);
							createNumImg();
							outLifeFinishing();
                            gameState = 18;
							gameCount = 0;
						}
						break;

					case 18:

						switch (game_hit) {
						case 1:
							numImgY--;
							for (int i = 0; i < npcNum; i++) {
								// 是否显示NPC
								if (npc[i].drawBool) {
									if (i != actionNpcId) {
										npcAct[i].dh();
									} else {
										// The target plays its hurt animation through once while
										// the other enemies keep animating.
										if (npcAct[i].frame_index != npcAct[i].ad.ani[npcAct[i].id].length - 1) {
											npcAct[i].dh();
										} else {
											if (numImgY == numImgCount) {
												
											}
											// When the target's hurt animation reaches its last
											// frame, the target goes back to state 4.
											npc[actionNpcId].setState(4);
											createNpcAct(actionNpcId);
										}
									}
								}
							}
							// 清除数字动画
							if (numImgY == numImgCount) {
								// The damage number is cleared only when numImgY equals -10
								// exactly, so createNumImg must leave it above -10; it then falls
								// by 1 per tick until it hits that value.
								cleanNumImg();
								// 清除寿命被减动画
                                outLifeFinishing2();

								// With enemies left, the enemy phase starts from slot -1. With
								// none left it is a victory: 50 money, the banner, and the first
								// drop handled at once.
								if(npcBeingNum != 0){
                                    game_npcselect = -1;
                                    gameState = 21;
								}else{
                                    gameCount = 0;
                                    game_herowin = 0;
                                    getgoodsNum = -1;
                                    hero.money += 50;
									
                                    createHeroWin();
									getGoods();

                                    gameState = 30;
								}
							}
							break;
						case 2:
							numImgY--;
							for (int i = 0; i < npcNum; i++) {
								// 是否显示NPC
								if (npc[i].drawBool) {
									// Every hit enemy plays its hurt animation and goes back to
									// state 4 once that animation has ended and the number has
									// finished.
									if (npcAct[i].frame_index != npcAct[i].ad.ani[npcAct[i].id].length - 1) {
										npcAct[i].dh();
									} else {
										if (numImgY == numImgCount) {
											npc[i].setState(4);
											createNpcAct(i);
										}
									}
								}
							}

							// 清除数字动画
							if (numImgY == numImgCount) {
								cleanNumImg();
								// 清除寿命被减动画
                                outLifeFinishing2();

								if(npcBeingNum != 0){
                                    game_npcselect = -1;
                                    gameState = 21;
								}else{
                                    gameCount = 0;
                                    game_herowin = 0;
                                    getgoodsNum = -1;
                                    hero.money += 50;
									
									createHeroWin();
									getGoods();

                                    gameState = 30;

								}

							}
							break;
						case 3:
							numImgY--;
							// When the hero is struck, the hero's recovery animation finishes
							// while the number rises. At 0 life the defeat screen begins, and with
							// it the defeat track when music is on.
							if (heroAct.frame_index != heroAct.ad.ani[heroAct.id].length - 1) {
								heroAct.dh();
							}
							// 清除数字动画
							if (numImgY == numImgCount) {
								cleanNumImg();
								// 清除寿命被减动画
								outLifeFinishing2();
								// 英雄寿命<=0
								if(hero.life <=0){
									createHeroDie();
									if(musicSize != 0){
                                        loadmusic(4);
                                        play(true);
									}
									
                                    gameState = 29;
								}else{
                                    hero.setState(Liangzhu_Hero.WAIT);
									createHeroAct();
                                    gameState = 21;
								}
								
							}

							break;
						default:
							break;
						}

						break;

					case 19:
						// The cast animation plays to its last frame before the skill's
						// projectiles are built.
						if (heroAct.frame_index != heroAct.ad.ani[heroAct.id].length - 1) {
							heroAct.dh();
						} else {
							createHeroSkill();
                            gameState = 20;
						}
						break;

					case 20:
						
						gameCount++;
						if (gameCount % 3 == 0) {
							// 远距离、范围
							if (hero.state == Liangzhu_Hero.THUNDER && hero.heroSkillMoveX != -heroSkill[0].getWidth()) {
								// Movement ends only when heroSkillMoveX lands exactly on the
								// negative image width. Its start value must therefore differ from
								// that by a whole multiple of width/5 (width/4 for WIND).
								hero.heroSkillMoveX -= heroSkill[0].getWidth() / 5;
							} else if (hero.state == Liangzhu_Hero.WIND && hero.heroSkillMoveX != -heroSkill[0].getWidth()) {
								hero.heroSkillMoveX -= heroSkill[0].getWidth() / 4;
							} else if (hero.state == Liangzhu_Hero.BUTTERFLY && hero.heroSkillX[0] < npc[0].x) {
								hero.heroSkillMoveX++;
								for (int i = 0; i < npcNum; i++) {
									hero.heroSkillX[i] += (npc[i].x - hero.actionX) / 10;
									hero.heroSkillY[i] += (npc[i].y - hero.actionY) / 10;
								}
								if (hero.heroSkillMoveX > heroSkill.length - 1) {
									hero.heroSkillMoveX = 0;
								}
							} else {// 恢复所有
								cleanHeroSkill();
                                hero.setState(Liangzhu_Hero.WAIT);
								hero.x = hero.actionX;
								hero.y = hero.actionY;
								createHeroAct();
							    // noteActionState 2 is the single-target skill chosen with the
							    // cursor; the other skills hurt every living enemy.
							    if (2 != hero.noteActionState) {
									for (int i = 0; i < npcNum; i++) {
										if (npc[i].drawBool) {
											npc[i].setState(5);
                                            createNpcAct(i);
										}
									}
								} else {
									npc[actionNpcId].setState(5);
                                    createNpcAct(actionNpcId);

								}
								createNumImg();
								outLifeFinishing();
                                gameState = 18;
                                gameCount = 0;
							}
						}
						break;

					case 21:

                        trainNpc();
						break;
					case 22:
						
						gameCount++;
						// The same approach as state 16, from the enemy's saved position noteX,
						// noteY toward the hero's spot.
						if (gameCount < 9) {
							npc[game_npcselect].x -= (npc[game_npcselect].noteX - hero.actionX) / 10;
							npc[game_npcselect].y -= (npc[game_npcselect].noteY - hero.actionY) / 10;
							npcAct[game_npcselect].dh();
						} else {
							npc[game_npcselect].setState(npc[game_npcselect].noteNpcState);
							createNpcAct(game_npcselect);
                            gameState = 23;
						}
						break;
					case 23:

						// The blow plays to its last frame; then the enemy returns to its saved
						// position and the hero plays its recovery animation while the damage is
						// computed.
						if (npcAct[game_npcselect].frame_index != npcAct[game_npcselect].ad.ani[npcAct[game_npcselect].id].length - 1) {
							npcAct[game_npcselect].dh();
						} else {
                            npc[game_npcselect].setState(4);
                            npc[game_npcselect].x = npc[game_npcselect].noteX;
 							npc[game_npcselect].y = npc[game_npcselect].noteY;
							createNpcAct(game_npcselect);
                            hero.setState(Liangzhu_Hero.RECOVERY);
							createHeroAct();
							createNumImg();
							outLifeFinishing();
                            gameState = 18;
							gameCount = 0;
						}

						break;
					case 24:
						
						// The cast animation plays to its last frame before the projectile is
						// built.
						if (npcAct[game_npcselect].frame_index != npcAct[game_npcselect].ad.ani[npcAct[game_npcselect].id].length - 1) {
							npcAct[game_npcselect].dh();
						} else {
							createNpcSkill();
                            gameState = 25;
						}
						break;
					case 25:
						
						gameCount++;
						if (gameCount % 3 == 0) {
							// Projectiles advance only on every third tick.
							switch (npc[game_npcselect].npcType) {
							case 1:
							case 7:
								// Types 1 and 7 move the strip until it reaches minus its width,
								// as THUNDER does.
								if (npc[game_npcselect].skillMoveX != -npcSkill[0].getWidth()) {
									npc[game_npcselect].skillMoveX -= npcSkill[0].getWidth() / 4;
								} else {
									cleanNpcSkill();
									npc[game_npcselect].setState(4);
									createNpcAct(game_npcselect);
                                    hero.setState(Liangzhu_Hero.RECOVERY);
									createHeroAct();
									createNumImg();
									outLifeFinishing();
                                    gameState = 18;
                                    gameCount = 0;
								}
								break;
							case 2:
							case 5:
								npc[game_npcselect].skillMoveX++;
								if (npc[game_npcselect].skillMoveX >= npcSkill.length) {
									npc[game_npcselect].skillMoveX = 0;
								}
								// Types 2 and 5 cycle frames and fly 9 moves, at gameCount 3 to
								// 27, each a tenth of the way; at gameCount 30 the blow lands.
								if (gameCount / 3 < 10) {
									npc[game_npcselect].skillX -= (npc[game_npcselect].noteX - hero.actionX) / 10;
									npc[game_npcselect].skillY -= (npc[game_npcselect].noteY - hero.actionY) / 10;
								} else {
									cleanNpcSkill();
									npc[game_npcselect].setState(4);
									createNpcAct(game_npcselect);
                                    hero.setState(Liangzhu_Hero.RECOVERY);
									createHeroAct();
									createNumImg();
									outLifeFinishing();
                                    gameState = 18;
                                    gameCount = 0;
								}
								break;
							default:
								break;
							}
						}						
						break;
						
					case 26:

						gameCount++;

						npcAct[game_npcselect].dh();
						if (gameCount % 3 == 0) {
							// Type 11's projectile falls 10 pixels on every third tick from 100
							// pixels above the hero's spot, switches to frame 1 once y reaches 200
							// and lands at 240.
							if (npc[game_npcselect].skillY < 240) {
								npc[game_npcselect].skillY += 10;
								if (npc[game_npcselect].skillY >= 200) {
									npc[game_npcselect].skillMoveX = 1;
								}
							} else {
								cleanNpcSkill();
								npc[game_npcselect].setState(4);
								createNpcAct(game_npcselect);
                                hero.setState(Liangzhu_Hero.RECOVERY);
								createHeroAct();
								createNumImg();
								outLifeFinishing();
                                gameState = 18;
                                gameCount = 0;
							}
						}

						break;
						
					case 27:
						// Type 7 lands when its animation ends; type 11 lands after 21 ticks.
						if (npc[game_npcselect].npcType == 7) {
							if (npcAct[game_npcselect].frame_index != npcAct[game_npcselect].ad.ani[npcAct[game_npcselect].id].length - 1) {
								npcAct[game_npcselect].dh();
							} else {
								npc[game_npcselect].x = npc[game_npcselect].noteX;
								npc[game_npcselect].y = npc[game_npcselect].noteY;
								npc[game_npcselect].setState(4);
								createNpcAct(game_npcselect);
                                hero.setState(Liangzhu_Hero.RECOVERY);
								createHeroAct();
								createNumImg();
								outLifeFinishing();
                                gameState = 18;
								gameCount = 0;
							}
							break;
						}

						gameCount++;
						npcAct[game_npcselect].dh();
						if (gameCount > 20) {
							npc[game_npcselect].x = npc[game_npcselect].noteX;
							npc[game_npcselect].y = npc[game_npcselect].noteY;
							npc[game_npcselect].setState(4);
							createNpcAct(game_npcselect);
                            hero.setState(Liangzhu_Hero.RECOVERY);
							createHeroAct();
							createNumImg();
							outLifeFinishing();
                            gameState = 18;
                            gameCount = 0;
						}
						break;

					case 29:
						gameCount++;

						// The banner slides down 4 pixels per tick for 29 ticks (116 pixels),
						// rests at tick 30, then rises 16 pixels over ticks 31 to 34.
						if (gameCount < 30) {
							heroDieImgY += 4;
						} else if (gameCount > 30 && gameCount < 35) {
							heroDieImgY -= 4;
						}
						break;
					case 30:
						gameCount++;


						if (gameCount < 30) {
							heroWinImgY += 4;
						} else if (gameCount > 30 && gameCount < 35) {
							heroWinImgY -= 4;
						}
						break;
					case 31:
						
						goodsIntroY--;

						// The description restarts three lines down once all its lines, its length
						// over goodsIntroNum plus one, have scrolled past.
						if (goodsIntroY < -font.getHeight() * (((Liangzhu_Props) vector.elementAt(game_actiongoods)).show.length()
								/ goodsIntroNum + 1)) {
							goodsIntroY = font.getHeight()*3;
						}
						break;

					case 33:
						
						goodsIntroY--;

						if (goodsIntroY < -font.getHeight() * (((Liangzhu_Props) vector.elementAt(game_actiongoods)).show.length()
								/ goodsIntroNum + 1)) {
							goodsIntroY = font.getHeight()*3;
						}
						break;

					case 36:
						keyText(2);
						break;

					case 39:
					case 40:
						gameCount++;
						// Waits six ticks, then frees the resources of every screen so the next
						// load starts from an empty scene.
						if (gameCount > 5) {
							cleanText();
							cleanScene();
							menu.cleanMenu();
							menu.cleanActionMenu();
							menu.cleanActionSkill();
							cleanAction();
							cleanHeroWin();
							
							gameCount = 0;

							// The pause state decides whether a map or a battle is loaded next.
							if(gameState == 39){
                                gameState = 4;
							}else{
                                gameState = 10;
							}
						}
						break;

					default:
						break;
				} // switch (gameState)

				repaint();
				
				try {
					// A 50 ms wait caps the loop at about 20 ticks a second, so GAMECOUNT 20
					// means at least one second of loading. Keys are handled while it waits.
					thread.wait(50);
                    // timer counts from the start of the tick, including the wait, so it is never
                    // below about 50.
                    timer = (int) (System.currentTimeMillis() - tickStart);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}// while
		}// sync
	}// run method
  
   /**
    * Static cache of mirrored images, keyed by "TI" plus the name passed to TransImageCache.
    */
   private static Cache TransedImgCache=new Cache(140);
   
   
   public void heroAfoul()
     {
      // Works out the tile the hero's next step would enter from its screen position, the map
      // scroll and hero.moveX, hero.moveY, with signs set by the walking direction. Rows are 16
      // pixels high, and on odd rows half a tile, 32 pixels, is taken off before dividing by 64.
      // The tile is clamped into the map; values 1 and 2 in mapData1 block the step, and any other
      // value starts one and records row and list.
      int row=0,list=0;
      drawTextCue=false;
      switch(hero.state)
        {
         case Liangzhu_Hero.UP: 
                 // Example: if hero.y + mapY - moveY is 176, the row is 11, which is odd; with
                 // hero.x + mapX + moveX at 200, the column is (200 - 32) / 64 = 2.
                 row=(hero.y+mapY-hero.moveY)/(scrH/2);
                 if(row%2==0)
					{
					 list=(hero.x+mapX+hero.moveX)/scrW;
					}
				 else
				    {
				     list=(hero.x+mapX+hero.moveX-scrW/2)/scrW;
				    }
				 if(row<0){row=0;}
                 if(list<0){list=0;}
                 if(row>=mapH){row=mapH-1;}
                 if(list>=mapW){list=mapW-1;}
                 if((mapData1[row][list]==1)||(mapData1[row][list]==2))
				     {
				      if(mapData1[row][list]==2){drawTextCue=true;}
				      break;
				     }
				 else
				     {
				      stepCount=1;
				      this.row=row;
				      this.list=list;
				      break;
					 }
		 case Liangzhu_Hero.DOWN: 
		         // Down mirrors up: the row uses +moveY and the column -moveX.
		         row=(hero.y+mapY+hero.moveY)/(scrH/2);
	             if(row%2==0)
					{
					 list=(hero.x+mapX-hero.moveX)/scrW;
					}
			     else
				    {
				     list=(hero.x+mapX-hero.moveX-scrW/2)/scrW;
				    }
				 if(row<0){row=0;}
                 if(list<0){list=0;}
                 if(row>=mapH){row=mapH-1;}
                 if(list>=mapW){list=mapW-1;}
			     if((mapData1[row][list]==1)||(mapData1[row][list]==2))
				     {
				      if(mapData1[row][list]==2){drawTextCue=true;}
				      break;
				     }
				 else
				     {
				      stepCount=1;
				      this.row=row;
				      this.list=list;
				      break;
					 }	  
          case Liangzhu_Hero.LEFT: 
                 // Left goes up and left on the staggered grid; right goes down and right.
                 row=(hero.y+mapY-hero.moveY)/(scrH/2);
                 if(row%2==0)
					{
					 list=(hero.x+mapX-hero.moveX)/scrW;
					}
				 else
				    {
				     list=(hero.x+mapX-hero.moveX-scrW/2)/scrW;
				    }
				 if(row<0){row=0;}
                 if(list<0){list=0;}
                 if(row>=mapH){row=mapH-1;}
                 if(list>=mapW){list=mapW-1;}
                 if((mapData1[row][list]==1)||(mapData1[row][list]==2))
				     {
				      if(mapData1[row][list]==2){drawTextCue=true;}
				      break;
				     }
				 else
				     {
				      stepCount=1;
				      this.row=row;
				      this.list=list;
				      break;
					 }
		 case Liangzhu_Hero.RIGHT: 
		         row=(hero.y+mapY+hero.moveY)/(scrH/2);
	             if(row%2==0)
					{
					 list=(hero.x+mapX+hero.moveX)/scrW;
					}
			     else
				    {
				     list=(hero.x+mapX+hero.moveX-scrW/2)/scrW;
				    }
				 if(row<0){row=0;}
                 if(list<0){list=0;}
                 if(row>=mapH){row=mapH-1;}
                 if(list>=mapW){list=mapW-1;}
			     if((mapData1[row][list]==1)||(mapData1[row][list]==2))
				     {
				      if(mapData1[row][list]==2){drawTextCue=true;}
				      break;
				     }
				 else
				     {
				      stepCount=1;
				      this.row=row;
				      this.list=list;
				      break;
					 }
	    }			 
     }
   
   public void heroMove()
     {
      // The map scrolls instead of the hero. Each of the four substeps of a step applies
      // hero.moveX1 to moveX4 and moveY1 to moveY4 with the same signs heroAfoul used, and after
      // the fourth, stepCount returns to 0, which marks a step boundary.
      switch(hero.state)
        {
         case Liangzhu_Hero.UP:
                 switch(stepCount)
                   {
            		case 1: mapX=mapX+hero.moveX1;
						    mapY=mapY-hero.moveY1;
				            break;
            		case 2: mapX=mapX+hero.moveX2;
						    mapY=mapY-hero.moveY2;
						    break;
            		case 3: mapX=mapX+hero.moveX3;
						    mapY=mapY-hero.moveY3;
						    break;
            		case 4: mapX=mapX+hero.moveX4;
						    mapY=mapY-hero.moveY4;
						    break;
           		   }
				 break;
		case Liangzhu_Hero.DOWN: 
                 switch(stepCount)
                   {
            		case 1: mapX=mapX-hero.moveX1;
						    mapY=mapY+hero.moveY1;
						    break;
            		case 2: mapX=mapX-hero.moveX2;
						    mapY=mapY+hero.moveY2;
						    break;
            		case 3: mapX=mapX-hero.moveX3;
						    mapY=mapY+hero.moveY3;
						    break;
            		case 4: mapX=mapX-hero.moveX4;
						    mapY=mapY+hero.moveY4;
						    break;
           		   }
				 break;	 
		case Liangzhu_Hero.LEFT: 
                 switch(stepCount)
                   {
            		case 1: mapX=mapX-hero.moveX1;
						    mapY=mapY-hero.moveY1;
				            break;
            		case 2: mapX=mapX-hero.moveX2;
						    mapY=mapY-hero.moveY2;
						    break;
            		case 3: mapX=mapX-hero.moveX3;
						    mapY=mapY-hero.moveY3;
						    break;
            		case 4: mapX=mapX-hero.moveX4;
						    mapY=mapY-hero.moveY4;
						    break;
           		   }
				 break;
		case Liangzhu_Hero.RIGHT: 
                 switch(stepCount)
                   {
            		case 1: mapX=mapX+hero.moveX1;
						    mapY=mapY+hero.moveY1;
						    break;
            		case 2: mapX=mapX+hero.moveX2;
						    mapY=mapY+hero.moveY2;
						    break;
            		case 3: mapX=mapX+hero.moveX3;
						    mapY=mapY+hero.moveY3;
						    break;
            		case 4: mapX=mapX+hero.moveX4;
						    mapY=mapY+hero.moveY4;
						    break;
           		   }
				 break;	
	   }
	  stepCount++;
	  if(stepCount>4){stepCount=0;}
     }
   
    
   public static void drawPartImage(Graphics g,Image img,int posx,int posy,int srcx,int srcy,int srcw,int srch)
    {
     // Draws the srcw by srch region at srcx,srcy of img at posx,posy.
     g.setClip(posx,posy,srcw,srch);
     // The whole image is shifted so the source region lands at posx,posy.
     g.drawImage(img, posx-srcx,posy-srcy, Graphics.TOP|Graphics.LEFT);
     
     // The clip is reset because later draws expect the full screen; WIDTH and HEIGHT are static
     // values set by the constructor.
     g.setClip(0,0,WIDTH,HEIGHT);                       //非常重要！！！！！！
    }

   public static Image TransImageCache(Image srcImg,int sx,int sy,int w,int h,String name)
    {
     Image image;
     // Returns the cached mirror for this name when there is one, so the same name with a
     // different region still gets the first image.
     image=(Image)TransedImgCache.getObject("TI"+name);
     if(image!=null)
       { return image; }
     else
      {
       try{
           // Reads the region into an ARGB array and swaps pixel k with pixel w-1-k in each row;
           // for w 5 it swaps 0 with 4 and 1 with 3 and leaves 2. createRGBImage with alpha true
           // keeps transparency. On any failure it prints the trace and returns null without
           // caching anything.
           int rgb[]=new int[w*h];
           srcImg.getRGB(rgb, 0, w, sx, sy, w, h);
           int temp=0;
           for(int j=0;j<h;j++)
             {
              for(int k=0;k<w/2;k++)
                {
                 temp=rgb[j*w+k];
                 rgb[j*w+k]=rgb[j*w+(w-k)-1];
                 rgb[j*w+(w-k)-1]=temp;
                }
             }
           image=Image.createRGBImage(rgb,w,h,true);
           TransedImgCache.addCache(image, "TI"+name);
           return image;
          }catch(Exception e){e.printStackTrace();}
      return null;
      }
    } 
	/**
	 * Last key code seen, as an absolute value.
	 */
	public int key;//键
	
	SA sa;//存档对象

	protected void keyPressed(int key) {
		// The game loop holds the lock on thread while it runs a tick, so a key is handled between
		// two ticks, never halfway through one.
		synchronized(thread){

		// Math.abs makes negative key codes positive so they can match the small KEY_ codes and
		// the number codes. In state 7 no key is handled until the ending text has scrolled once.
		this.key=key=Math.abs(key);//防止键值小于0获取错误
		//非退出确认状态时处理按键
		if(gameState!=7)
		switch(key){
		// Each case pairs a small code with a MIDP number code; inside it, gameState decides the
		// effect.
		case KEY_UP://2上4左6右8下5确定7返回
		case Canvas.KEY_NUM2:
			{
				switch(gameState){			
				case 5://上记忆键
					{
						// A step starts only when no step is in progress and no direction flag is
						// pending. This keeps a repeated press from restarting the walk animation.
						if(stepCount==0&&(twoBool!=true)&&(fourBool!=true)&&(sixBool!=true)&&(eightBool!=true)){
							twoBool=true;
							fourBool=false;sixBool=false;eightBool=false;
							hero.setState(Liangzhu_Hero.UP);
						}
					}
					break;
				case 6://行跑选择单选
					{
						// Menu cursors wrap at both ends.
						game_runmenu--;
						if(game_runmenu<0)
							game_runmenu=menu.runmenuImg.length-1;
					}
					break;
				case 13:
					{
						game_actionmenu--;
						if(game_actionmenu<0)
							game_actionmenu=menu.actionmenuImg.length-1;
					}
					break;
				case 38://商店
					{
						shop.keyTwo();
					}break;
				case 15:
					{
						// During target choice, up and left call downNpcId and down and right call
						// upNpcId; both skip defeated enemies.
						downNpcId();
					}break;
				case 35:
					{
						// System rows run from -1 to 2 and wrap.
						game_runsystem--;
						if(game_runsystem<-1)
							game_runsystem=2;
					}break;
				case 28:	
				case 32://物品
					{
						// Up moves one row of four; on the first row it does nothing.
						if(game_actiongoods>=goodsRimRowNum)
							game_actiongoods-=goodsRimRowNum;
					}break;
				}

			}
			break;
		case KEY_DOWN://8
		case Canvas.KEY_NUM8:
			{ 
				switch(gameState){			
				case 5:
					{
						if(stepCount==0&&(eightBool!=true)&&(twoBool!=true)&&(fourBool!=true)&&(sixBool!=true)){
							eightBool=true;
							twoBool=false;fourBool=false;sixBool=false;
							hero.setState(Liangzhu_Hero.DOWN);
						}	
					}
					break;
				case 6:
					{
						game_runmenu++;
						if(game_runmenu>menu.runmenuImg.length-1)
							game_runmenu=0;
					}
					break;
				case 13:
					{
						game_actionmenu++;
						if(game_actionmenu>menu.actionmenuImg.length-1)
							game_actionmenu=0;
					}
					break;
				case 38://商店
					{
						shop.keyEight();
					}break;
				case 15:
					{
						upNpcId();
					}break;
				case 35:
					{
						game_runsystem++;
						if(game_runsystem>2)
							game_runsystem=-1;
					}break;
				case 28:
				case 32://物品
					{
						// Down moves one row only when that slot holds an item.
						if(game_actiongoods+goodsRimRowNum<vector.size())
							game_actiongoods+=goodsRimRowNum; 
					}break;
				}
			}
			break;
		case KEY_LEFT://4
		case Canvas.KEY_NUM4:
			{			
				switch(gameState){					
				case 2://音乐
					{
						menu_music--;
						if(menu_music<0)
							menu_music=1;
					}
					break;
				case 3://菜单游戏显示
					{
						game_menu--;
						if(game_menu<0)
							game_menu=4;
					}
					break;
				case 5:
					{                                             //避免记忆键重按动画重来
						if(stepCount==0&&(fourBool!=true)&&(twoBool!=true)&&(sixBool!=true)&&(eightBool!=true)){	
							fourBool=true;
							twoBool=false;sixBool=false;eightBool=false;
							hero.setState(Liangzhu_Hero.LEFT);
						}
					}
					break;
				case 14:
					{
						game_actionskill--;
						if(game_actionskill<0)
							game_actionskill=2;
					}
					break;
				case 38://商店
					{
						shop.keyFour();
					}break;
				case 15:
					{
						downNpcId();
					}break;
				case 28:	
				case 32://物品
					{
						if(game_actiongoods>0)
							game_actiongoods--; 
					}break;
				}
			}
			break;
		case KEY_RIGHT://6
		case Canvas.KEY_NUM6:
			{
				switch(gameState){					
				case 2://音乐
					{
						menu_music++;
						if(menu_music>1)
							menu_music=0;
					}
					break;
				case 3://菜单游戏显示
					{
						game_menu++;
						if(game_menu>4)
							game_menu=0;
					}
					break;
				case 5:
					{
						if(stepCount==0&&(sixBool!=true)&&(fourBool!=true)&&(twoBool!=true)&&(eightBool!=true))
						{
							sixBool=true;
							fourBool=false;twoBool=false;eightBool=false;
							hero.setState(Liangzhu_Hero.RIGHT);
						}
					}
					break;
				case 14:
					{
						game_actionskill++;
						if(game_actionskill>2)
							game_actionskill=0;
					}
					break;
				case 38://商店
					{
						shop.keySix();
					}break;
				case 15:
					{
						upNpcId();
					}break;
				case 28:	
				case 32://物品
					{
						// Right stops at the last item.
						if(game_actiongoods<vector.size()-1)
							game_actiongoods++;	
					}break;     
				}
			}
			break;
		case KEY_AFFIRM://确定
		case KEY_SOFTLEFT:
		case Canvas.KEY_NUM5:
			{
				switch(gameState){		
				case 2://音乐菜单
					{
						// Entry 0 turns music on at volume 50 with the menu track and entry 1
						// turns it off; either way the title menu follows.
						switch(menu_music){
						case 0:if(musicSize==0){
									musicSize=50;//音量
									loadmusic(0);//加载待播放音乐
									play(true);//播放无限循环
								}
							break;
						case 1:if(musicSize!=0){
									musicSize=0;
									stop();
								}
							break;
						}
						
						menu.cleanMusicImg();
						menu.createMenu();
						gameCount=0;
						gameState=3;//切回菜单
					}
					break;
				case 3://菜单
					{					
						switch(game_menu){
						// Title menu entries 0 to 4 are the story intro, continue, the music
						// setting, help and quit.
						case 0://跳转剧情动画
							{
								menu.cleanMenu();
								taleStrY=HEIGHT;//剧情动画起始点
								gameState=41;
							}break;
						case 1://继续游戏
							{
								// Continue works only when a record exists; maintain makes init
								// step 9 load it during the map load that follows.
								sa=new SA(this);//存档
								if(sa.hasRecord()){//判断存档文件是否存在
									sa=null;//释放资源
									maintain=true;//存档保持
									createImage_Load();
									gameState=39;
								}
							}
							break;
						case 2:
							{
								menu.cleanMenu();
								menu.createMenuMusicImg();
								gameState=12;
							}
							break;
						case 3://帮助
							{
								lm.help();
							}break;
						case 4://退出
							{
								lm.quitAppGP();
							}
							break;
						}
					}
					break;
				case 6://行跑菜单
					{
						// Run menu entries 0 to 2 open the goods, status and system screens.
						switch(game_runmenu){
						case 0://物品
							{
								menu.cleanRunMenu();
								createGoods();
								gameState=32;
							}break;
						case 1://状态
							{
								menu.cleanRunMenu();
								createHeroState();
								gameState=34;
							}break;
						case 2://系统
							{
								menu.cleanRunMenu();
								createRunSystem();
								gameState=35;
							}break;
						}
					}
					break;
				case 12:
					{
						// In state 12 confirm toggles music, starting the menu track when it turns
						// music on.
						if(musicSize==0)
						{
							musicSize=50;//音量
							loadmusic(0);//加载待播放音乐
							play(true);//播放无限循环
						}
						else if(musicSize!=0)
						{
							musicSize=0;
							stop();
						}
					}break;
				case 13://行动菜单
					{
						// Action menu entries 0 to 3 are attack, skill, goods and escape.
						switch(game_actionmenu){
						case 0://攻击
							{
								menu.cleanActionMenu();
								menu.cleanActionSkill();
								hero.noteActionState=1;
								getCursorXY();//初始化坐标
								game_select=1;
								game_hit=1;
								gameState=15;
							}break;
						case 1://技能
							{
								menu.cleanActionMenu();
								menu.createActionSkill();
								gameState=14;
							}break;
						case 2://物品
							{
								createGoods();
								gameState=28;
							}break;
						case 3://逃跑，这些关卡不能逃跑
							{
								// Story fights forbid escape. Elsewhere two 1-in-100 rolls are
								// made, the second only if the first fails, so escape succeeds
								// about 2 times in 100. Success restores the saved map and
								// position; failure gives the turn to the enemies.
								if(mission!=5&&mission!=7&&mission!=10&&mission!=12&&mission!=15
								&&mission!=17&&mission!=21&&mission!=25&&mission!=27
								&&(getRandom(100)==10||getRandom(100)==90)){
									//逃跑成功，回到地图
									mapCake=noteMapCake;
									hero.state=hero.noteState;
									mapX=noteMapX;
									mapY=noteMapY;
									hero.x=noteHeroX;
									hero.y=noteHeroY;
									heroAct=null;
									npc=null;
									npcAct=null;
									gameCount=0;
									createImage_Load();
									gameState=39;
								}
								else
								{
									menu.cleanActionMenu();
									game_npcselect=-1;
									gameState=21;
								}
							}break;
						}
					}
					break;
				case 14:
					{
						// A skill needs a nonzero entry in hero.skill and enough energy.
						if(hero.skill[game_actionskill]==0
							||hero.energy<hero.skillEnergy[game_actionskill])
							break;
						menu.cleanActionSkill();//关闭技能菜单
						hero.noteActionState=game_actionskill+2;//hero动画索引
						game_select=2;//技能攻击
						// Skill 0, which is noteActionState 2, needs a target: it goes to the
						// cursor and its energy is paid on confirmation in state 15. Other skills
						// pay now and hit every enemy.
						if(hero.noteActionState==2)//邪眼魔咒状态
						{
							getCursorXY();//初始化坐标
							game_hit=1;//可以攻击
							gameState=15;
							break;
						}
						hero.energy-=hero.skillEnergy[game_actionskill];
						game_hit=2;//不能攻击
						hero.setState(hero.noteActionState);
						createHeroAct();//加载动画		
						gameCount=0;
						gameState=19;
					}
					break;
				case 15:
					{
						// A normal attack walks to the target in state 16.
						if(hero.noteActionState==1)//普通攻击
						{
							cleanCursorImg();//关闭光标菜单
							hero.setState(Liangzhu_Hero.UP);
							createHeroAct();//加载战斗动画效果
							gameCount=0;
							gameState=16;
						}
						else
						{
							hero.energy-=hero.skillEnergy[game_actionskill];
							cleanCursorImg();//关闭邪眼魔咒光标菜单
							hero.setState(hero.noteActionState);
							createHeroAct();//加载战斗动画效果
							gameCount=0;
							gameState=19;
						}
					}break;
				case 28:
					{
						// In battle only potions, types 1 to 4, can be used. Using one restores
						// life and energy up to their maxima, removes an empty stack and passes
						// the turn to the enemies.
						if(game_actiongoods>=vector.size())
							break;
						if(((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==1
						||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==2
						||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==3
						||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==4
						){
							((Liangzhu_Props)vector.elementAt(game_actiongoods)).Num--;//减少药物数量
							hero.life+=((Liangzhu_Props)vector.elementAt(game_actiongoods)).life;//恢复hp
							hero.energy+=((Liangzhu_Props)vector.elementAt(game_actiongoods)).energy;
							if(hero.life>hero.lifeS)
								hero.life=hero.lifeS;
							if(hero.energy>hero.energyS)
								hero.energy=hero.energyS;
							if(((Liangzhu_Props)vector.elementAt(game_actiongoods)).Num<1)
							{//计算道具数量等于0则移除
								vector.removeElementAt(game_actiongoods);
							}	
							cleanGoods();//关闭Goods喝
							game_npcselect=-1;
							gameState=21;				
						}
					}break;
				case 29://hero死亡
					{
						// Once the defeat banner has finished, confirm discards the hero and the
						// inventory and returns to the title menu.
						if(gameCount>35)
						{
							vector=null;//背包
							cleanAction();//释放所有战斗效果资源
							cleanHeroDie();//释放所有Hero资源
							hero=null;
							menu.createMenu();
							if(musicSize!=0)
							{                               
								loadmusic(0);
								play(true);
							}
							gameState=3;
						}			
					}break;
				case 30://hero win 0等待1获得物品2经验升级3返回地图
					{
						switch(game_herowin)
						{
						case 0:
							{
								// The banner step moves on only after it has settled, past tick
								// 35.
								if(gameCount>35)//等待
									game_herowin++;
							}break;
						case 1:
							{
								getGoods();
							}break;
						case 2:
							{
								// With enough experience, hero.levelFormula is called and the
								// message is shown. Otherwise the saved map, position and facing
								// are restored and the map reloads.
								if(hero.experience>=hero.experienceS){//升级获取属性
									hero.levelFormula();//升级
									game_herowin=3;//获得状态
									propsText="恭喜玩家升级";
								}
								else{
									mapCake=noteMapCake;
									hero.state=hero.noteState;
									mapX=noteMapX;
									mapY=noteMapY;
									hero.x=noteHeroX;
									hero.y=noteHeroY;
									heroAct=null;
									npc=null;
									npcAct=null;
									gameCount=0;
									createImage_Load();
									gameState=39;
								}
							}break;
						case 3:
							{
								mapCake=noteMapCake;
								hero.state=hero.noteState;
								mapX=noteMapX;
								mapY=noteMapY;
								hero.x=noteHeroX;
								hero.y=noteHeroY;
								heroAct=null;
								npc=null;
								npcAct=null;
								gameCount=0;
								createImage_Load();
								gameState=39;
							}break;
						}
					}break;		
				case 33://物品说明 使用或装备
					{
						if(game_actiongoods<vector.size()){
							// Weapons are types 5 to 8 and armor types 9 to 12. The old item from
							// hero.arming is built and appended before the new one is read, which
							// is still at the same index because appending adds only to the end,
							// and the new one is then removed. Equipping slot 0 of [A, B] with old
							// item W gives [A, B, W], then [B, W].
							if(((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==5
							||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==6
							||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==7
							||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==8)
							{//装备武器
								// The old weapon's attack is taken off and the new one's added, so
								// attack holds the base value plus the current equipment.
								props=new Liangzhu_Props(this,hero.arming[0]);//生成新装备道具
								hero.attack-=props.attack;//替换原武器攻击属性
								vector.addElement(props);//放回背包
								hero.attack+=((Liangzhu_Props)vector.elementAt(game_actiongoods)).attack;//新武器攻击属性
								hero.arming[0]=((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType;
								goodsText=((Liangzhu_Props)vector.elementAt(game_actiongoods)).name+"裝備成功";
								vector.removeElementAt(game_actiongoods);//背包移除新装备
								props=null;
							}
							else if(((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==9
							||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==10
							||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==11
							||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==12)
							{//装备护甲
								props=new Liangzhu_Props(this,hero.arming[1]);//生成新装备道具
								hero.recovery-=props.recovery;//替换原护甲防御属性
								vector.addElement(props);//放回背包
								hero.recovery+=((Liangzhu_Props)vector.elementAt(game_actiongoods)).recovery;//新护甲防御属性
								hero.arming[1]=((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType;
								goodsText=((Liangzhu_Props)vector.elementAt(game_actiongoods)).name+"裝備成功";
								vector.removeElementAt(game_actiongoods);//背包移除新装备
								props=null;					
							}
							else if(((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==1
							||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==2
							||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==3
							||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==4
							){//使用药物
								((Liangzhu_Props)vector.elementAt(game_actiongoods)).Num--;//减少药物数量
								hero.life+=((Liangzhu_Props)vector.elementAt(game_actiongoods)).life;//恢复hp
								hero.energy+=((Liangzhu_Props)vector.elementAt(game_actiongoods)).energy;//恢复mp
								if(hero.life>hero.lifeS)
									hero.life=hero.lifeS;
								if(hero.energy>hero.energyS)
									hero.energy=hero.energyS;
								if(((Liangzhu_Props)vector.elementAt(game_actiongoods)).life!=0)
									goodsText="HP恢復"+((Liangzhu_Props)vector.elementAt(game_actiongoods)).life;
								else
									goodsText="MP恢復"+((Liangzhu_Props)vector.elementAt(game_actiongoods)).energy;
								if(((Liangzhu_Props)vector.elementAt(game_actiongoods)).Num<1)
								{//计算道具数量等于0则移除
									vector.removeElementAt(game_actiongoods);			
								}
							}
							// Every confirm resets the message timer and returns to the panel.
							goodsTextCount=0;
							gameState=32;
						}
					}
					break;
				case 35:
					{
						// In the system panel, 0 toggles music with the map track, 1 saves and
						// shows the confirmation, 2 quits to the title menu and -1 shows the
						// current map's story.
						switch(game_runsystem){
						case 0:if(musicSize==0){
									musicSize=50;//音量
									loadmusic(1);//加载待播放音乐
									play(true);//播放无限循环
								}
								else if(musicSize!=0){
									musicSize=0;
									stop();
								}
							break;
						case 1:sa=new SA(this);
								sa.save();
								sa=null;
								memorySucceedBool=true;
								memorySucceedCount=0;
							break;
						case 2:hero=null;
								vector=null;
								cleanRunSystem();
								cleanScene();
								menu.createMenu();
								if(musicSize!=0)
								{
									loadmusic(0);//加载待播放音乐
									play(true);
								}
								gameState=3;
							break;
						case -1://-1
							{		
								cleanRunSystem();
								taleStrY=HEIGHT;
								gameState=42;
							}break;
						}
					}break;
				case 36:keyText(1);
					break;
				case 38://商店
					{
						shop.keyFive();			
					}break;
				case 5:{
							 if(mission==5&&mapX==576&&mapY==0){
								if(hero.grade>=5)
								{
									mission=6;
									createText(text.missionText[mission]);
									gameState=36;
								}
								else
								{
									createText(text.missionText[5]);
									gameState=36;
								}
						  }
						  else if(mission==11&&mapX==512&&mapY==0){
								if(hero.grade>=10)
								{
									createText(text.missionText[mission]);
									gameState=36;
								}
								else
								{
									createText(text.missionText[5]);
									gameState=36;
								}
						  }
						  else if(mission==16&&mapX==672&&mapY==304){
								if(hero.grade>=15)
								{
									createText(text.missionText[mission]);
									gameState=36;
								}
								else
								{
									createText(text.missionText[5]);
									gameState=36;
								}
						  }
						  else if(mission==22&&mapX==896&&mapY==64){
								if(hero.grade>=20)
								{
									createText(text.missionText[mission]);
									gameState=36;
								}
								else
								{
									createText(text.missionText[5]);
									gameState=36;
								}
						  }
						  else//商店
						  if((mapCake==1
						    	&&mapX==288
							    &&mapY==16
								&&hero.state==Liangzhu_Hero.UPWAIT//居中才能有效	 
							)
						    ||(mapCake==2
								&&mapX==576
								&&mapY==160
								&&hero.state==Liangzhu_Hero.UPWAIT//居中才能有效	
							)
						    ||(mapCake==3
								&&mapX==224
								&&mapY==112
								&&hero.state==Liangzhu_Hero.UPWAIT//居中才能有效	
							)
							||(mapCake==4
								&&mapX==800
								&&mapY==528
								&&hero.state==Liangzhu_Hero.UPWAIT//居中才能有效
							)
							||(mapCake==5
								&&mapX==640
								&&mapY==128
								&&hero.state==Liangzhu_Hero.UPWAIT//居中才能有效	
							)
							){
								// A shop spot opens only when the hero faces up at the exact
								// scroll position of that map's shop.
								shop=new Liangzhu_Shop(this);
								shop.createShop();
								gameState=38;
						  }
					}break;
				case 41://进入游戏
					{
						// A new game starts on map 1 with mission 0 at scroll 480,304, that is 7 ×
						// 64 + 32 and 19 × 16.
						mapCake=1;
						mission=0;
						mapX=scrW*7+scrW/2;
						mapY=scrH/2*19;
						createImage_Load();
						gameState=39;
					}
					break;
				case 42:gameState=5;//播放完剧情
					break;
				case 32://选择物品
					{
						// The description opens only for a slot that holds an item.
						if(game_actiongoods<vector.size()){
							createGoodsIntro();
							gameState=33;
						}
					}break;
				}
			}
			break;
		case Canvas.KEY_NUM1://数字键盘1
			{
				switch(gameState){	
				case 28://物品说明
					{
						// In battle the 1 key opens or closes the description of the selected
						// slot.
						if(game_actiongoods<vector.size()){
							createGoodsIntro();
							gameState=31;
						}
					}break;
				case 31://关闭物品说明
					{
						cleanGoodsIntro();
						gameState=28;
					}break;
				}
			}break;
		case KEY_SOFTRIGHT://返回
			{
				switch(gameState){
				case 12:
					{
						menu.cleanMenuMusicImg();
						menu.createMenu();
						gameCount=0;
						gameState=3;
					}break;
				case 5://打开行跑菜单
					{
						// The run menu opens only while the hero stands still.
						if(stepCount==0&&(eightBool!=true)&&(twoBool!=true)&&(fourBool!=true)&&(sixBool!=true)){
							menu.createRunMenu();
							gameState=6;
						}
					}
					break;
				case 33://关闭物品说明
					{
						cleanGoodsIntro();
						gameState=32;
					}break;
				case 42://跳过剧情
					{
						gameState=5;
					}break;
				case 6:
					{
						menu.cleanRunMenu();
						gameState=5;
					}break;
				case 14:
					{
						menu.cleanActionSkill();//关闭技能菜单
						menu.createActionMenu();//从新调用行动系统菜单
						gameState=13;//重回行动系统
					}break;
				case 32:
					{
						cleanGoods();
						menu.createRunMenu();
						gameState=6;
					}break;
				case 28:
					{
						cleanGoods();
						menu.createActionMenu();
						gameState=13;
					}break;
				case 34://状态
					{
						cleanHeroState();
						menu.createRunMenu();
						gameState=6;
					}break;
				case 35:
					{
						cleanRunSystem();
						menu.createRunMenu();
						gameState=6;
					}break;
				case 38://商店
					{
						shop.keySoftright();
					}break;
				case 15:
					{
						cleanCursorImg();//释放
						// Backing out of target choice returns to the skill menu if the choice
						// came from a skill, and to the action menu otherwise.
						if(game_select==2){
							menu.createActionSkill();//重回技能菜单
							gameState=14;
						}else
						{
							menu.createActionMenu();//从新调用行动系统菜单
							gameState=13;//重回行动系统
						}
					}break;
				}
			}break;
		}
		else if(game_winBool)//退出游戏
		{
			// After the ending, any key clears the game and returns to the title menu with its
			// track.
			cleanText();
			cleanScene();
			hero=null;
			vector=null;
			menu.createMenu();
			if(musicSize!=0){
				loadmusic(0);//加载待播放音乐
				play(true);
			}
			gameState=3;
		}
		}
	}
	/**
	 * Twelve item icons, porps1.png to porps12.png, loaded once by init step 1.
	 */
	public Image []propsImg = null; // 道具图像

	//缓冲
	public static final int ImgCacheSize = 140;
	//坐标 
	public static final int SCREENX = 0;
	public static final int SCREENY = 0;
	//地图坐标 
	public static final int MAPX = 0;
	public static final int MAPY = -16;
	//生命条的长度
	public static final int LIFEBARWIDTH = 30;
	//主角生命条的长度
	public static final int HEROLIFEBARWIDTH = 64;
	//生命条的高度
	public static final int LIFEBARHEIGHT = 5;
 	static int cw = 192;
	
	private byte indexLen;
 	private byte[] index;

	//刷头标的时间
	public long timers;
	
//=======================临时变量===========================================
    Actor heroUpAct;//主人公向上行走动画
    Actor heroUpWaitAct;//主人公向上行走待机状态动画
    Actor heroDownAct;//主人公向下行走动画
    Actor heroDownWaitAct;//主人公向下行走待机状态动画
    Actor heroLeftAct;//主人公向左行走动画
    Actor heroLeftWaitAct;//主人公向左行走待机状态动画
    Actor heroRightAct;//主人公向右行走动画
    Actor heroRightWaitAct;//主人公向右行走待机状态动画



	public void loadmusic(int no)
	{
		// Stops the current track before loading another. Index 0 is used on menus, 1 on maps, 2
		// in battle and 4 after defeat.
		stop();
		music.init(str[no]);
	}

	public void play(boolean loop) {
		music.play(loop);
	}

	public void stop() {
		music.stop();
	}

	public boolean moneyBool;
	public boolean moneyBool2;
	
	protected void keyReleased(int keyCode) {
		// Only state 5 reacts, by clearing the released direction's flag. The step in progress
		// still finishes, and walking stops at the next step boundary once all flags are clear.
		key = Math.abs(keyCode);
		// Each direction accepts two codes: the small code (1 to 4) and the MIDP number-key code.
		// Any other code is ignored.
		switch (key) {
		case KEY_UP:  //上键
		case KEY_TWO: //数字键2
			switch (gameState) {
			case 5: //游戏画面
				twoBool = false;
				break;
			}
			break;
		case KEY_DOWN:  //下键
		case KEY_EIGHT: //数字键8
			switch (gameState) {
			case 5:
				eightBool = false;
				break;
			}
			
			break;
		case KEY_LEFT:  //左键
		case KEY_FOUR: //数字键4
			switch (gameState) {
			case 5:
				fourBool = false;
				break;
			}

			break;
		case KEY_RIGHT:  //右键
		case KEY_SIX: //数字键6
			switch (gameState) {
			case 5:
				sixBool = false;
				break;
			}
			
			break;

		}

	}
	
}
