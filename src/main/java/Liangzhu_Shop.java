/*
 * Runs the in-game shop for a MIDP lcdui game as a small state machine held in canvas.game_shop: 0
 * is the three-entry menu, 1 the buy grid, 2 the sell grid, 3 the buy quantity dialog and 4 the
 * sell quantity dialog. createShop loads the images and resets the cursors, drawShop paints the
 * current state each frame, and the key methods move cursors, change quantity, pay or charge
 * canvas.hero.money and edit canvas.vector, the list of owned Liangzhu_Props. Buying depends on
 * drawBuy having run first, because drawBuy rebuilds canvas.props for the highlighted slot and the
 * purchase reads it. Leaving through the menu calls cleanGoods and hands control back by setting
 * gameState to GAME_RUN.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Liangzhu_Shop{
    /**
     * Loads every image the shop paints, some into this object and some into shared canvas fields,
     * then centers the goods panel and returns to the menu state. An exception from any load skips
     * the rest of the block, including the position and cursor resets.
     */
    public void createShop() {
    	 try{
             panelImg = Image.createImage("/runsystem_back.png");
             textImg = Image.createImage("/shopText.png");
             canvas.goodsPanel = Image.createImage("/goodsPanel.png");
             canvas.goodsSide = Image.createImage("/goodsSide.png");
             canvas.goodsRim = Image.createImage("/goodsRim.png");
             canvas.goodsTitle = Image.createImage("/shop.png");
             canvas.goodsCommand = Image.createImage("/goodsCommand.png");
             canvas.fuhaoImg = Image.createImage("/fuhao.png");
             canvas.numImg = Image.createImage("/pageNumber.png");
             coteImg = Image.createImage("/cote.png");
             buyImg = Image.createImage("/buyImg.png");
             saleImg = Image.createImage("/saleImg.png");
             cancelImg = Image.createImage("/cancelImg.png");
             canvas.haveMoney = Image.createImage("/haveMoney.png");
             goodsMoney = Image.createImage("/goodsMoney.png");
             buySucceedImg = Image.createImage("/buySucceed.png");
             buyNoSucceedImg = Image.createImage("/buyNoSucceed.png");
        		
             canvas.goodsPanelX = (canvas.WIDTH - canvas.goodsPanel.getWidth())/2;
             // The panel stack is a top goodsPanel, a goodsSide band and a bottom goodsPanel, so
             // its height is two panel heights plus one side height; drawBuy and drawSell fill
             // exactly that area.
             canvas.goodsPanelY = (canvas.HEIGHT - canvas.goodsPanel.getHeight()*2 - canvas.goodsSide.getHeight())/2;
             canvas.game_shop = 0;
             menuIndex = 0;
             buyIndex = 0;
             sellIndex = 0;
         }catch(Exception e){
         	System.out.println("createGoods");
         }
    }
    
    /**
     * Drops the image references so they can be collected and asks for a collection; createShop
     * must run again before anything is drawn, since the draw methods dereference these images.
     */
    public void cleanGoods(){
		panelImg = null;
		textImg = null;
		canvas.goodsPanel = null;
		canvas.goodsSide = null;
		canvas.goodsRim = null;
		canvas.goodsTitle = null;
		canvas.goodsCommand = null;
		canvas.numImg = null;
		canvas.fuhaoImg = null;
		coteImg = null;
		buyImg = null;
		cancelImg = null;
		canvas.haveMoney = null;
		goodsMoney = null;
		buySucceedImg = null;
		buyNoSucceedImg = null;
        System.gc();
    }
    
    /**
     * States 3 and 4 paint their grid first and the quantity dialog over it, so the selected item
     * stays visible behind the dialog; any other state paints nothing.
     */
    public void drawShop(Graphics g){
    	switch(canvas.game_shop){
    	case 0:
    		drawMenu(g);
    		break;
    	case 1:
    	case 3:
    		drawBuy(g);
    		if(canvas.game_shop==3)
    			drawQuantity(g);
    		break;
    	case 2:
    	case 4:
    		drawSell(g);
    		if(canvas.game_shop==4)
    			drawQuantity(g);
    		break;
    	}
    }
    
    /**
     * The highlight rectangle moves 15 px down per menu entry and is 12 px tall; for example
     * menuIndex 2 puts it 30 px below the top of the text image.
     */
    public void drawMenu(Graphics g){
    	g.drawImage(panelImg, (canvas.WIDTH-panelImg.getWidth())/2, (canvas.HEIGHT-panelImg.getHeight())/2, 0);
    	g.drawImage(textImg, (canvas.WIDTH-panelImg.getWidth())/2+(panelImg.getWidth() - textImg.getWidth())/2, (canvas.HEIGHT-panelImg.getHeight())/2+(panelImg.getHeight() - textImg.getHeight())/2, 0);
    	//绘制选中项的框
		g.setColor(0x00ff00);
		g.drawRect((canvas.WIDTH-panelImg.getWidth())/2+(panelImg.getWidth() - textImg.getWidth())/2, (canvas.HEIGHT-panelImg.getHeight())/2+(panelImg.getHeight() - textImg.getHeight())/2+menuIndex*15, textImg.getWidth(), 12);
    }
    
    public void drawBuy(Graphics g){
    	// A new canvas.props is built every frame from the highlighted SHOP type; keyFive in state
    	// 3 reads its price and type, so it must describe the slot on screen.
    	canvas.props = new Liangzhu_Props(canvas,SHOP[buyIndex]);

    	//绘制综合背景区
		g.setColor(9,28,20);
		g.fillRect(canvas.goodsPanelX, canvas.goodsPanelY, canvas.goodsPanel.getWidth(), canvas.goodsPanel.getHeight()*2+canvas.goodsSide.getHeight());
    	//绘制道具详情上框
		g.drawImage(canvas.goodsPanel, canvas.goodsPanelX, canvas.goodsPanelY, 0);
    	//绘制道具详情左边框
		g.drawImage(canvas.goodsSide, canvas.goodsPanelX, canvas.goodsPanelY + canvas.goodsPanel.getHeight(), 0);
    	//绘制道具详情右边框
		g.drawImage(canvas.goodsSide,canvas.goodsPanelX+canvas.goodsPanel.getWidth()-canvas.goodsSide.getWidth(),canvas.goodsPanelY + canvas.goodsPanel.getHeight(), 0);
    	//绘制道具详情下框
		g.drawImage(canvas.goodsPanel, canvas.goodsPanelX, canvas.goodsPanelY + canvas.goodsPanel.getHeight() + canvas.goodsSide.getHeight(), 0);

		//绘制标题
		g.drawImage(canvas.goodsTitle, canvas.goodsPanelX+(canvas.goodsPanel.getWidth() - canvas.goodsTitle.getWidth())/2, canvas.goodsPanelY + (canvas.goodsPanel.getHeight()-canvas.goodsTitle.getHeight())/2, 0);
		// The buy label sits 25 px in from the panel's left edge and the cancel label 25 px in
		// from its right edge, both vertically centered in the bottom panel.
		g.drawImage(buyImg,canvas.goodsPanelX+25,canvas.goodsPanelY+canvas.goodsPanel.getHeight()+canvas.goodsSide.getHeight()+(canvas.goodsPanel.getHeight()-buyImg.getHeight())/2, 0);
		g.drawImage(cancelImg,canvas.goodsPanelX+canvas.goodsPanel.getWidth()-cancelImg.getWidth()-25,canvas.goodsPanelY+canvas.goodsPanel.getHeight()+canvas.goodsSide.getHeight()+(canvas.goodsPanel.getHeight()-cancelImg.getHeight())/2, 0);
        // The buy grid always pages by 8. For example, buyIndex = 5 draws slots 0 to 7. Slots past
        // SHOP.length show only an empty frame.
        for(int i=buyIndex/8*8;i<8*(buyIndex/8+1);i++){
    	 	// Column is the slot index within the page modulo goodsRimRowNum and row is that index
    	 	// divided by goodsRimRowNum, each step being one rim plus a 6 px gap; with a row width
    	 	// of 4, slot 6 lands in column 2, row 1.
    	 	g.drawImage(canvas.goodsRim, canvas.goodsRimOffsetX+canvas.goodsPanelX + (i%8%canvas.goodsRimRowNum) * (canvas.goodsRim.getWidth() + 6), canvas.goodsRimOffsetY + canvas.goodsPanelY + (i%8%canvas.goodsRimNum/canvas.goodsRimRowNum) * (canvas.goodsRim.getHeight() + 6), 0);
    	 	if(i<SHOP.length)
    	 		drawProps(g,canvas.goodsRimOffsetX+canvas.goodsPanelX + (i%8%canvas.goodsRimRowNum) * (canvas.goodsRim.getWidth() + 6), canvas.goodsRimOffsetY + canvas.goodsPanelY + (i%8%canvas.goodsRimNum/canvas.goodsRimRowNum) * (canvas.goodsRim.getHeight() + 6),SHOP[i]);
         }
        //绘制选中框
    	g.setColor(0xffffff);
        // The cursor is a white 30x30 frame with a blue 28x28 frame one pixel inside it, placed by
        // the same column and row formula as the slots; the 30 px size matches the cell drawProps
        // centers icons in.
        g.drawRect(canvas.goodsPanelX+canvas.goodsRimOffsetX+buyIndex%8%canvas.goodsRimRowNum*(canvas.goodsRim.getWidth()+6),canvas.goodsPanelY + canvas.goodsRimOffsetY+buyIndex%8%(canvas.goodsRimNum)/canvas.goodsRimRowNum%(canvas.goodsRimNum)*(canvas.goodsRim.getHeight()+6), 30, 30);
    	g.setColor(0x0000ff);
        g.drawRect(canvas.goodsPanelX+1+canvas.goodsRimOffsetX+buyIndex%8%canvas.goodsRimRowNum*(canvas.goodsRim.getWidth()+6),canvas.goodsPanelY + canvas.goodsRimOffsetY+1+buyIndex%8%(canvas.goodsRimNum)/canvas.goodsRimRowNum*(canvas.goodsRim.getHeight()+6), 30-2, 30-2);
        //滚动显示道具说明
		g.setColor(0x1f68d5);
		// Filled, outlined description box; the clip below keeps the scrolling text inside it.
		g.fillRect(canvas.goodsPanelX+showX,canvas.goodsPanelY+showY,showW,showH);
		g.setColor(0Xff00ff);
		g.drawRect(canvas.goodsPanelX+showX,canvas.goodsPanelY+showY,showW,showH);
		g.setColor(0xffffff);
		g.setClip(canvas.goodsPanelX+showX, canvas.goodsPanelY+showY, showW, showH);
		// The text is centered for a line six glyphs wide, the same line length passed to drawWin,
		// and starts at the screen y held in rollY.
		canvas.drawWin(g, canvas.goodsPanelX+showX+(showW-6*canvas.font.stringWidth("神"))/2, rollY,6, canvas.props.show);
		// The text climbs speed pixels each frame; once its last line is above the box top it
		// restarts from the box bottom. A 20-character description makes 20/6+1 = 4 lines, so the
		// reset comes when rollY passes four font heights above the box.
		rollY-=speed;
		if(rollY<canvas.goodsPanelY+showY-(canvas.props.show.length()/6+1)*canvas.font.getHeight())
			rollY = canvas.goodsPanelY+showY+showH;
		// The full clip is restored before the name and stats, which sit below the box.
		g.setClip(0, 0, canvas.WIDTH, canvas.HEIGHT);
		g.setColor(0xffffff);
		// The name is drawn one character at a time on a fixed grid of one CJK glyph width each,
		// centered under the box.
		for(int i=0;i<canvas.props.name.length();i++)
			g.drawString(canvas.props.name.charAt(i)+"", canvas.goodsPanelX+showX+(showW-canvas.props.name.length()*canvas.font.stringWidth("神"))/2+i*(canvas.font.stringWidth("神")), canvas.goodsPanelY+showY+showH+2, 0);
    	// Only one stat is shown, chosen in the order attack, defense, life, energy: the first
    	// non-zero one wins.
    	String ss = null;
		if(canvas.props.attack!=0)
			ss = "攻击:"+canvas.props.attack;
		else if(canvas.props.recovery!=0)
			ss = "防御:"+canvas.props.recovery;
		else if(canvas.props.life!=0)
			ss = "生命:"+canvas.props.life;
		else if(canvas.props.energy!=0)
			ss = "内力:"+canvas.props.energy;
		g.drawString(ss, canvas.goodsPanelX+showX+(showW-canvas.goodsIntroNum*(canvas.font.stringWidth("神")))/2, canvas.goodsPanelY+showY+showH+2+canvas.font.getHeight(), 0);
    	// Shows the total cost, unit price times quantity, so while the quantity dialog is open
    	// the figure follows keyFour and keySix.
    	canvas.drawNum2(g, canvas.props.money*quantity, canvas.goodsPanelX+18+4+canvas.haveMoney.getWidth(), canvas.goodsPanelY+canvas.goodsPanel.getHeight()+6, canvas.numImg);
    	
    	// The clip opens a window half as wide as haveMoney and the image is shifted left by the
    	// same amount, so only the part of goodsMoney from that offset onward shows as the price
    	// label.
    	g.setClip(canvas.goodsPanelX+10, canvas.goodsPanelY+canvas.goodsPanel.getHeight()+3, canvas.haveMoney.getWidth()/2, canvas.haveMoney.getHeight());
    	g.drawImage(goodsMoney, canvas.goodsPanelX+10-(canvas.haveMoney.getWidth()/2), canvas.goodsPanelY+canvas.goodsPanel.getHeight()+3, 0);
    	g.setClip(0, 0, canvas.WIDTH, canvas.HEIGHT);
    	
    	// The hero's current money is drawn 18 px in from the panel's right edge, with the
    	// haveMoney label clipped the same way beside it.
    	canvas.drawNum2(g, canvas.hero.money, -18+canvas.goodsPanelX+canvas.goodsPanel.getWidth(), canvas.goodsPanelY+canvas.goodsPanel.getHeight()+6, canvas.numImg);
    	
    	g.setClip(canvas.goodsPanelX+canvas.goodsPanel.getWidth()-goodsMoney.getWidth()-30, canvas.goodsPanelY+canvas.goodsPanel.getHeight()+3, goodsMoney.getWidth()/2, goodsMoney.getHeight());
    	g.drawImage(canvas.haveMoney, canvas.goodsPanelX+canvas.goodsPanel.getWidth()-goodsMoney.getWidth()-30-goodsMoney.getWidth()/2, canvas.goodsPanelY+canvas.goodsPanel.getHeight()+3, 0);
    	g.setClip(0, 0, canvas.WIDTH, canvas.HEIGHT);
    }
    
    /**
     * Paints the same frame as drawBuy, but the grid is canvas.vector paged by goodsRimNum and the
     * cursor is canvas.game_actiongoods; canvas.props is not touched here.
     */
    public void drawSell(Graphics g){
    	//绘制综合背景区
		g.setColor(9,28,20);
		g.fillRect(canvas.goodsPanelX, canvas.goodsPanelY, canvas.goodsPanel.getWidth(), canvas.goodsPanel.getHeight()*2+canvas.goodsSide.getHeight());
    	//绘制道具详情上框
		g.drawImage(canvas.goodsPanel, canvas.goodsPanelX, canvas.goodsPanelY, 0);
    	//绘制道具详情左边框
		g.drawImage(canvas.goodsSide, canvas.goodsPanelX, canvas.goodsPanelY + canvas.goodsPanel.getHeight(), 0);
    	//绘制道具详情右边框
		g.drawImage(canvas.goodsSide,canvas.goodsPanelX+canvas.goodsPanel.getWidth()-canvas.goodsSide.getWidth(),canvas.goodsPanelY + canvas.goodsPanel.getHeight(), 0);
    	//绘制道具详情下框
		g.drawImage(canvas.goodsPanel, canvas.goodsPanelX, canvas.goodsPanelY + canvas.goodsPanel.getHeight() + canvas.goodsSide.getHeight(), 0);

		//绘制标题
		g.drawImage(canvas.goodsTitle, canvas.goodsPanelX+(canvas.goodsPanel.getWidth() - canvas.goodsTitle.getWidth())/2, canvas.goodsPanelY + (canvas.goodsPanel.getHeight()-canvas.goodsTitle.getHeight())/2, 0);
		g.drawImage(saleImg,canvas.goodsPanelX+25,canvas.goodsPanelY+canvas.goodsPanel.getHeight()+canvas.goodsSide.getHeight()+(canvas.goodsPanel.getHeight()-saleImg.getHeight())/2, 0);
		g.drawImage(cancelImg,canvas.goodsPanelX+canvas.goodsPanel.getWidth()-cancelImg.getWidth()-25,canvas.goodsPanelY+canvas.goodsPanel.getHeight()+canvas.goodsSide.getHeight()+(canvas.goodsPanel.getHeight()-cancelImg.getHeight())/2, 0);
        // The page starts at the cursor rounded down to a multiple of goodsRimNum; with
        // goodsRimNum 8 and the cursor on 10, slots 8 to 15 are drawn.
        for(int i=(canvas.game_actiongoods)/(canvas.goodsRimNum)*(canvas.goodsRimNum);i<(canvas.goodsRimNum)*((canvas.game_actiongoods)/(canvas.goodsRimNum)+1);i++){
    	 	g.drawImage(canvas.goodsRim, canvas.goodsRimOffsetX+canvas.goodsPanelX + i%canvas.goodsRimRowNum * (canvas.goodsRim.getWidth() + 6), canvas.goodsRimOffsetY + canvas.goodsPanelY + ((i%(canvas.goodsRimNum))/canvas.goodsRimRowNum) * (canvas.goodsRim.getHeight() + 6), 0);
    	 	// Slots past the end of the list get only the empty rim; owned items draw their own
    	 	// icon.
    	 	if(i<canvas.vector.size()){
    	 		((Liangzhu_Props)canvas.vector.elementAt(i)).drawProps(g,canvas.goodsRimOffsetX+canvas.goodsPanelX + (i%canvas.goodsRimRowNum) * (canvas.goodsRim.getWidth() + 6), canvas.goodsRimOffsetY + canvas.goodsPanelY + ((i%(canvas.goodsRimNum))/canvas.goodsRimRowNum) * (canvas.goodsRim.getHeight() + 6));
    	 	}
        }
        //绘制选中框
    	g.setColor(0xffffff);
        // Same two-frame cursor as the buy grid, placed from game_actiongoods.
        g.drawRect(canvas.goodsPanelX+canvas.goodsRimOffsetX+canvas.game_actiongoods%canvas.goodsRimRowNum*(canvas.goodsRim.getWidth()+6),canvas.goodsPanelY + canvas.goodsRimOffsetY+canvas.game_actiongoods%canvas.goodsRimNum/canvas.goodsRimRowNum%canvas.goodsRimNum*(canvas.goodsRim.getHeight()+6), 30, 30);
    	g.setColor(0x0000ff);
        g.drawRect(canvas.goodsPanelX+1+canvas.goodsRimOffsetX+canvas.game_actiongoods%canvas.goodsRimRowNum*(canvas.goodsRim.getWidth()+6),canvas.goodsPanelY + canvas.goodsRimOffsetY+1+canvas.game_actiongoods%canvas.goodsRimNum/canvas.goodsRimRowNum*(canvas.goodsRim.getHeight()+6), 30-2, 30-2);
        //绘制页数
    	canvas.drawNum2(g, (canvas.game_actiongoods)/canvas.goodsRimNum+1, canvas.goodsPanelX+canvas.goodsPanel.getWidth()-canvas.goodsCommand.getWidth(), canvas.goodsPanelY+canvas.goodsPanel.getHeight()+canvas.goodsSide.getHeight()-canvas.goodsCommand.getHeight()/2+(canvas.goodsPanel.getHeight()-canvas.goodsCommand.getHeight()/2)/2, canvas.numImg);
    	g.setColor(0xffffff);
    	g.drawImage(canvas.fuhaoImg, canvas.goodsPanelX + canvas.goodsPanel.getWidth()-canvas.goodsCommand.getWidth() + 5, canvas.goodsPanelY+canvas.goodsPanel.getHeight()+canvas.goodsSide.getHeight()-canvas.goodsCommand.getHeight()/2+(canvas.goodsPanel.getHeight()-canvas.goodsCommand.getHeight()/2)/2, 0);
        // The total page count is (size-1)/goodsRimNum+1: 10 items at 8 per page give 2, 8 give 1.
        canvas.drawNum(g, (canvas.vector.size()-1)/canvas.goodsRimNum+1, canvas.goodsPanelX +canvas.goodsPanel.getWidth()- canvas.goodsCommand.getWidth()+10, canvas.goodsPanelY+canvas.goodsPanel.getHeight()+canvas.goodsSide.getHeight()-canvas.goodsCommand.getHeight()/2+(canvas.goodsPanel.getHeight()-canvas.goodsCommand.getHeight()/2)/2, canvas.numImg);
        canvas.drawNum2(g, canvas.hero.money, -18+canvas.goodsPanelX+canvas.goodsPanel.getWidth(), canvas.goodsPanelY+canvas.goodsPanel.getHeight()+6, canvas.numImg);
    	g.setClip(canvas.goodsPanelX+canvas.goodsPanel.getWidth()-goodsMoney.getWidth()-30, canvas.goodsPanelY+canvas.goodsPanel.getHeight()+3, goodsMoney.getWidth()/2, goodsMoney.getHeight());
    	g.drawImage(canvas.haveMoney, canvas.goodsPanelX+canvas.goodsPanel.getWidth()-goodsMoney.getWidth()-30-goodsMoney.getWidth()/2, canvas.goodsPanelY+canvas.goodsPanel.getHeight()+3, 0);
    	// The price below is drawn only when the cursor is on an item, so an empty list or a
    	// cursor left past the end after a sale shows no price.
    	g.setClip(0, 0, canvas.WIDTH, canvas.HEIGHT);
        //绘制价格
    	if(canvas.game_actiongoods<canvas.vector.size())
    		canvas.drawNum2(g, (((Liangzhu_Props)canvas.vector.elementAt(canvas.game_actiongoods)).money*quantity), canvas.goodsPanelX+18+4+canvas.haveMoney.getWidth(), canvas.goodsPanelY+canvas.goodsPanel.getHeight()+6, canvas.numImg);
    	g.setClip(canvas.goodsPanelX+10, canvas.goodsPanelY+canvas.goodsPanel.getHeight()+3, canvas.haveMoney.getWidth()/2, canvas.haveMoney.getHeight());
    	g.drawImage(goodsMoney, canvas.goodsPanelX+10-(canvas.haveMoney.getWidth()/2), canvas.goodsPanelY+canvas.goodsPanel.getHeight()+3, 0);
    	g.setClip(0, 0, canvas.WIDTH, canvas.HEIGHT);
    }
    
    /**
     * Draws the quantity dialog and, when SucceedNum is set by keyFive, a success (1) or failure
     * (2) banner. SucceedCount rises once per painted frame and the banner is cleared once it
     * exceeds 6, but is still painted on that frame, so it stays up for 7 frames.
     */
    public void drawQuantity(Graphics g){
    	g.drawImage(coteImg, (canvas.WIDTH-coteImg.getWidth())/2, (canvas.HEIGHT-coteImg.getHeight())/2, 0);
    	canvas.drawNum2(g, quantity, (canvas.WIDTH-coteImg.getWidth())/2+35, (canvas.HEIGHT-coteImg.getHeight())/2+30, canvas.numImg);
    	if(SucceedNum==1){
    		SucceedCount++;
    		if(SucceedCount>6)
    			SucceedNum = 0;
    		g.drawImage(buySucceedImg, (canvas.WIDTH-buySucceedImg.getWidth())/2, (canvas.HEIGHT-buySucceedImg.getHeight())/2, 0);
    	}else if(SucceedNum==2){
    		SucceedCount++;
    		if(SucceedCount>6)
    			SucceedNum = 0;
    		g.drawImage(buyNoSucceedImg, (canvas.WIDTH-buyNoSucceedImg.getWidth())/2, (canvas.HEIGHT-buyNoSucceedImg.getHeight())/2, 0);
    	}
    }
    
    /**
     * Item types are 1-based, so type t uses propsImg[t-1]; the icon is centered in a 30x30 cell.
     */
    public void drawProps(Graphics g,int x,int y,int type){
    	g.drawImage(canvas.propsImg[type-1], x+(30-canvas.propsImg[type-1].getWidth())/2, y+(30-canvas.propsImg[type-1].getHeight())/2, 0);
    }
    
    /**
     * Up. The menu wraps from the first entry to the last; the grids move one row up only if the
     * target index is not negative. Changing the buy selection restarts the description scroll at
     * the box bottom.
     */
    public void keyTwo(){
    	switch(canvas.game_shop){
    	case 0 :
    		menuIndex--;
    		if(menuIndex<0)
    			menuIndex = 2;
    		break;
    	case 1:
    		if((buyIndex -(canvas.goodsRimRowNum))>=0){
    			buyIndex-=(canvas.goodsRimRowNum);
    			rollY = canvas.goodsPanelY+showY+showH;
    		}
    		break;
    	case 2 :
    		if(canvas.game_actiongoods>=(canvas.goodsRimRowNum))	
    			canvas.game_actiongoods-=(canvas.goodsRimRowNum);
    		break;
    	}
    }
    
    /**
     * Left. The grids step back one slot, stopping at 0; in both quantity dialogs this lowers the
     * quantity, never below 1.
     */
    public void keyFour(){
    	switch(canvas.game_shop){
    	case 1:
    		if((buyIndex - 1)>=0){
    			buyIndex--;
    			rollY = canvas.goodsPanelY+showY+showH;
    		}
    		break;
    	case 2 :
    		if(canvas.game_actiongoods>0)	
    			canvas.game_actiongoods--;
    		break;
    	case 3:
    	case 4:
    		if(quantity>1)
    			quantity--;
    		break;
    	}
    }
    
    /**
     * Confirm, whose meaning depends on the state: open a grid or leave from the menu, open a
     * dialog or sell from the sell grid, and complete the buy or sale from the dialogs.
     */
    public void keyFive(){
    	switch(canvas.game_shop){
    	case 0:
    		switch(menuIndex){
    		// Entering the buy grid puts the cursor on the first SHOP entry and restarts the
    		// scroll.
    		case 0:
    			buyIndex = 0;
    			rollY = canvas.goodsPanelY+showY+showH;
    			canvas.game_shop = 1;
    			break;
    		case 1:
    			sellIndex = 0;
					canvas.game_shop = 2;
					canvas.game_actiongoods = 0;
					quantity = 1;
    			break;
    		// Leaving frees the images and hands control back to the game loop's running state.
    		case 2:
    			cleanGoods();
    			canvas.gameState = canvas.GAME_RUN;
    			break;
    		}
    		break;
    	// Opens the buy dialog with quantity 1 and no banner.
    	case 1:
    		canvas.game_shop = 3;
    		SucceedNum = 0;
    		quantity = 1;
    		break;
    	case 2:
    		// Types 1 to 4, the ones the buy code stacks in Num, open the sell quantity dialog;
    		// any other item is sold outright for money times Num and its entry removed. An empty
    		// list does nothing.
    		if(canvas.game_actiongoods<canvas.vector.size()){
    			if(((Liangzhu_Props)canvas.vector.elementAt(canvas.game_actiongoods)).propsType==1||((Liangzhu_Props)canvas.vector.elementAt(canvas.game_actiongoods)).propsType==2||((Liangzhu_Props)canvas.vector.elementAt(canvas.game_actiongoods)).propsType==3||((Liangzhu_Props)canvas.vector.elementAt(canvas.game_actiongoods)).propsType==4)
    				canvas.game_shop = 4;
    			else{
    				canvas.hero.money += (((Liangzhu_Props)canvas.vector.elementAt(canvas.game_actiongoods)).money*((Liangzhu_Props)canvas.vector.elementAt(canvas.game_actiongoods)).Num);
    				canvas.vector.removeElementAt(canvas.game_actiongoods);
    			}
    		}
    		break;
    	case 3:
    		// The price uses canvas.props, which drawBuy rebuilds every frame for the
    		// highlighted slot. The quantity dialog therefore charges for the item last drawn.
    		if(canvas.hero.money>=canvas.props.money*quantity){
    			// On success the dialog stays open in state 3 and shows the success banner while
    			// the money is taken.
    			SucceedNum = 1;
    			SucceedCount = 0;
    			canvas.hero.money -= canvas.props.money*quantity;
    			// A stackable type bought 9 at a time becomes one new full stack of 9 without
    			// merging.
    			if(((canvas.props.propsType==1||canvas.props.propsType==2||canvas.props.propsType==3||canvas.props.propsType==4))&&quantity==9){
    				Liangzhu_Props p = new Liangzhu_Props(canvas,canvas.props.propsType);
    				p.Num = quantity;
    				canvas.vector.addElement(p);
    				p = null;
    			}else if(!((canvas.props.propsType==1||canvas.props.propsType==2||canvas.props.propsType==3||canvas.props.propsType==4))||quantity==9){
        			for(int i=0;i<quantity;i++){
        				Liangzhu_Props p = new Liangzhu_Props(canvas,canvas.props.propsType);
        				canvas.vector.addElement(p);
        				p = null;
        			}
    			}else{
    				// tt is the amount still to place. It is poured into existing stacks of the
    				// same type that are below 9. Any overflow past 9 carries on to the next
    				// matching stack, or past the last entry to a new stack. For example, a stack
    				// of 7 plus 5 bought becomes 9, leaving tt = 3.
    				int tt = quantity;
    				// With an empty list the whole quantity becomes one new stack.
    				if(canvas.vector.size()==0){
    					Liangzhu_Props p = new Liangzhu_Props(canvas,canvas.props.propsType);
    					p.Num = tt;
        				canvas.vector.addElement(p);
        				p = null;
    				}else{
    					for(int i=0;i<canvas.vector.size();i++){
            				if(((Liangzhu_Props)canvas.vector.elementAt(i)).propsType==canvas.props.propsType&&((Liangzhu_Props)canvas.vector.elementAt(i)).Num!=9){
            					((Liangzhu_Props)canvas.vector.elementAt(i)).Num+=tt;
                				if(((Liangzhu_Props)canvas.vector.elementAt(i)).Num>9){
                					tt = ((Liangzhu_Props)canvas.vector.elementAt(i)).Num-9;
                					((Liangzhu_Props)canvas.vector.elementAt(i)).Num=9;
                				}else
                					break;
            				}
            				// Once the last entry is reached and it is not a partial stack of this
            				// type, the remainder becomes a new stack. Tracing [A:7] and buying 5
            				// of A: A fills to 9, tt is 3, and a new A:3 is appended. If no entry
            				// matches, the full quantity becomes the new stack.
            				if(i==canvas.vector.size()-1&&(((Liangzhu_Props)canvas.vector.elementAt(i)).propsType!=canvas.props.propsType||((Liangzhu_Props)canvas.vector.elementAt(i)).Num==9)){
            					Liangzhu_Props p = new Liangzhu_Props(canvas,canvas.props.propsType);
                				p.Num = tt;
                				canvas.vector.addElement(p);
                				p = null;
                				break;
            				}
            			}
    				}
    			}
    		}else{
    			// Not enough money: only the failure banner is shown; money, list and state are
    			// unchanged.
    			SucceedNum = 2;
    			SucceedCount = 0;
    		}
    		break;
    	case 4:
    		// Selling pays unit money times quantity. If the chosen quantity covers the whole stack,
    		// the entry is removed; otherwise its Num shrinks. For example, selling 3 from a stack
    		// of 5 leaves 2.
    		canvas.hero.money += (((Liangzhu_Props)canvas.vector.elementAt(canvas.game_actiongoods)).money*quantity);
    		// A quantity equal to the stack's Num removes the entry; keySix never lets quantity
    		// exceed Num.
    		if(quantity>=((Liangzhu_Props)canvas.vector.elementAt(canvas.game_actiongoods)).Num)
				canvas.vector.removeElementAt(canvas.game_actiongoods);
			else
				((Liangzhu_Props)canvas.vector.elementAt(canvas.game_actiongoods)).Num -= quantity;
    		// Back to the sell grid with quantity reset; the cursor keeps its index even if the
    		// list just shrank.
    		canvas.game_shop = 2;
    		quantity = 1;
    		break;
    	}
    }
    
    /**
     * Right. The buy cursor stops at the last SHOP entry and the sell cursor at the last owned
     * item; buy quantity tops out at 9 and sell quantity at the selected stack's Num.
     */
    public void keySix(){
    	switch(canvas.game_shop){
    	case 1:
    		if(buyIndex+1<SHOP.length){
    			buyIndex++;
    			rollY = canvas.goodsPanelY+showY+showH;
    		}
    		break;
    	case 2 :
    		if(canvas.game_actiongoods<canvas.vector.size()-1)
    			canvas.game_actiongoods++;
    		break;
    	case 3:
    		if(quantity<9)
    			quantity++;
    		break;
    	case 4:
    		if(quantity<((Liangzhu_Props)canvas.vector.elementAt(canvas.game_actiongoods)).Num)
    			quantity++;
    		break;
    	}
    }
    
    /**
     * Down. The menu wraps from the last entry to the first; the grids move one row down only when
     * an entry exists there.
     */
    public void keyEight(){
    	switch(canvas.game_shop){
    	case 0 :
    		menuIndex++;
    		if(menuIndex>2)
    			menuIndex = 0;
    		break;
    	case 1 :
    		if(buyIndex+(canvas.goodsRimRowNum)<SHOP.length){
    			buyIndex+=(canvas.goodsRimRowNum);
    			rollY = canvas.goodsPanelY+showY+showH;
    		}
    		break;
    	case 2 :
    		if(canvas.game_actiongoods+(canvas.goodsRimRowNum)<canvas.vector.size())
    			canvas.game_actiongoods+=(canvas.goodsRimRowNum);
    		break;
    	}
    }
    
    /**
     * Back: either grid returns to the menu, and each dialog returns to its grid with quantity
     * reset to 1; the menu itself ignores the key.
     */
    public void keySoftright(){
    	switch(canvas.game_shop){
    	case 1:
    	case 2:
    		canvas.game_shop = 0;
    		break;
    	case 3:
    		canvas.game_shop = 1;
    		quantity = 1;
    		break;
    	case 4:
    		canvas.game_shop = 2;
    		quantity = 1;
    		break;
    	}
    }
    
    /**
     * Images owned by the shop; createShop loads them and cleanGoods releases them.
     */
    public Image panelImg = null;
    public Image textImg = null;
    public Image coteImg = null;
    public Image buyImg = null;
    public Image saleImg = null;
    public Image cancelImg = null;
    public Image goodsMoney = null;
    public Image buySucceedImg = null;
    public Image buyNoSucceedImg = null;
    /**
     * Shared game state: screen size, panel geometry, the item list, the hero and the current shop
     * state all live on the canvas.
     */
    Liangzhu_Canvas canvas;
    public Liangzhu_Shop(Liangzhu_Canvas c){
    	canvas = c;
    }
    /**
     * Menu cursor, kept in 0 to 2 by keyTwo and keyEight.
     */
    public int menuIndex = 0;
    public int textW = 80;
    public int textH = 80;
    public String[] text = {"购买物品","出售物品","退出商店"};
    
    public int buyIndex = 0;
    /**
     * The description box's x, y, width and height, relative to the goods panel's top-left corner.
     */
    public int showX = 12;
    public int showY = 112;
    /**
     * Absolute screen y of the top of the scrolling description text, reset to the box bottom
     * whenever the buy selection changes.
     */
    public int rollY = 0;
    public int showW = 133;
    public int showH = 40;
    /**
     * Pixels the description scrolls per painted frame.
     */
    public int speed = 1;
    
    public int sellIndex = 0;
    
    /**
     * Banner state for drawQuantity: 0 none, 1 bought, 2 not enough money; SucceedCount counts the
     * frames it has been shown.
     */
    public int SucceedNum = 0;
    public int SucceedCount = 0;
	/**
	 * Units chosen in a dialog: 1 to 9 when buying, 1 to the stack's Num when selling.
	 */
	public int quantity = 1;
    /**
     * Item types offered for sale; each is passed to the Liangzhu_Props constructor and picks
     * propsImg[type-1] for its icon.
     */
    public static final int[] SHOP = {1,2,3,4,5,6,9,10};
}
