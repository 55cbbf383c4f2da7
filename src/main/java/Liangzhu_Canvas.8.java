import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Liangzhu_Canvas extends Canvas implements Runnable{
	public Image offImage=null,numImg=null,background=null,cursorImg=null,heroSkill[]=null;
	public Image npcSkill[]=null,textCoteImg=null;
	public short gameState=0;
	public int game_hit,game_npcselect,game_actiongoods;
	public static int WIDTH=0,HEIGHT=0;
	public int taleStrY;
	public boolean drawTextCue;
	public int mapCake,npcNum,mNpcNum,heroNpcNum,cursorX,cursorY,actionNpcId,train[],numImgY,OutLife,OutLifeS[],us[];
	public int TEXTNUM;
	public String winText;
	public int winTextX,winTextY;
	Font font;
	public Graphics gr;
	Image_Load il;
	Liangzhu_Menu menu;
	Liangzhu_Hero hero;
	Liangzhu_NPC npc[];
	Liangzhu_Mission_Npc mNpc[];
	Vector vector;
	Liangzhu_Shop shop;
	Liangzhu_Text text;
	
	public void drawCursorImg(Graphics g){
		g.drawImage(cursorImg, cursorX, cursorY, 0);
	}
	
	public void drawHeroSkill(Graphics g){
		if(hero.state!=2){
			if(hero.state==3){
				for(int i=0;i<npcNum;i++){
					if(npc[i].drawBool){
						// heroSkill[0] is drawn as a strip of four frames. The clip shows one
						// frame, and heroSkillMoveX shifts the strip under it.
						g.setClip(npc[i].x-8, npc[i].y-72, heroSkill[0].getWidth()/4, heroSkill[0].getHeight());
						g.drawImage(heroSkill[0], npc[i].x+hero.heroSkillMoveX-8, npc[i].y-72, 0);
					}
				}
			}else{
				for(int i=0;i<npcNum;i++){
					if(npc[i].drawBool){
						// Here heroSkillMoveX selects the frame image and its us offset, and it
						// must stay within both arrays.
						g.drawImage(heroSkill[hero.heroSkillMoveX], hero.heroSkillX[i]+0+us[hero.heroSkillMoveX], hero.heroSkillY[i]-50, 0);
					}
				}
			}
		}else{
			// In this state the same strip is clipped to a fifth of its width, at the acting npc
			// only.
			g.setClip(npc[actionNpcId].x+0, npc[actionNpcId].y-66, heroSkill[0].getWidth()/5, heroSkill[0].getHeight());
			g.drawImage(heroSkill[0], npc[actionNpcId].x+0+hero.heroSkillMoveX, npc[actionNpcId].y-66, 0);
		}
		// Restores the full clip so later drawing in this frame is not cut off.
		g.setClip(0,0,WIDTH,HEIGHT);
	}
	
	public void drawNpcSkill(Graphics g){
		switch(npc[game_npcselect].npcType){
		case 1:
		case 7:
			// A four-frame strip drawn with its bottom edge at the hero's y plus the npc's offset.
			g.setClip(hero.x+npc[game_npcselect].skillOffsetX, hero.y+npc[game_npcselect].skillOffsetY-npcSkill[0].getHeight(), npcSkill[0].getWidth()/4, npcSkill[0].getHeight());
			g.drawImage(npcSkill[0], hero.x+npc[game_npcselect].skillOffsetX+npc[game_npcselect].skillMoveX, hero.y+npc[game_npcselect].skillOffsetY-npcSkill[0].getHeight(), 0);
			break;
		case 2:
		case 5:
			g.drawImage(npcSkill[npc[game_npcselect].skillMoveX], npc[game_npcselect].skillX+npc[game_npcselect].skillOffsetX, npc[game_npcselect].skillY+npc[game_npcselect].skillOffsetY, 0);
			break;
		case 11:
			// Centers narrower frames on frame 0: with frame 0 40 wide and the current frame 20
			// wide, x moves right by 10.
			g.drawImage(npcSkill[npc[game_npcselect].skillMoveX], npc[game_npcselect].skillX+npc[game_npcselect].skillOffsetX+(npcSkill[0].getWidth()-npcSkill[npc[game_npcselect].skillMoveX].getWidth())/2, npc[game_npcselect].skillY+npc[game_npcselect].skillOffsetY, 0);
			break;
		}
	}
	
	protected void paintAll() {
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
			// While il is null the loading states draw nothing but the cleared screen.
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
			if(drawTextCue){
				gr.setColor(0x000000);
				// Black fill under the bar image so any transparent pixels do not show the map
				// behind it.
				gr.fillRect(0, HEIGHT-textCoteImg.getHeight(), textCoteImg.getWidth(), textCoteImg.getHeight());
				gr.drawImage(textCoteImg, 0, HEIGHT-textCoteImg.getHeight(), 0);
				gr.setColor(0xffffff);
				// Centers 12 glyphs of text in the bar, both across and down.
				drawWin(gr, (textCoteImg.getWidth()-font.stringWidth("神")*12)/2, HEIGHT-textCoteImg.getHeight()+(textCoteImg.getHeight()-font.getHeight()*1)/2, 12,"此地圖在目前版本尚未開放");
			}
			if(gameState==6){
				menu.drawRunMenu(gr);
			}else if(gameState==32||gameState==33){
				drawGoods(gr);
				if(gameState==33){
					// vector must hold Liangzhu_Props, and game_actiongoods must be a valid index
					// into it.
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
			gr.drawImage(background, 0, 0, 0);
			for(int i=0;i<heroNpcNum;i++){
				// Each train entry is either an npc index or heroNpcNum, which stands for the
				// hero. Entries are drawn in array order, so later entries overlap earlier ones.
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
			// The scroll advances one pixel per repaint, so its speed follows the repaint rate.
			taleStrY--;
			// Reset rule: one line holds WIDTH / glyph-width characters, and the text needs length
			// / that + 1 lines. With WIDTH 176, glyph 12 and font height 14, 100 characters make 8
			// lines, so the text wraps back to HEIGHT once taleStrY drops below -112.
			if(taleStrY<-(text.taleStr.length()/(WIDTH/font.stringWidth("神"))+1)*font.getHeight()){
				taleStrY=HEIGHT;
			}
			// Centers the block of full-width glyphs: with WIDTH 176 and glyph 12, 14 glyphs fill
			// 168 pixels, so x is 4.
			drawWin(gr, (WIDTH-(WIDTH/font.stringWidth("神"))*font.stringWidth("神"))/2, taleStrY, WIDTH/font.stringWidth("神"), text.taleStr);
			break;
		case 42:
			gr.setColor(0xffffff);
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

	/**
	 * The frame is composed through gr first, then offImage is copied to the screen in one call.
	 */
	public void paint(Graphics g) {
		paintAll();
		g.drawImage(offImage, 0, 0, 0);
	}
}
