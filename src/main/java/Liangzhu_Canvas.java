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
	
	public final short GAME_RUNSHOW = 33;
	/** 英雄属性*/
	public final short GAME_HEROSTATE = 34;
	/** 系统*/
	public final short GAME_RUNSYSTEM = 35;
	
	public final short GAME_RAP = 36;
	/** 操作说明*/
	public final short GAME_CONTROL = 37;
	/** 游戏中商品状态*/
	public final short GAME_SHOP = 38;
	
	public final short GAME_LOADFRONT = 39;
	
	public final short GAME_LOADACTIONFRONT = 40;
	
	public final short GAME_TALE = 41;
	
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
	
	public int game_herowin = 0;
	
	/** 游戏过程菜单选择*/
	public int game_runmenu = 0;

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

	public final int numImgCount = -10;

	public int taleStrY = 0;
	
	public boolean drawTextCue = false ;
	
	public boolean game_winBool = false ;
	
	public boolean maintain = false;
	
	public int mapCake = 1 ;
	
	public int noteMapCake = 0 ;

	/** 地图NPC数量*/
	public int npcNum = 0 ;

	public int mission = 0 ;

	/** 地图接触NPC数量*/
	public int mNpcNum = 0 ;
	
	/** 接触NPC位置号*/
	public int npcBeingNum = 0 ;
	
	public int randomNum = 0 ;

	/** 地图x偏移量 */
	public int mapX = 93;

	/** 地图y偏移量 */
	public int mapY = 48;

	public int row = 0;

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
	
	public boolean twoBool = false;
	
	public boolean fourBool = false;
	
	public boolean sixBool = false;
	
	public boolean eightBool = false;
	
	/** 动画图片位置*/
	public int numImgY = 0 ;
	
	public int OutLife = 0 ;
	
	public int OutLifeS[] = new int[3] ;
	
	public int heroDieImgX = 0 ;
	
	public int heroDieImgY = 0 ;
	
	public int us[] = new int[]{0, -9, -6, -20};
	
	public int getgoodsNum = -1 ;
	
	public String propsText = null ;
		
	public int experience = 0 ;
	
	public int heroWinImgX = 0 ;
	
	public int heroWinImgY = 0 ;

	/** 物品框坐标 */
	public int goodsPanelX = 0;

	public int goodsPanelY = 0;

	public int goodsRimOffsetX = 10;

	public int goodsRimOffsetY = 40;

	public int goodsRimNum = 16;

	public int goodsRimRowNum = 4;
	public int goodsIntroNum = 4;
	
	public int goodsIntroY = 0;
	/** 物品框宽度.*/
	public final int goodsRimWidth = 30;

	/** 物品框高度.*/
	public final int goodsRimHeight = 30;

	public final int goodsCommandOffsetX = 25;
	
	public String goodsText = null ;
	
	public int goodsTextCount = 0 ;
	
	public final int GOODSTEXTCOUNT = 5 ;

	/** 英雄属性框*/
	public int heroStateImgX = 0 ;

	public int heroStateImgY = 0 ;
	

	/** 系统*/
	public int runsystemBackX = 0 ;

	public int runsystemBackY = 0 ;
	
	public int runsystemTextOffsetX = 0 ;

	public int runsystemTextOffsetY = 0 ;

	public boolean memorySucceedBool = false ;

	public int memorySucceedCount = 0 ;

	public String omnipotenceText[] = null ;

	public String name = null ;
	
	public int nameOffsetX = 4 ;

	public int nameOffsetY = 2 ;
	
	public int omnipotence_index = 0 ;
		
	/** 文字大小*/
	public int TEXTNUM = 8 ;
	
	public int textCoteImgX = 0 ;
	
	public int textCoteImgY = 0 ;
	
	
	public String winText = "半年後,兩人成親,娶親隊伍行經城外,狂風大作,旱天雷閃(紫色的天),祝英台看到路邊有一墳墓,上面的名字是梁山伯,不禁嚎啕大哭,此時一道閃電劈向墳墓,墳墓被劈開後,祝英台便投入墳中,墳墓合上,狂風驟停,一道陽光落在墳上,兩只蝴蝶由墳墓上往遠方飛去......";

	public int winTextX = 0 ;
	
	public int winTextY = 0 ;
		
	public int peddleryX = 0;
	
	public int peddleryY = 0;

	Vector vector = null ;
		
	public Graphics gr;

	Font font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_SMALL) ;

	Thread thread;

	public static Random random;

	Liangzhu_Midlet lm;

	Liangzhu_Music music;

	Image_Shade is;
	
	Bin bf;
	
	Liangzhu_Menu menu;
	
	Liangzhu_Props props;
	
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

	public Liangzhu_Canvas(Liangzhu_Midlet lm) {

		// These statics must be set before offImage is created below, because the buffer size
		// comes from them.
		WIDTH = 240;

		HEIGHT = 320;

		this.lm = lm;

		bf = new Bin('f',30);
		
		random = new Random();

		music = new Liangzhu_Music();

		// The thread is only created here. It does not run until gameStar is called.
		thread = new Thread(this);

		/** 全屏*/
		this.setFullScreenMode(true);

		text = new Liangzhu_Text();

		menu = new Liangzhu_Menu(this);

		menu.createLog();

		gameCount = 0;

		// The canvas always starts in the logo state, with loading step 0.
		gameState = GAME_LOGO;

		offImage = Image.createImage(WIDTH, HEIGHT);

		// All drawing goes to this off-screen buffer, which is as large as the 240x320 screen.
		gr = offImage.getGraphics();
	}
	
	public void gameStar()
	{
		// Calling this more than once throws, because a Thread can be started only once.
		thread.start() ;
	}
	
	/**
	 * 加载图片初始化
	 *
	 */
	public void createImage_Load()
	{
		il = new Image_Load(this, 5, WIDTH, HEIGHT, 0, 0, 400, 400);
		// Resetting gameCount makes the next loading sequence begin again at step 0.
		gameCount = 0;
	}
	
	
	/**
	 * 初始化 装载
	 *
	 */
	public void init()
	{
		// Each call runs only the step chosen by gameCount and never advances gameCount itself, so
		// the caller must step it from 0 through 10; a value with no case does nothing.
		switch(gameCount)
		{
		// Step 0 only resets per-scene flags and the step counter; it loads nothing.
		case 0:
		{
			/**	text */
			drawTextCue = false;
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
			if(propsImg==null)
			{
				try
				{
					// The array is allocated before the loop, so a failed load leaves this and any
					// later entries null and the array is never retried, because it is no longer
					// null.
					propsImg = new Image[12];
					for(int i =0;i<12;i++)
					{
						// With i = 0 this builds "/porps1.png"; the loop covers "/porps1.png"
						// through "/porps12.png".
						propsImg[i] = Image.createImage(new StringBuffer("/porps").append(i+1).append(".png").toString());
					}
				}
				catch(Exception e){}
			}
			if (vector==null)
			{
				vector = new Vector();
			}
				
			// The hero is built only once. cleanScene does not clear it, so its attack and
			// recovery bonuses are never added twice.
			if (hero == null)
			{
				// With the default scrW 64 and scrH 32, the hero starts at 2*64 = 128, 8*(32/2) =
				// 128.
				hero = new Liangzhu_Hero(this, 2*scrW, 8*(scrH/2), 0, 0);
				for(int i=0;i<hero.arming.length;i++)	
				{				
					// Each equipped item's attack and recovery are folded into the hero's totals.
					// The props field is only a scratch holder here and is set back to null after
					// each item.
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
			// Steps 2 to 9 each load one animation direction. The temporary data and image arrays
			// are dropped and collected at the end of each step, so only one set of frames is held
			// in memory while loading.
			heroAd = new AniData();
			heroAd.readFile(bf.getStream("hero_up.ani"));
			heroImg = new Image[heroAd.numOfTexture];
			try
			{
				// A missing texture is swallowed and leaves a null frame in the array passed to
				// Actor.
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
			// The maintain flag is consumed here, so this block runs at most once per time the
			// flag is set.
			if(maintain)
			{
				maintain =false ;
				sa = new SA(this);		
				sa.r() ;
				sa = null ;
			}
			
			try
			{
				// Every map uses the same image; only the position differs. A mapCake outside 1 to
				// 5 leaves peddlery unset and keeps the old coordinates.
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
			createMNpc();
			
			loadmap();
			
			// A musicSize of zero skips both loading and playback.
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
		// Only per-scene data is dropped here. The hero, the props images and vector survive, so
		// the next init reuses them.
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
		
		cleanMNpc();

		System.gc();
	}

	/**
	 * 动画初始化 预处理
	 *
	 */
	public void initAction()
	{
		switch(gameCount)
		{		
		case 0:
		{
			
			// The current map, view offset and hero position are saved before the battle moves the
			// hero, so they can be restored afterwards.
			noteMapCake = mapCake ;
			/** 保存英雄状态: 走动状态换成对应的等待状态*/
			switch(hero.state){
				// Walk states 96, 97, 98 and 99 map to wait states 95, 94, 93 and 92. Any other
				// state is kept as is.
				case 96:
				{
					hero.state = 95 ;
				}
				break ;
	
				case 97:
				{
					hero.state = 94 ;
				}
				break ;
	
				case 98:
				{
					hero.state = 93 ;
				}
				break ;
	
				case 99:
				{
					hero.state = 92 ;
				}
				break ;
			}
			hero.noteState = hero.state ;
	
			
			/** 英雄本来位置 并设置地图位置*/
			noteMapX = mapX ;
			noteMapY = mapY ;
			noteHeroX = hero.x ;
			noteHeroY = hero.y ;
			// This fixed position is used for the hero during battle. It replaces the map position
			// saved just above.
			hero.x = 25;
			hero.y = 247;
		}
		break;
		
		case 1:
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
			
			heroAct = new Actor(heroAd, heroImg, 0);
			
			heroAd = null;
			heroImg = null;
			System.gc();
		}
		break;
		// Steps 4, 6 and 8 have no case, so those calls do nothing.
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
				// For example, mapCake 3 loads "/bj_3.png".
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
			// One slot for the hero plus one for each map NPC.
			heroNpcNum = 1 + npcNum ;
		
			train = new int[heroNpcNum]; 
	
			for(int i=0;i<heroNpcNum;i++)
			{
				// The last slot holds heroNpcNum itself rather than its index. For example, npcNum
				// 3 gives heroNpcNum 4 and train {0, 1, 2, 4}.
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
				loadmusic(2);
				play(true);
			}
		}
		break;
		}
	}	
	
}
