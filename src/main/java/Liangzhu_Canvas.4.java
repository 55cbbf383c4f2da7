import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game canvas that draws the dialogue box, item panel, hero status, system menu and number strips,
 * and advances the story when dialogue lines run out.
 */
public class Liangzhu_Canvas extends Canvas implements Runnable{
	
	public Image numImg = null,//数字
							goodsPanel = null,//物品面板
							goodsSide = null,//拉条
							goodsRim = null,//物品框
							goodsTitle = null,//物品面板标题
							goodsCommand = null,//物品面板选项
							fuhaoImg = null,//符号
							haveMoney = null,//货币
							heroWinImg = null,//主角障碍图像文字
							heroStateImg = null,//主角状态面板
							heroStateArmImg[] = null,//主角装备描述
							runsystemBack = null,//流程面板
							runsystemText = null,//流程文字
							memorySucceed = null,//存档成功
							runsystemmission = null,//任务文字
							textCoteImg = null,//对话文本框
							textCaputImg = null;//对话人

	public short gameState = 0;//游戏状态

	public int
			game_actiongoods,//物品点指选择
			game_herowin,
			game_runsystem;

	public static int
						WIDTH = 0,//窗口宽
						HEIGHT = 0;//窗口高

	public int
							mapCake,
							mission,
							musicSize,
							mapX,mapY,
							gameCount;//主角出现游戏内容计数

	public String propsText; //阻挡通行信息
	public int 	heroWinImgX,//障碍图x轴
	       						heroWinImgY,//障碍图y轴
	       						goodsPanelX,//物品面板x轴
	       						goodsPanelY,//物品面板y轴
	       						goodsRimOffsetX,//物品点指精灵偏移量
	       						goodsRimOffsetY,//物品点指精灵偏移量
	       						goodsRimNum,//物品点指精灵个数
	       						goodsRimRowNum;//物品点指精灵列数
	public String goodsText;//物品描述文本
	public int goodsTextCount;//描述面板现实时间计数
	public int 	heroStateImgX,//主角状态面板x轴
								heroStateImgY,//主角状态面板y轴
								runsystemBackX,
								runsystemBackY,
								runsystemTextOffsetX,//流程文字偏移量
								runsystemTextOffsetY;
	public boolean memorySucceedBool;//是否存档成功
	public int memorySucceedCount;//存档面板

	public String omnipotenceText[];//对话文本
	public String name;//对话人
	public int nameOffsetX ,//对话人偏移量key
			nameOffsetY;//对话人偏移量key

	public int omnipotence_index;//对话文本点
	public int TEXTNUM;//每行最多字数
	public int	textCoteImgX,//对话框x轴坐标
							textCoteImgY;//对话框y轴坐标

	//静态方法drawString()使用，须为static
	static StringBuffer tip_buff = new StringBuffer();	//提示字符buff
	static int str_id,			//取出字符的id
			str_speed;				//取出字符的速度(每帧)


	public int winTextY;
	Font font;
	Liangzhu_Hero hero;
	Liangzhu_Mission_Npc mNpc[];

	Vector vector; //物品包

	Liangzhu_Text text;

	public void keyTextXiangying(){
		omnipotence_index++;

		if(omnipotenceText != null){
			// Past the last line, the outcome depends on mission. Branches for 4, 6, 9, 14, 20, 24
			// and 26 change state without advancing mission. When a branch's hero.grade or
			// position guard fails, the check falls through to the final else, which only closes
			// the dialogue.
			if(omnipotence_index >= omnipotenceText.length){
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
					hero.setState(95);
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
					hero.setState(94);
					mission ++;
					mapCake = 2;mapX = 64;mapY = 320;
					gameState = 39;

				}else if(mission ==8){
					mission ++;
					hero.setState(95);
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
					hero.setState(95);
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
					hero.darwDust = false;					
					mission ++;
					mapCake = 3;mapX = 384;mapY = 224;
					gameState = 39;
				}else if(mission == 18){
					createImage_Load();
					hero.darwDust = true;
					hero.setState(94);			
					mission ++;
					mapCake = 4;mapX = 896;mapY = 64;
					gameState = 39;
				}else if(mission == 19){
					createImage_Load();
					hero.setState(94);			
					mission ++;
					mapCake = 3;mapX = 384;mapY = 224;
					gameState = 39;
				}else if(mission == 20){
					createImage_Load();
					gameState = 40;
					gameCount=0;
				}else if(mission == 21){
					createImage_Load();
					hero.darwDust = true;
					hero.setState(94);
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
					hero.setState(95);		
					mission ++;
					mapCake = 5;mapX = 128;mapY = 288;
					gameState = 39;
				}else if(mission == 24){
					createImage_Load();					
					gameState = 40;
					gameCount=0;
				}else if(mission == 25 && mapX ==800 && mapY ==624){
					mission ++;
					hero.setState(94);
					cleanText();
					createText(text.missionText[mission]);
				}else if(mission == 26){
					createImage_Load();					
					gameState = 40;
					gameCount=0;
				}else if(mission == 27){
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
		// Every key press restarts the reveal, even with no dialogue: the buffer is emptied, the
		// first shown character is index 4, and the speed is 0.
		tip_buff.delete(0, tip_buff.length());
		str_id = 4;
		str_speed = 0;
		}

	public void keyText(int key) {
		switch(key){
			case UP:
				keyTextXiangying();
			break;
			// 切换文字显示速度
			case 2:
				if (omnipotenceText != null){
					// When the whole line is already revealed, this key advances the dialogue
					// before the speed is cycled.
					if(tip_buff.length()+4 == omnipotenceText[omnipotence_index].length())keyTextXiangying();
				}

				// Speed cycles 0, 1, 2; drawString only reveals characters at 2.
				if(str_speed < 2)str_speed++;
				else str_speed = 0;
			break;
			}
		}
		//显示字符
	public static void drawString(Graphics g,String str,int x,int y,int num,int h){

		if(str_speed == 2){
			if(tip_buff.length() < str.length()-4){
				tip_buff.append(str.charAt(str_id));
				str_id++;
			}
		}
		String tip = new String(tip_buff);
		// Rows are length / num rounded up. Beyond two rows the block moves up so the last two
		// rows stay in place. With num 9 and 20 characters there are 3 rows, shifted up one line
		// height, and the caller's clip hides the top row.
		int row = tip.length()/num;
		if(tip.length()%num != 0)row++;
		int up_y = 0;
		if(row > 2)up_y =  h*(row-2);
		for(int i = 0;i < row;i++){
			if(i == row-1)
				g.drawString(tip.substring(i * num,tip.length()),x,y + i*h - up_y,0);
			else
				g.drawString(tip.substring(i * num,i* (num) + num ),x,y + i*h -up_y,0);
		}
	}

	/**
	 * The width of "神" is used throughout as the width of one full-width character.
	 */
	public void drawText(Graphics g){
		if(omnipotenceText != null){//对话
			g.setColor(0x0);
			g.fillRect(textCoteImgX, textCoteImgY, textCoteImg.getWidth(), textCoteImg.getHeight());
			g.drawImage(textCoteImg, textCoteImgX, textCoteImgY, 0);

			g.setColor(0x00FF00);
			for(int i = 0;i < name.length();i ++){
				g.drawString(new StringBuffer().append(name.charAt(i)).toString(),
						textCoteImgX + i%TEXTNUM*font.stringWidth("神") + nameOffsetX,
						textCoteImgY  + i/TEXTNUM + nameOffsetY,0);
			}

			// The clip starts 2 pixels down, so rows pushed up by drawString vanish under the top
			// of the box.
			g.setClip(textCoteImgX, textCoteImgY + 2, textCoteImg.getWidth(), textCoteImg.getHeight()-2);
			g.setColor(0xFFFFFF);
			// Characters per line leave four character widths for the speaker name, minus one
			// more: a 176-wide box with 12-pixel characters gives 128/12 - 1 = 9.
			drawString(g,omnipotenceText[omnipotence_index],
						textCoteImgX + nameOffsetX + 4 * font.stringWidth("神") - 8,
						textCoteImgY  + nameOffsetY, (textCoteImg.getWidth()-font.stringWidth("神")*4)/font.stringWidth("神")-1,
						font.getHeight());

			g.setClip(0, 0, WIDTH, HEIGHT);

			if(textCaputImg != null){
				// The portrait goes at the left edge for this speaker and is right-aligned for
				// everyone else.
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
		String wintext = str;
		g.setColor(0xffffff);
		// Characters sit on a grid of textNum per row: index 7 with textNum 5 lands in column 2,
		// row 1.
		for(int i = 0;i < wintext.length();i++){
			g.drawString(new StringBuffer().append(wintext.charAt(i)).toString(),
					x + i%textNum * font.stringWidth("神"),
					y + i/textNum * font.getHeight(),0);
		}
	}

	public void drawHeroWin(Graphics g){
		// Black is drawn first, then white one pixel lower right, giving a shadow. Centering
		// assumes every character is as wide as "神".
		g.setColor(0x0);
	switch(game_herowin){
	
			case 0:
				g.drawImage(heroWinImg, heroWinImgX, heroWinImgY, 0);
				g.setColor(0xFFFFFF);
				g.drawImage(heroWinImg, heroWinImgX + 1, heroWinImgY + 1, 0);
			break;
			case 1:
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

		// goodsTitle holds three stacked frames. The clip shows one frame's height and the image
		// is raised by two frames, so the third frame appears.
		g.setClip(
				goodsPanelX + (goodsPanel.getWidth() - goodsTitle.getWidth()) / 2,
				goodsPanelY + (goodsPanel.getHeight() - goodsTitle.getHeight() / 3)/2,
				goodsTitle.getWidth(),goodsTitle.getHeight() / 3
						);
		g.drawImage(goodsTitle,
				goodsPanelX + (goodsPanel.getWidth() - goodsTitle.getWidth()) / 2,
				goodsPanelY + (goodsPanel.getHeight() - goodsTitle.getHeight() / 3)/ 2 - goodsTitle.getHeight() / 3 * 2,
				0);//标题

		// goodsCommand holds two stacked halves. The left button shows the top half; the right one
		// is raised by half so the bottom half shows.
		g.setClip(goodsPanelX + 25,
				goodsPanelY + goodsPanel.getHeight() + goodsSide.getHeight() +
				(goodsPanel.getHeight() - goodsCommand.getHeight() / 2) / 2,
				goodsCommand.getWidth(), goodsCommand.getHeight() / 2
				);
		g.drawImage(goodsCommand, goodsPanelX + 25,
				goodsPanelY + goodsPanel.getHeight() + goodsSide.getHeight() +
				(goodsPanel.getHeight() - goodsCommand.getHeight() / 2) / 2,
				0);//确定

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

		// Draws every slot of the current page, filled or not. The page starts at the selection
		// rounded down to a multiple of goodsRimNum. With 12 per page and 4 per row, selection 14
		// is on page 2, column 2, row 0. Columns use i % goodsRimRowNum, so goodsRimNum must be a
		// multiple of goodsRimRowNum for each page to start in column 0.
		for(int i=game_actiongoods/goodsRimNum*goodsRimNum;i <goodsRimNum*(game_actiongoods/goodsRimNum + 1);i++){
			g.drawImage(goodsRim,
					goodsRimOffsetX +
					goodsPanelX + i%goodsRimRowNum*(goodsRim.getWidth() + 6),
					goodsRimOffsetY +
					goodsPanelY + (i%goodsRimNum)/goodsRimRowNum*(goodsRim.getHeight() + 6), 0);//物品点指精灵位置
			if(i < vector.size())
				((Liangzhu_Props)vector.elementAt(i)).drawProps(g,
						goodsRimOffsetX + goodsPanelX +
						i%goodsRimRowNum*(goodsRim.getWidth() + 6),
						goodsRimOffsetY+ goodsPanelY +
						(i%goodsRimNum)/goodsRimRowNum*(goodsRim.getHeight() + 6));
		}		
		g.setColor(0xFFFFFF);
		// The selection frame is a 30-pixel white square with a 28-pixel blue square inset by one
		// pixel.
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
		g.setColor(0xFFFFFF);
		g.drawImage(fuhaoImg, goodsPanelX + goodsPanel.getWidth() -
						goodsCommand.getWidth() + 5,
				goodsPanelY + goodsPanel.getHeight() + goodsSide.getHeight() -
				goodsCommand.getHeight() / 2 +
				(goodsPanel.getHeight() - goodsCommand.getHeight() / 2) / 2,
				0);//"/"
		//总页数
		drawNum(g,(vector.size()/ goodsRimNum + 1),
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
			goodsTextCount++;
			g.setColor(0x0);
			g.drawString(goodsText,
					(WIDTH - goodsText.length() * font.stringWidth("神")) / 2,
					(HEIGHT - font.getHeight())/2,0);
			g.setColor(0xFFFFFF);
			g.drawString(goodsText,
					(WIDTH - goodsText.length() * font.stringWidth("神")) / 2 + 2,
					(HEIGHT - font.getHeight()) / 2 + 2,0);
			// The message stays for six counted frames; this method never resets goodsTextCount.
			if(goodsTextCount > 5)goodsText = null;
		}
	}

	public void drawHeroState(Graphics g){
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
		// Bars are 30 pixels at full value: life 45 of 90 fills 15. lifeS and energyS must be
		// non-zero.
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
		g.drawImage(runsystemBack, runsystemBackX, runsystemBackY, 0);
		g.drawImage(runsystemmission,
				runsystemBackX + runsystemTextOffsetX,
				runsystemBackY + runsystemTextOffsetY - runsystemmission.getHeight(), 0);

		// runsystemText holds four stacked rows. This clip spans three slots and the image is
		// raised one row, so rows 2 to 4 fill them.
		g.setClip(
				runsystemBackX + runsystemTextOffsetX,
				runsystemBackY + runsystemTextOffsetY, runsystemText.getWidth(),
				runsystemText.getHeight() / 4 * 3);
		g.drawImage(runsystemText,
				runsystemBackX + runsystemTextOffsetX,
				runsystemBackY + runsystemTextOffsetY - runsystemText.getHeight() / 4, 0);
		// With musicSize non-zero, the first slot is redrawn with row 1 instead.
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
		// game_runsystem picks a slot; values 0 to 2 stay inside the three visible rows.
		g.drawRect(runsystemBackX + runsystemTextOffsetX,
				runsystemBackY + runsystemTextOffsetY +
				(game_runsystem) * runsystemText.getHeight() / 4,

				runsystemText.getWidth(),
				runsystemText.getHeight() / 4);


		// The save notice shows for eight frames, including the frame that clears the flag.
		// memorySucceedCount is not reset here.
		if(memorySucceedBool){
			memorySucceedCount++;
			if(memorySucceedCount > 7)memorySucceedBool = false;
			g.drawImage(memorySucceed,
					(WIDTH - memorySucceed.getWidth()) / 2,
					runsystemBackY - memorySucceed.getHeight(), 0);

		}

	}

	/**
	 * Draws s using numImg as a strip of ten equal digit cells. Each digit is clipped to one cell
	 * and the strip is shifted left by the digit value times the cell width. With a 100-pixel
	 * strip, cells are 10 wide and a 7 is drawn 70 pixels left of its slot.
	 */
	public void drawNum(Graphics g,int s,int x,int y,Image numImg){
		String u = new StringBuffer().append(s).toString();
		int c = 0;

		for(int i = u.length()-1;i >-1;i--){
			g.setClip(x + (u.length() - 1 - i) * numImg.getWidth() / 10, y,
					numImg.getWidth() / 10,numImg.getHeight());
			// The quotient picks the cell, so it must fall in 0..9 for the clip to show a digit.
			g.drawImage(numImg,
					x - (s -  c) / getTen(i-1) * numImg.getWidth() / 10 +
					(u.length() - 1 - i) * numImg.getWidth() / 10, y, 0);
			g.setClip(0,0, WIDTH, HEIGHT);
			// c collects the part of s already drawn, so each pass works on what remains.
			c+=(s - c) / getTen(i-1) * getTen(i-1);
		}
	}
}
