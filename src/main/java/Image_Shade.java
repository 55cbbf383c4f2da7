/*
 * Loads /fileName.png and prepares one effect by mode: 0 draws the image, 1 cuts it into 2-pixel
 * strips shifted by random x offsets, 2 fades in and 3 fades out by rewriting alpha. The
 * constructor prepares the data, run advances the effect one step, and drawImage draws it at a
 * point plus the offset set by mediacyXY. Modes 1 to 3 release the source image once prepared.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Image_Shade {
 public Image_Shade(String fileName,int mode)
 {
	 this.mode=mode;
	 try{
		  img=Image.createImage("/"+fileName+".png");
		  imgWidth=img.getWidth();
		  imgHeight=img.getHeight();
		}catch (Exception e) {System.out.println("load "+fileName);}
		  switch (mode) {
		case 1:
			createImgs();
			break;
		case 2:
		    shift=0;
			createRGB();
			break;
		case 3:
		    shift=255;
		    shiftS*=-1;
			createRGB();
			break;
		}
	}
  public void run()
  {
	  switch (mode) {
	case 1:
		moveX();
		break;
	case 2:
		shadeCount1();
		break;
	case 3:
		shadeCount2();
		break;
	}
  }
  public void mediacyXY()
  {
	  // Centres the image on the canvas.
	  mediacyX=(Liangzhu_Canvas.WIDTH-imgWidth)/2;
	  mediacyY=(Liangzhu_Canvas.HEIGHT-imgHeight)/2;
  }
  public void mediacyXY(int width,int height)
  {
	  mediacyX=(width-imgWidth)/2;
	  mediacyY=(height-imgHeight)/2;
  }
   public void moveX()
   {
	   for(int i=0;i<moveX.length;i++)
		{
			 // nextInt() % 4 ranges from -3 to 3, so strips jitter in either direction.
			 moveX[i]=Liangzhu_Canvas.random.nextInt()%4;
		}
   }
   public void createImgs()
   {
         // Height 101 gives 50 strips, so the last odd row is not drawn.
         imgs=new Image[imgHeight/2];
         moveX=new int[imgHeight/2];
          for(int i=0;i<imgs.length;i++)
          {
        	 imgs[i]=Image.createImage(img,0,i*2,imgWidth,2,0);
       	     moveX[i]=Liangzhu_Canvas.random.nextInt()%4;
          }
       	  img=null;
       	  System.gc(); 
   }
public  void createRGB()
  {
	RGB=new int[imgWidth*imgHeight];
	img.getRGB(RGB,0,imgWidth,0,0,imgWidth,imgHeight);
	img=null;
	System.gc();
  }
  /**
   * Raises alpha by shiftS from 0 until it equals 255 (0, 5, ... 255 in 51 steps), then holds;
   * each call rebuilds the image from the whole pixel array.
   */
  public void shadeCount1()
  {
  	int s=0;
  	if(shift!=255)
  		shift+=shiftS;
  	   for(int i=0;i<RGB.length;i++)
  	   {
  		   s=RGB[i]&0XFFFFFF;
  		   int a=shift;
  		   // Shifting by 24 puts the level in the alpha byte, replacing the alpha cleared by the
  		   // mask.
  		   a<<=24;
  		   s+=a;
  		   RGB[i]=s;
  	   }
  	   // The old image is dropped before allocating its replacement.
  	   shiftImg=null;
  	   System.gc();
  	   shiftImg=Image.createRGBImage(RGB,imgWidth,imgHeight,true);
   }
  /**
   * Mode 3 starts at 255 with shiftS negated, so alpha falls by 5 per call until it reaches 0.
   */
  public void shadeCount2()
  {
    	int s=0;
        if(shift!=0)
      	shift+=shiftS;
    	   for(int i=0;i<RGB.length;i++)
    	   { 
    		   s=RGB[i]&0XFFFFFF;
    		   int a=shift;
    		   a<<=24;
    		   s+=a;
    		   RGB[i]=s;
    	   }
    	   shiftImg=null;
    	   System.gc();
    	   shiftImg=Image.createRGBImage(RGB,imgWidth,imgHeight,true);
   }
public void drawImage(Graphics g,int imgX,int imgY)
{
   switch(mode)
   {
   case 0:
		if(img!=null)
       	    g.drawImage(img, imgX+mediacyX,imgY+mediacyY, 0);
       	break;
   case 1:
	  if(imgs!=null)
	  {
		  for(int i=0;i<imgs.length;i++)
			{
				g.drawImage(imgs[i], imgX+mediacyX+moveX[i],imgY+mediacyY+i*2, 0);
			}
	  }
	break;
   case 2:  
   case 3:
       // shiftImg stays null, so nothing is drawn, until run has been called once.
       if(shiftImg!=null)
       {
       	g.drawImage(shiftImg,imgX+mediacyX,imgY+mediacyY, 0);
       }
	   break;
   }
}
 public int mode=0;
 public Image shiftImg=null;
 public Image img=null;
 public Image[] imgs=null;
 public int imgWidth=0;
 public int imgHeight=0;
 public int mediacyX=0;
 public int mediacyY=0;
 public int[] moveX=null;
 public int[] RGB=null;
 public int shift=255;
 public int shiftS=5;
}
