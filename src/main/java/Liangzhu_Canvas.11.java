import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public class Liangzhu_Canvas extends Canvas implements Runnable//继承Canvas负责游戏界面,实现接口负责游戏线程
{
	//画布状态
	public short gameState=0;//2音乐菜单3菜单5地图行走6行跑菜单7退出确认12音乐设置13行动菜单14技能菜单15选择目标
	//                          16 19攻击动画21npc选择28战斗物品29主角死亡30主角胜利31道具说明32行跑物品33物品说明
	//                          34状态35系统36文字说明38商店39加载41文字剧情42追加剧情
	
	//菜单选择
	public int menu_music;   //音乐系统
	public int game_menu;    //游戏菜单
	public int game_actionmenu;    //行动菜单
	public int game_actionskill;   //行动技能菜单
	public int game_hit;           //1可以攻击2不能攻击
	public int game_select;        //1攻击2技能
	public int game_npcselect;     //npc逻辑选择
	/**
	 * This is an index into vector shared by states 28, 31, 32 and 33; it can equal vector.size()
	 * after an item is removed.
	 */
	public int game_actiongoods;   //喝药物道具菜单
	public int game_herowin;       //主角胜利流程
	public int game_runmenu;       //行跑菜单
	public int game_runsystem;     //行跑系统 -1剧情0音乐1保存2回标题页面
	//画布屏幕
	public static int HEIGHT;
	public int taleStrY;//剧情y
	public boolean game_winBool;//退出游戏确认
	public boolean maintain;//游戏存档保持
	//地图编号
	public int mapCake;
	public int noteMapCake;//地图编号备份
	//关卡编号
	public int mission;   //游戏当前关卡序号
	public int musicSize;//音乐静音判断		
	//坐标尺寸
	public int mapX;//地图坐标
	public int mapY;
	public int noteMapX;//状态备份
	public int noteMapY;
	public int noteHeroX;
	public int noteHeroY;
	public int scrW;//屏幕宽度
	public int scrH;
	public int gameCount;//游戏动画周期计数 
	public int stepCount;//地图移动步数   
	public int key;//键
	public boolean twoBool;//待逻辑处理按键
	public boolean fourBool;
	public boolean sixBool;
	public boolean eightBool;
	public String propsText;//升级显示字符	
	//背包
	public int goodsRimRowNum;//背包道具列数
	public String goodsText;//喝药道具描述
	public int goodsTextCount;//喝药道具描述显示周期
	//记忆
	public boolean memorySucceedBool;//记忆系统
	public int memorySucceedCount;//记忆系统动画响应
	
	SA sa;//存档对象
	Actor heroAct;//主角战斗效果
	Actor[] npcAct;//npc战斗效果数组
	Liangzhu_Menu menu;
	Liangzhu_Hero hero;//英雄被动成员
	Liangzhu_NPC[] npc;//npc被动数组
	Vector vector;//背包道具
	Liangzhu_Props props;
	Liangzhu_Shop shop;
	Liangzhu_Text text;
	Liangzhu_Midlet lm;

	protected void keyPressed(int key) {

		// Negative codes are folded to their magnitude, so -7 and 7 reach the same case. The raw
		// code is compared directly against the small numbers and the Canvas constants below.
		this.key=key=Math.abs(key);//防止键值小于0获取错误
		//非退出确认状态时处理按键
		if(gameState!=7)
		switch(key){
		case Canvas.UP://2上4左6右8下5确定7返回
		case Canvas.KEY_NUM2:
			{
				switch(gameState){			
				case 5://上记忆键
					{
						// A step starts only when no step is in progress and no direction flag is
						// pending. This keeps a repeated press from restarting the walk animation.
						// States 96 to 99 are up, down, left and right.
						if(stepCount==0&&(twoBool!=true)&&(fourBool!=true)&&(sixBool!=true)&&(eightBool!=true)){
							twoBool=true;
							fourBool=false;sixBool=false;eightBool=false;
							hero.setState(96);
						}
					}
					break;
				case 6://行跑选择单选
					{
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
						downNpcId();
					}break;
				case 35:
					{
						// The system menu wraps over -1 to 2.
						game_runsystem--;
						if(game_runsystem<-1)
							game_runsystem=2;
					}break;
				case 28:	
				case 32://物品
					{
						// Up moves back one row of goodsRimRowNum slots, only if not on the first
						// row. With 4 per row, slot 6 goes to 2 and slot 2 stays.
						if(game_actiongoods>=goodsRimRowNum)
							game_actiongoods-=goodsRimRowNum;
					}break;
				}

			}
			break;
		case 2://8
		case Canvas.KEY_NUM8:
			{ 
				switch(gameState){			
				case 5:
					{
						if(stepCount==0&&(eightBool!=true)&&(twoBool!=true)&&(fourBool!=true)&&(sixBool!=true)){
							eightBool=true;
							twoBool=false;fourBool=false;sixBool=false;
							hero.setState(97);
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
						// Down moves only if the target slot exists. With 7 items and 4 per row,
						// slot 2 goes to 6 and slot 3 stays.
						if(game_actiongoods+goodsRimRowNum<vector.size())
							game_actiongoods+=goodsRimRowNum; 
					}break;
				}
			}
			break;
		case 3://4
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
							hero.setState(98);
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
		case 4://6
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
							hero.setState(99);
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
						if(game_actiongoods<vector.size()-1)
							game_actiongoods++;	
					}break;     
				}
			}
			break;
		case 5://确定
		case 6:
		case Canvas.KEY_NUM5:
			{
				switch(gameState){		
				case 2://音乐菜单
					{
						switch(menu_music){
						// This only acts when the choice changes the current mute state, then
						// always returns to the main menu.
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
						case 0://跳转剧情动画
							{
								menu.cleanMenu();
								taleStrY=HEIGHT;//剧情动画起始点
								gameState=41;
							}break;
						case 1://继续游戏
							{
								sa=new SA(this);//存档
								// When this returns false, nothing changes and the title menu
								// stays.
								if(sa.tO()){//判断存档文件是否存在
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
								creactHeroState();
								gameState=34;
							}break;
						case 2://系统
							{
								menu.cleanRunMenu();
								creactRunSystem();
								gameState=35;
							}break;
						}
					}
					break;
				case 12:
					{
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
								// These missions never allow escape. Otherwise escape needs one of
								// two separate getRandom(100) draws to hit an exact value. On
								// failure the enemy acts next through state 21.
								if(mission!=5&&mission!=7&&mission!=10&&mission!=12&&mission!=15
								&&mission!=17&&mission!=21&&mission!=25&&mission!=27
								&&(getRandom(100)==10||getRandom(100)==90)){
									//逃跑成功，回到地图
									mapCake=noteMapCake;
									// This restores the map, hero state and position saved before
									// battle. It drops the battle objects and reloads through
									// state 39; the win flow below repeats it.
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
						// A skill is usable only if its slot is non-zero and energy covers its
						// cost; otherwise the key is ignored and the skill menu stays open.
						// noteActionState is the skill index plus 2, so index 0 gives 2.
						if(hero.skill[game_actionskill]==0
							||hero.energy<hero.skillEnergy[game_actionskill])
							break;
						menu.cleanActionSkill();//关闭技能菜单
						hero.noteActionState=game_actionskill+2;//hero动画索引
						game_select=2;//技能攻击
						// Only the first skill needs a target. Its energy is taken on confirmation
						// in state 15, so backing out of target selection costs nothing. The other
						// skills pay here, immediately.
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
						creatcHeroAct();//加载动画		
						gameCount=0;
						gameState=19;
					}
					break;
				case 15:
					{
						if(hero.noteActionState==1)//普通攻击
						{
							cleanCursorImg();//关闭光标菜单
							hero.setState(96);
							creatcHeroAct();//加载战斗动画效果
							gameCount=0;
							gameState=16;
						}
						else
						{
							// This relies on game_actionskill being unchanged since the skill
							// menu, because the cost is looked up again by that index.
							hero.energy-=hero.skillEnergy[game_actionskill];
							cleanCursorImg();//关闭邪眼魔咒光标菜单
							hero.setState(hero.noteActionState);
							creatcHeroAct();//加载战斗动画效果
							gameCount=0;
							gameState=19;
						}
					}break;
				case 28:
					{
						if(game_actiongoods>=vector.size())
							break;
						// Only types 1 to 4 can be used in battle; other items leave the state
						// unchanged. Values are added and then capped: life 90 of 100 plus 30
						// gives 100.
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
							// Num is decremented first, so a count of 1 drops to 0 and the entry
							// is removed. The index may then equal vector.size(), which the size
							// checks elsewhere guard against.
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
						// The death screen accepts confirmation only once gameCount passes 35.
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
								if(gameCount>35)//等待
									game_herowin++;
							}break;
						case 1:
							{
								getGoods();
							}break;
						case 2:
							{
								// On a level-up the message is shown first and the next press, in
								// case 3, returns to the map. Otherwise the return happens at
								// once.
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
							// Equipping appends the rebuilt old item to the end of the bag before
							// the new one is removed. Indices below the end do not shift, so
							// game_actiongoods still points at the new item for the reads that
							// follow. The stat swap is old subtracted, new added: attack 20 with
							// an old weapon worth 5 and a new one worth 8 becomes 23. arming[0]
							// stores the item's propsType, weapons being types 5 to 8.
							if(((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==5
							||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==6
							||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==7
							||((Liangzhu_Props)vector.elementAt(game_actiongoods)).propsType==8)
							{//装备武器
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
								// Same swap as for weapons, applied to recovery and arming[1], for
								// armour types 9 to 12.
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
								// The message is built before the possible removal below, while
								// the element is still at this index. If an item restores both,
								// only HP is reported.
								if(((Liangzhu_Props)vector.elementAt(game_actiongoods)).life!=0)
									goodsText="HP恢復"+((Liangzhu_Props)vector.elementAt(game_actiongoods)).life;
								else
									goodsText="MP恢復"+((Liangzhu_Props)vector.elementAt(game_actiongoods)).energy;
								if(((Liangzhu_Props)vector.elementAt(game_actiongoods)).Num<1)
								{//计算道具数量等于0则移除
									vector.removeElementAt(game_actiongoods);			
								}
							}
							// Resetting goodsTextCount restarts the display of goodsText in the
							// bag view.
							goodsTextCount=0;
							gameState=32;
						}
					}
					break;
				case 35:
					{
						switch(game_runsystem){
						// On the map, music uses track 1; the title menus use track 0. A volume of
						// 0 means muted.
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
								sa.s();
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
							 // Each gate fires only at its exact map coordinates. Only mission 5
							 // advances the mission here, and only from grade 5. Below the grade
							 // the text at index 5 is shown instead.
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
								&&hero.state==95//居中才能有效	 
							)
						    ||(mapCake==2
								&&mapX==576
								&&mapY==160
								&&hero.state==95//居中才能有效	
							)
						    ||(mapCake==3
								&&mapX==224
								&&mapY==112
								&&hero.state==95//居中才能有效	
							)
							||(mapCake==4
								&&mapX==800
								&&mapY==528
								&&hero.state==95//居中才能有效
							)
							||(mapCake==5
								&&mapX==640
								&&mapY==128
								&&hero.state==95//居中才能有效	
							)
							){
								shop=new Liangzhu_Shop(this);
								shop.createShop();
								gameState=38;
						  }
					}break;
				case 41://进入游戏
					{
						mapCake=1;
						mission=0;
						// Integer arithmetic gives 7.5 screens across and 9.5 screens down. With
						// scrW 176 and scrH 208 that is 1320 and 1976. An odd scrH loses the
						// remainder before the multiply.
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
				// Key 1 opens and closes the battle item description without leaving the battle
				// item list.
				case 28://物品说明
					{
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
		case 7://返回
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
						// The run menu opens only while standing still, with the same test as for
						// walking.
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
						// Backing out of target selection returns to whichever menu started it,
						// skill or attack.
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
			// Reached only in state 7, and only while game_winBool is set. Any key then drops the
			// scene, hero and bag and returns to the title menu. With the flag clear, keys in
			// state 7 do nothing.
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
