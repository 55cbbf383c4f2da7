import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

//游戏窗体
public class Liangzhu_Canvas extends Canvas implements Runnable{
	
	public Image numImg=null;//数字图片
	public Image[]heroImg=null;//英雄图片
	public Image[]npcImg=null;//npc图片
	public Image [] heroSkill=null;//英雄技能动画
	public Image [] npcSkill=null;//npc技能动画
	public int game_hit;//选择怎么攻击
	public int game_npcselect;//当前编号的npc
	public int game_actiongoods; //选中物品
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
	public int game_herowin;
	public Image runsystemBack=null;//逃跑
	public Image runsystemText=null;
	public Image memorySucceed=null;
	public Image runsystemmission=null;
	public int game_runsystem;
	public static int	WIDTH=0;//窗体宽度
	public static int	HEIGHT=0;//窗体高度
	public int npcNum;//出现npc数量
	public int npcBeingNum;//npc存在数量
	public int cursorX;
	public int cursorY;
	public int gameCount;//时间变量
	public int actionNpcId;//当前选择图id
	public int numImgY;
	public int OutLife;//单体伤害值
	public int []OutLifeS;//群体伤害值
	public int heroDieImgX,heroDieImgY;
	public int getgoodsNum;
	public String propsText;//获得物品/经验提示文字
	public int experience;
	public int heroWinImgX, heroWinImgY;
	public int goodsPanelX,goodsPanelY;
	public int goodsIntroY;
	public int heroStateImgX, heroStateImgY;
	public int runsystemBackX, runsystemBackY;
	public int runsystemTextOffsetX, runsystemTextOffsetY;
	public String [] omnipotenceText;//文本内容
	public String name;//说话人名字
	public int omnipotence_index;//当前文本下标
	public Image textCoteImg=null;
	public int textCoteImgX, textCoteImgY;
	public Image textCaputImg=null;
	static int str_id;
	
	Bin bf;//资源包
	
	
	
//人物动作
	AniData heroAd;
	Actor heroAct;
//敌人动作
	AniData npcAd;	
	Actor[] npcAct;
//英雄数据
	Liangzhu_Hero hero;
//敌人数据								
	Liangzhu_NPC[] npc;
//物品存储
	Vector vector;
	Liangzhu_Props props;								
	
	
	
	
	
	
	
	
	
	
//光标定位到第一个存活的npc
	public void getCursorXY(){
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
		try {
			OutLife=0;
			for (int i = 0; i < OutLifeS.length; i++) {
				OutLifeS[i]=0;
			}	
			switch (game_hit) {
			case 1://普通攻击
				if(hero.noteActionState==1){
					// Bonus is random within 30% of attack; e.g. attack 20 passes 20*3/10 = 6.
					// Defence is subtracted after, and any result of 0 or less is raised to 1, so
					// a hit never does zero damage.
					OutLife = (hero.attack+getRandom(hero.attack*3/10))-npc[actionNpcId].recovery;
					if(OutLife<=0){
						OutLife=1;
					}
				}else{
					// States other than 1 are skills; state n reads skillAttack[n-2], so state 2
					// is the first skill.
					OutLife=(hero.skillAttack[hero.noteActionState-2]+hero.attack+getRandom((hero.skillAttack[hero.noteActionState-2]+hero.attack)/2))-npc[actionNpcId].recovery;
					if(OutLife<=0){
						OutLife=1;
					}	
				}
				break;
			case 2://技能攻击
				// Each live npc gets its own value in OutLifeS at its own slot, so OutLifeS must
				// hold at least npcNum entries; dead slots stay 0.
				for (int i = 0; i <npcNum ; i++) {
					if(npc[i].drawBool){
						OutLifeS[i]=(hero.skillAttack[hero.noteActionState-2]+hero.attack+getRandom((hero.skillAttack[hero.noteActionState-2]+hero.attack)/2))-npc[i].recovery;
						if(OutLifeS[i]<=0){
							OutLifeS[i]=1;
						}
					}
				}
				break;
			case 3://敌人攻击	
				// A noteNpcState other than 1 or 2 leaves OutLife at 0.
				if(npc[game_npcselect].noteNpcState==1){//普通攻击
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
			// The drawBool check keeps npcs killed earlier from being counted again in
			// npcBeingNum.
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
			if(hero.life<0){ hero.life=0; }	
			break;
		default:
			break;
		}
		
	}
//随机物品获得
	public void getGoods(){
		getgoodsNum++;
		if(getgoodsNum<npcNum){
			if(npc[getgoodsNum].goodsNum==0){
				getGoods();
				return;
			}
			// Types 1 to 4 stack up to 9 per entry: the first entry of that type under 9 is
			// raised, else a new entry is appended. Other types always get a new entry.
			if(npc[getgoodsNum].goodsNum==1||npc[getgoodsNum].goodsNum==2||npc[getgoodsNum].goodsNum==3||npc[getgoodsNum].goodsNum==4){
				if(vector.size()!=0){
					for (int i = 0; i < vector.size(); i++) {
						props=(Liangzhu_Props)vector.elementAt(i);
						if(props.propsType==npc[getgoodsNum].goodsNum&&props.Num<9){
							((Liangzhu_Props)vector.elementAt(i)).Num++;
							break;
						}else{
							if(i==vector.size()-1&&(props.propsType!=npc[getgoodsNum].goodsNum||props.Num==9)){
								vector.addElement(new Liangzhu_Props(this, npc[getgoodsNum].goodsNum));
								// This second object only supplies the name for propsText.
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
			props=null;
			getExperience();//獲取經驗值
			game_herowin=2;//戰鬥勝利页面
		}
	}
//獲取經驗值
	public void getExperience(){
		experience=0;
		for (int i = 0; i < npcNum; i++) {
			experience+=npc[i].experience+hero.grade*10;
		}
		hero.experience+=experience;
		propsText=new StringBuffer("獲得經驗").append(experience).toString();
	}
	
//创建人物动作
	public void creatcHeroAct(){
		// The old actor is released before loading so both sets of images are not held at once.
		heroAct=null;
		System.gc();
		heroAd = new AniData();
		// States 96 and 8 use named files; 3 and 4 share hero_2.ani.
		if(hero.state == 96){
			heroAd.readFile(bf.getStream("hero_up.ani"));
		}else if(hero.state==8){
			heroAd.readFile(bf.getStream("hero_upwait.ani"));
		}else if(hero.state == 4 || hero.state == 3){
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
	public void creactHeroSkill(){
		try {
			// States 2 and 3 have one skill frame, others four.
			if(hero.state==2||hero.state==3){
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
			hero.heroSkillX[i]=25;
			hero.heroSkillY[i]=247;
		}
	}

//清除英雄技能动画
	public void cleanHeroSkill(){
		heroSkill=null;
		System.gc();
	}
	
//创建npc技能动画
	public void creactNpcSkill(){
		try {
			// Types 7 reuses type 1 images. Types other than 1, 2, 5, 7 and 11 leave npcSkill as
			// it was.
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
			// Types 2 and 5 start the effect on the npc itself; others start at a fixed spot.
			if(npc[game_npcselect].npcType==2||npc[game_npcselect].npcType==5){
				npc[game_npcselect].skillX=npc[game_npcselect].x;
				npc[game_npcselect].skillY=npc[game_npcselect].y;
			}else{
				npc[game_npcselect].skillX=25;
				npc[game_npcselect].skillY=247-100;
			}
			npc[game_npcselect].skillMoveX=0;
			gameCount=0;
			
		} catch (Exception e) {
			System.out.println("creactNpcSkill");
		}
	}
//清除npc技能动画
	public void cleanNpcSkill(){
		npcSkill=null;
		System.gc();
	}
//创建敌人动作
	public void creatcNpcAct(int actionNpcId){
		npcAct[actionNpcId]=null;
		System.gc();
		npcAd = new AniData();
		// Type 11 in state 2 reuses its state 1 animation.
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
	public void creatcNumImg(){
		try {
			numImg = Image.createImage("/num.png");
		} catch (Exception e) {
			System.out.println("creatcNumImg");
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
			// numImg is swapped for the page digits and cleanGoods nulls it, so creatcNumImg must
			// run again before battle digits are drawn.
			numImg=Image.createImage("/pageNumber.png");
			fuhaoImg=Image.createImage("/fuhao.png");
			haveMoney=Image.createImage("/haveMoney.png");
			goodsPanelX=(WIDTH-goodsPanel.getWidth())/2;
			// Centres the height of two panels plus one side strip.
			goodsPanelY=(HEIGHT-goodsPanel.getHeight()*2-goodsSide.getHeight()) /2;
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
			goodsIntro=Image.createImage("/goodsIntro.png");
			goodsIntroY=0;
		} catch (Exception e) {}
	}
	
	public void cleanGoodsIntro(){
		goodsIntro=null;
	}
	
//主角状态
	public void creactHeroState(){
		try {
			heroStateArmImg=new Image[2];
			heroStateArmImg[0]=Image.createImage(new StringBuffer("/arm_").append(hero.arming[0]).append(".png").toString());
			heroStateArmImg[1]=Image.createImage(new StringBuffer("/arm_").append(hero.arming[1]).append(".png").toString());
			heroStateImg=Image.createImage("/state.png");
			// Also replaces numImg, and cleanHeroState nulls it.
			numImg=Image.createImage("/pageNumber.png");
			heroStateImgX=(WIDTH-heroStateImg.getWidth())/2;
			heroStateImgY=(HEIGHT-heroStateImg.getHeight())/2;
		} catch (Exception e) {
			System.out.println("creactHeroState");
		}
	}
	
	

	public void cleanHeroState(){
		heroStateArmImg=null;
		heroStateImg=null;
		numImg=null;
		System.gc();
	}
	
	
	
	
	
	
	
//逃跑界面
	public void creactRunSystem(){
		try {
			runsystemBack=Image.createImage("/runsystem_back.png");
			runsystemText=Image.createImage("/runsystem_text.png");
			memorySucceed=Image.createImage("/memorySucceed.png");
			runsystemmission=Image.createImage("/runsystemmission.png");
			runsystemBackX=(WIDTH-runsystemBack.getWidth())/2;
			runsystemBackY=(HEIGHT-runsystemBack.getHeight())/2;
			runsystemTextOffsetX=(runsystemBack.getWidth()-runsystemText.getWidth())/2;
			// Centred, then lowered by a quarter of the text height.
			runsystemTextOffsetY=(runsystemBack.getHeight()-runsystemText.getHeight())/2+runsystemText.getHeight()/4;
			game_runsystem=-1;
		} catch (Exception e) {
			System.out.println("creactRunSystem");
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
			// textCoteImg must already be loaded, or the exception skips placing the box.
			textCoteImgX=(WIDTH-textCoteImg.getWidth())/2;
			textCoteImgY=HEIGHT-textCoteImg.getHeight();
		} catch (Exception e) {
			System.out.println("createText");
		}
	}
	
//按说话人名字加载头像
	public void createTextCaputImg(){
		try {
			// The speaker is the first four characters of the line; shorter names carry a leading
			// space to fill four. A portrait is reloaded only when the speaker changes, and an
			// unknown name leaves it null.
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
	
}
