import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Liangzhu_Canvas extends Canvas implements Runnable
{
	//声音
	Liangzhu_Music music;
	//主菜单界面
	Liangzhu_Menu menu;
	
//=====================图像类===========================
	Image_Load il;
	Image_Shade is;
	SA sa;
	Bin bf;
	
	private Image []mapImg = null;
	public Image []buildImg = null;
	public Image offImage = null; // 双缓冲图像 
	public Image peddlery = null; // 小商人图 
	public Image numImg = null; // 数字图像 
	public Image []heroImg = null; // 英雄图像 
	public Image []npcImg = null; // 敌人图像 
	public Image background = null; //游戏背景图片
	public Image cursorImg = null; // 光标图像 
	public Image lifeImg = null; // 生命值图像 
	public Image hpImg = null; //血的小图片
	public Image mpImg = null; //蓝的小图片
	public Image leftNumImg = null; //本方英雄剩余表示图片
	public Image actionFuhaoImg = null; // 动图像 
	public Image []heroSkill = null; // 技能图像 
	public Image []npcSkill = null; // 技能图像
	public Image []propsImg = null; // 道具图像
	public Image goodsPanel = null; //物品面板图片
	public Image goodsSide = null; //物品侧边图片
	public Image goodsRim = null; //物品边框图片
	public Image goodsTitle = null; //物品标题图片
	public Image goodsCommand = null; //物品指令图片
	public Image goodsIntro = null; //物品介绍图片
	public Image fuhaoImg = null; //符号图片
	public Image haveMoney = null; //有多少钱的图片
	public Image heroDieImg = null; //英雄状态图片
	public Image heroWinImg = null; //游戏胜利图片
	public Image heroStateImg = null; //英雄状态的图片
	public Image []heroStateArmImg = null; //装备图片
	public Image runsystemBack = null; //游戏系统界面背景图片
	public Image runsystemText = null; //游戏系统界面指令图片
	public Image memorySucceed = null; //记忆成功图片
	public Image runsystemmission = null; //游戏系统中的任务图片
	public Image textCoteImg = null;  //奇迹技法说明文件的框图片
	public Image textCaputImg = null; //说明文件的烟图片

	//缓冲
	public static final int ImgCacheSize = 140;
	/**
	 * This cache is static, so every canvas instance shares it. Its capacity is fixed at
	 * ImgCacheSize (140) when the class loads.
	 */
	private static Cache TransedImgCache = new Cache(ImgCacheSize);
	
//=====================数值类==============================
	Liangzhu_Midlet lm;
	
//======================= 常量类 ============================ 
	//屏宽 
	public static int WIDTH = 0;
	//屏高 
	public static  int HEIGHT = 0;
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
	//模拟键
	public final short KEY_UP;
	public final short KEY_DOWN;
	public final short KEY_LEFT;
	public final short KEY_RIGHT;
	public final short KEY_AFFIRM;
	public final short KEY_SOFTLEFT;
	public final short KEY_SOFTRIGHT;
	public final short KEY_ONE;
	public final short KEY_TWO;
	public final short KEY_THREE;
	public final short KEY_FOUR;
	public final short KEY_FIVE;
	public final short KEY_SIX;
	public final short KEY_EIGHT;

	//游戏画面状态 
	public  short gameState = 0;
	public final short GAME_LOGO; //logo画面 
	public final short GAME_MUSIC; // 音乐播放 
	public final short GAME_MENU; // 主菜单画面 
	public final short MENU_MUSIC; //在选项菜单中改变音乐显示和关闭
	public final short GAME_LOAD; // 选择画面 
	public final short GAME_RUN; // 游戏画面 
	public final short GAME_RUNMENU; // 游戏中选择菜单画面 
	public final short GAME_WIN; // 显示胜利画面
	public final short GAME_HELP; // 游戏主人公的属性
	public final short GAME_EXIT; // 退出游戏
	public final short GAME_LOADACTION;//读取行动画面
	public final short GAME_ACTION;//行动画面
	public final short GAME_ACTIONMENU;//行动菜单画面
	public final short GAME_ACTIONSKILL;//技能菜单画面
	public final short GAME_SELECT;//选敌画面
    public final short GAME_HERORUN;//主人公走路动画
    public final short GAME_HERORUNACTION;//主人公行动动画
    public final short GAME_HIT;//战斗选择命中效应
    public final short GAME_HEROORIGIN;//主人公返回原来的位置
    public final short GAME_HEROSKILL;//技能组合动画
    //NPC
    public final short GAME_NPCSELECT;//选敌画面
    public final short GAME_NPCRUN;//敌人走路动画
    public final short GAME_NPCRUNACTION;//敌人行动动画
    public final short GAME_NPCORIGIN;//敌人返回动画
    public final short GAME_NPCSKILL;//技能动画
    public final short GAME_NPCORIGIN2;//敌人返回动画
    public final short GAME_NPCORIGIN3;//结束一个NPC攻击
    //物品
    public final short GAME_ACTIONGOODS;//行动物品使用动画
    public final short GAME_HERODIE;   //我方英雄一个死亡
    public final short GAME_HEROWIN;   //英雄升级
    public final short GAME_SHOW;      //显示当前角色
    public final short GAME_RUNGOODS;  //游戏中物品的
    public final short GAME_RUNSHOW;   //显示当前角色 
    public final short GAME_HEROSTATE; //英雄打开物品
    public final short GAME_RUNSYSTEM; //游戏系统
    public final short GAME_RAP;       //游戏判定地形
    public final short GAME_CONTROL;   //控制游戏流程
    public final short GAME_SHOP;      //游戏商店系统
    public final short GAME_LOADFRONT; //读取游戏行动界面之前的界面。(MAPW,MAPH)预处理
    public final short GAME_LOADACTIONFRONT; //读取行动界面之前的界面
    public final short GAME_TALE;      //奥丁的寓言
    public final short GAME_MISSION;   //吟游诗人的话
	
    //菜单菜单 
    public  int menu_music;
    public  int game_menu;
    public  int game_memory;
    public  int game_actionmenu;
    public  int game_actionskill;
    public  int game_hit;
    public  int game_select;
    public  int game_npcselect;
    public  int game_actiongoods;
    public  int game_herowin;
    public  int game_runmenu;
    public  int game_runsystem;
    public  int game_shop;
    
    /**
     * This count is static and not final, so a change made through any instance is seen by all of
     * them.
     */
    public static int GAMECOUNT = 20; //含敌人的数目
    public final int dustNum;      //创建灰尘的数目
    public final int runStep;       //战车行走速度
    
//==========================常用==============================
 	public int gameCount; // 游戏当前关[第几关]
 	public int stepCount; // 游戏当前关的指针变量
 	public int key; // 键盘开关变量 
 	public int actionNpcId; // 行动时的角色号
 	public int []npcXY; //行动中NPC位置
 	public int []train; //战车破坏表示图片
 	public int[]us; //游戏系统中任务的图片界面
 	
 	public int timer; //图片切换时间
 	public long cssj;
 	public final String[] str; // 音乐文件名
 	public final int numImgCount; // 标题数
 	public int numImgY;
 	
 	public int taleStrY;
 	
 	public boolean drawTextCue; //动画判断初始的状态是黑屏的
 	public boolean game_winBool;//连击计时
 	
 	/**
 	 * These held-key flags are set to false on key release. Each one is shared by an arrow code
 	 * and its number-key code.
 	 */
 	public boolean fourBool; // 左键按住状态
 	public boolean eightBool; // 下键按住状态
 	public boolean sixBool; // 右键按住状态
 	public boolean twoBool; // 上键按住状态
 	
 	public boolean maintain; //对行动的设备技能无效
 	
 	public int mapCake;     //游戏伤亡的数目 
 	public int noteMapCake; //游戏伤亡记录文件
 	public int npcNum;      //我方人员数字
 	public int mission;     //任务数字 
 	public int mNpcNum;     //完成任务的敌人数目
 	public int npcBeingNum; //任务跑的NPC数目
 	public int heroNpcNum;  //我方人员的数目
 	public int musicSize;
 	
 	static int str_id;      
 	static int cw = 192;
/////////////////////////////////////变量初始化/////////////////////////////////// 
	public int mapW, mapH; // 地图宽度和高度 
 	public int mapX, mapY; // 地图坐标 
 	public int row, list;
 	public int noteMapX,noteMapY;//记住主人公行动时地图的坐标,返回后使用
 	public int noteHeroX,noteHeroY;//记住主人公行动时地图的坐标,返回后使用
 	public int scrW, scrH; // 屏幕宽度和高度 
 	public int cursorX, cursorY; // 光标坐标 
 	public int getgoodsNum;      //获得物品的数;
 	public String propsText;      //显示道具的信息
 	public int experience;        //获得经验值
 	public String winText;        //显示胜利的话
 	public int winTextX, winTextY;
 	public int[][] mapData0;
 	public int[][] mapData1;
 	public int[][] mapData2;
	
	private byte indexLen;
 	private byte[] index;
 	
 	public int OutLife;
 	public int[] OutLifeS;
 	public int heroDieImgX, heroDieImgY;
 	public int heroWinImgX, heroWinImgY;
 	
 	//物品界面
 	public int goodsPanelX, goodsPanelY;
 	public int goodsRimOffsetX, goodsRimOffsetY;
 	public int goodsRimNum;
 	public int goodsRimRowNum;
 	public int goodsIntroNum;
 	public int goodsIntroY;
 	public final int goodsRimWidth;
 	public final int goodsRimHeight;
 	public final int goodsCommandOffsetX;
 	public String goodsText;
 	public int goodsTextCount;
 	public final int GOODSTEXTCOUNT;
	
 	//游戏系统界面：
    public int heroStateImgX,heroStateImgY;//语方英雄状态的位置
    public int runsystemBackX,runsystemBackY; //游戏系统界面背景
    public int runsystemTextOffsetX;
    public int runsystemTextOffsetY;
    
    public boolean memorySucceedBool;
    public int memorySucceedCount;
    
    public String name;
    public int nameOffsetX,nameOffsetY;
    //商店界面
    public int peddleryX,peddleryY;        //商店的坐标
    public int randomNum;                  //随机物品数
  
    //奇迹技法说明:
   public int TEXTNUM;
   public String []omnipotenceText;
   public int omnipotence_index;
   public int textCoteImgX,textCoteImgY;
    
	public  Graphics gr;//屏幕缓冲区画笔
	Font font;
	Thread thread;
	/**
	 * This Random is static and is not created here. It stays null until something assigns it, and
	 * once assigned it is shared by all instances.
	 */
	public static Random random;
	Vector vector;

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
	Actor heroAct;
	Actor []npcAct;
//==============================主菜单动画=======================================
	AniData heroAd;
	AniData npcAd;
	Liangzhu_Hero hero;
	Liangzhu_NPC []npc;
	Liangzhu_Mission_Npc []mNpc;
//==============================物品使用========================================
    Liangzhu_Props props;       //奇幻游戏主角的物品
    Liangzhu_Shop shop;         //游戏商店系统
//=============================文字显示========================================
    Liangzhu_Text text;
    static StringBuffer tip_buff = new StringBuffer();
    static int str_speed;



	/**
	 * Switches the current track. no must be a valid index into str, or an
	 * ArrayIndexOutOfBoundsException is thrown before any track is loaded.
	 */
	public void loadmusic(int no)
	{
		// The playing track is stopped before music is re-initialised with the new file, so the
		// old track does not keep running alongside the new one.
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
		// Negative and positive codes are folded together, so a release of -1 and of 1 both count
		// as up. The result is also stored in key, replacing whatever value it held.
		// Integer.MIN_VALUE stays negative after Math.abs and matches no case.
		key = Math.abs(keyCode);
		// Each direction accepts two codes: the small code (1 to 4) and the MIDP number-key code.
		// 50, 56, 52 and 54 are the values of Canvas.KEY_NUM2, KEY_NUM8, KEY_NUM4 and KEY_NUM6.
		// Any other code is ignored.
		switch (key) {
		case 1:  //上键
		case 50: //数字键2
			switch (gameState) {
			// The held-key flag is cleared only when gameState is the literal 5. If the key is
			// released in any other state, the flag keeps its value until a later release happens
			// while the state is 5.
			case 5: //游戏画面
				twoBool = false;
				break;
			}
			break;
		case 2:  //下键
		case 56: //数字键8
			switch (gameState) {
			case 5:
				eightBool = false;
				break;
			}
			
			break;
		case 3:  //左键
		case 52: //数字键4
			switch (gameState) {
			case 5:
				fourBool = false;
				break;
			}

			break;
		case 4:  //右键
		case 54: //数字键6
			switch (gameState) {
			case 5:
				sixBool = false;
				break;
			}
			
			break;

		}

	}
	
}
