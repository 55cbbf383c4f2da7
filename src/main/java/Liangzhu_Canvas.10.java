import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Liangzhu_Canvas extends Canvas implements Runnable
  {
   public static int WIDTH=0;
   public static int HEIGHT=0;
   public boolean drawTextCue;
   public int mapW,mapH;     //地图大小
   public int mapX,mapY;
   public int row,list;
   public int scrW,scrH;
   public int mapData1[][];
   public int stepCount;
   Liangzhu_Hero hero; 
  
   private static Cache TransedImgCache=new Cache(140);
   
   
   public void heroAfoul()
     {
      // These locals shadow the fields, so this.row and this.list change only when the probed cell
      // is free.
      int row=0,list=0;
      drawTextCue=false;
      switch(hero.state)
        {
         case 96: 
                 // The map is a staggered grid whose rows are half a screen-height apart, so odd
                 // rows are shifted half a tile right. For example, with scrW=32 and scrH=16, a y
                 // sum of 40 gives row 5, which is odd, so list=(x sum-16)/32.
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
                 if(row>=mapH){row=mapH;}
                 if(list>=mapW){list=mapW;}
                 // Cells 1 and 2 block movement, and 2 also raises the text cue. Any other value
                 // records the target cell and starts the step sequence at 1.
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
		 case 97: 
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
                 if(row>=mapH){row=mapH;}
                 if(list>=mapW){list=mapW;}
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
          case 98: 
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
                 if(row>=mapH){row=mapH;}
                 if(list>=mapW){list=mapW;}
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
		 case 99: 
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
                 if(row>=mapH){row=mapH;}
                 if(list>=mapW){list=mapW;}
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
   
   public void heroMOVE()
     {
      switch(hero.state)
        {
         // The sign of each offset must match the sign used in heroAfoul's probe for the same
         // state, so the map scrolls toward the cell that was tested.
         case 96:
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
		case 97: 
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
		case 98: 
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
		case 99: 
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
	  // Steps 1 to 4 each apply their own offset pair. After the fourth step the counter wraps to
	  // 0.
	  stepCount++;
	  if(stepCount>4){stepCount=0;}
     }
   
    
   public static void drawPartImage(Graphics g,Image img,int posx,int posy,int srcx,int srcy,int srcw,int srch)
    {
     g.setClip(posx,posy,srcw,srch);
     // The whole image is shifted so the source region lands at posx,posy. The anchor 20 is
     // TOP|LEFT.
     g.drawImage(img, posx-srcx,posy-srcy, 20);
     
     // The clip persists on the Graphics, so it must be reset to the full screen or later draws
     // would be cut to this rectangle.
     g.setClip(0,0,WIDTH,HEIGHT);                       //非常重要！！！！！！
    }

   public static Image TransImageCache(Image srcImg,int sx,int sy,int w,int h,String name)
    {
     Image image;
     // The cache key depends only on name, so a second call with the same name returns the first
     // region, whatever the coordinates.
     image=(Image)TransedImgCache.getObject("TI"+name);
     if(image!=null)
       { return image; }
     else
      {
       try{
           int rgb[]=new int[w*h];
           srcImg.getRGB(rgb, 0, w, sx, sy, w, h);
           int temp=0;
           for(int j=0;j<h;j++)
             {
              // Each row is mirrored in place. With w=5, columns 0↔4 and 1↔3 are swapped, and
              // column 2 stays put.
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
  
}
