/*
 * Draws a loading indicator filled in proportion to lz.gameCount over Liangzhu_Canvas.GAMECOUNT,
 * in one of six styles chosen by mode. The constructor stores the area (width, height), the
 * indicator box (loadX, loadY, loadW, loadH) and tries to load /load.png. Mode 5 and drawStopLoad
 * draw that image.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Image_Load {

	public Liangzhu_Canvas lz=null;
	public Image_Load(Liangzhu_Canvas lz,int mode,int width,int height,int loadX,int loadY, int loadW, int loadH)
	{
		this.lz=lz;
		this.mode=mode;
		this.width=width;
		this.height=height;
		this.loadX=loadX;
		this.loadY=loadY;
		this.loadW=loadW;
		this.loadH=loadH;
		try{
		// A failed load is ignored and leaves load null.
		load = Image.createImage("/load.png");
		}catch (Exception e) { }
	}
	Image load=null;
	public void drawLoad(Graphics g)
	{
		switch (mode) {
		case 0:
			g.setColor(0XFF0000);
			// Outline and fill are centred inside the area; with loadW 200 and half the count
			// reached, the fill is 100 wide.
			g.drawRect(loadX+(width-loadW)/2,loadY+(height-loadH)/2,loadW,loadH);
			g.fillRect(loadX+(width-loadW)/2,loadY+(height-loadH)/2,loadW*lz.gameCount/Liangzhu_Canvas.GAMECOUNT,loadH);
			break;

		case 1:
			g.setColor(0XFF0000);
			// Repeats a band of height loadH down the area: height 320 with loadH 20 gives 17
			// bands, each filled top-down by the same ratio.
			for(int i=0;i<(height/loadH)+1;i++)
			g.fillRect(loadX,loadY+i*loadH,loadW,loadH*lz.gameCount/Liangzhu_Canvas.GAMECOUNT);
			break;
		case 2:
			g.setColor(0XFF0000);
			for(int i=0;i<(width/loadW)+1;i++)
			g.fillRect(loadX+i*loadW,loadY,loadW*lz.gameCount/Liangzhu_Canvas.GAMECOUNT,loadH);
			break;
		case 3:
			g.setColor(0XFF0000);
			// An ellipse of loadW by loadH centred on the area sweeps 360 times the ratio degrees,
			// so half done gives 180.
			g.fillArc(-(loadW-width)/2,-(loadH-height)/2,loadW,loadH,0,360*lz.gameCount/Liangzhu_Canvas.GAMECOUNT);
			break;
		case 4: 
			g.setColor(0XFF0000);
			// Four quadrants each grow from their own start angle by up to 90 degrees, together
			// filling the circle.
			g.fillArc(-(loadW-width)/2,-(loadH-height)/2,loadW,loadH,0,90*lz.gameCount/Liangzhu_Canvas.GAMECOUNT);
			g.fillArc(-(loadW-width)/2,-(loadH-height)/2,loadW,loadH,90,90*lz.gameCount/Liangzhu_Canvas.GAMECOUNT);
			g.fillArc(-(loadW-width)/2,-(loadH-height)/2,loadW,loadH,180,90*lz.gameCount/Liangzhu_Canvas.GAMECOUNT);
			g.fillArc(-(loadW-width)/2,-(loadH-height)/2,loadW,loadH,270,90*lz.gameCount/Liangzhu_Canvas.GAMECOUNT);
			break;
		case 5: 
			g.setColor(0XFF0000);
			// The bar is at most 74 by 9 pixels at (50, 10) from the image's corner, drawn first
			// so the image overlays it.
			g.fillRect((width-load.getWidth())/2+50,(height-load.getHeight())/2+10,74*lz.gameCount/Liangzhu_Canvas.GAMECOUNT,9);
			g.drawImage(load,(width-load.getWidth())/2,(height-load.getHeight())/2,0);
			break;
		}
		
	}
	public void drawStopLoad(Graphics g) {
		g.drawImage(load,(width-load.getWidth())/2,(height-load.getHeight())/2,0);
	}
	
	/*进度条的类型
	 * 
	 * 0      ---      从左至右
	 * 
	 * 1     -|--       从上至下
	 * 
	 * 4       O       从0-->90-->180-->270
	 */
	 
	public int mode=0;
	public int width=0;
	public int height=0;
	public int loadX=0;
	public int loadY=0;
	public int loadW=0;
	public int loadH=0;

}
