/*
 * Draws sprite animations described by an AniData. An animation is a list of frame ids, a frame is
 * a list of clips placed at offsets, and a clip is a rectangle cut from one image of the img
 * array. play draws the current frame and sets changeFrame; dh then advances frame_index according
 * to type, so a caller alternates play and dh once per tick. When dir is false, clip positions are
 * reflected about the draw point and each clip is drawn from a cached transformed copy. The static
 * counters last_frame and Mlast_frame are shared by every Actor; which one is reset or counted
 * depends on whether the data holds exactly 25 animations.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Actor {
	//所有动作信息
	public static final int clip_img_id=0;//对应的图片
	public static final int clip_x=1;//图片的x坐标
	public static final int clip_y=2;//图片的y坐标
	public static final int clip_width=3;//图片的宽
	public static final int clip_height=4;//图片的高
	
	public static final int frame_id=0;//组成动作图片之一的id
	public static final int frame_x=1;
	public static final int frame_y=2;
	public static final int Type_Loop=0;
	public static final int Type_PlayOnce=1;
	public static final int Type_PlayLast=2;
	public static final int Type_PlayNext=3;
	/**
	 * Animation that Type_PlayNext switches to after its last frame; the default -1 is not a valid
	 * id.
	 */
	public int next_ani_id=-1;
	//显示模式
	public int transMode;//变换的模式
	/**
	 * Counted up by Type_PlayLast steps and reset by the constructor or setAnim; last_frame is
	 * used when the data has 25 animations, Mlast_frame otherwise.
	 */
	public static int last_frame=0;
	public static int Mlast_frame=0;
	//存放所有动作信息的对象
	public AniData ad;
	//存放所有图片的对象数组
	private Image [] img;
	//设置的值
	public Actor(AniData anim_data,Image [] imgs,int iTransMode)
	{
		ad=anim_data;
		img=imgs;
		transMode=iTransMode;
		MaxID=anim_data.numOfAni;
		if(ad.numOfAni==25)
		{last_frame=0;}
		else
		{Mlast_frame=0;}
	}

	/**
	 * Draws one clip, a row of five ints in ad.clip (image index, x, y, width, height), with its
	 * top-left at (ix, iy); an out-of-range id or missing image array is reported and skipped.
	 */
	private void drawClip(Graphics g,int clip_id,int ix,int iy)
	{
		if(img==null)
		{
			Debug.print("img is null");
			return;
		}
		if(clip_id<0||clip_id>=ad.numOfClips)
		{
			Debug.print("clip is not exist!");
			return;
		}
		// An empty slot in the image array skips the clip without a message.
		if(img[ad.clip[clip_id][0]]==null)
		{
			return;
		}
		 // dir true draws the clip as stored; false draws a cached transformed copy keyed by clip
		 // id plus a suffix per transMode, e.g. clip 7 gives "7", "71000" or "71120" for
		 // transMode 0, 1 or 2. Any other transMode draws nothing.
		 if(dir)
	     {
			if(clip_id>=0)
		   	      Liangzhu_Canvas.drawPartImage(g,img[ad.clip[clip_id][clip_img_id]],
		   	    		  ix,
		   	    		  iy,
		   	    		  ad.clip[clip_id][clip_x],
		   	    		  ad.clip[clip_id][clip_y],
		   	    		  ad.clip[clip_id][clip_width],
		   	    		  ad.clip[clip_id][clip_height]);}
		 else
		 {
			 if(transMode==0)
			 {
					Image i1=Liangzhu_Canvas.TransImageCache(img[ad.clip[clip_id][clip_img_id]],
							ad.clip[clip_id][clip_x],
			  		    	ad.clip[clip_id][clip_y],
			  				ad.clip[clip_id][clip_width],
			  				ad.clip[clip_id][clip_height],
			  				new StringBuffer().append(clip_id).toString());
			        g.drawImage(i1, ix, iy, Graphics.TOP|Graphics.LEFT);
			 }
			 if(transMode==1)
			 {
				    Image i1=Liangzhu_Canvas.TransImageCache(img[ad.clip[clip_id][clip_img_id]],
				    		ad.clip[clip_id][clip_x],
				    		ad.clip[clip_id][clip_y],
				    		ad.clip[clip_id][clip_width],
				    		ad.clip[clip_id][clip_height],
				    		new StringBuffer().append(clip_id).append(1000).toString());
				    g.drawImage(i1, ix, iy, Graphics.TOP|Graphics.LEFT);
			 }
			 if(transMode==2)
			 {
				    Image i1=Liangzhu_Canvas.TransImageCache(img[ad.clip[clip_id][clip_img_id]],
				    		ad.clip[clip_id][clip_x],
				    		ad.clip[clip_id][clip_y],
				    		ad.clip[clip_id][clip_width],
				    		ad.clip[clip_id][clip_height],
				    		new StringBuffer().append(clip_id).append(1120).toString());
				    g.drawImage(i1, ix, iy, Graphics.TOP|Graphics.LEFT);
			 }
		 }
	}

	/**
	 * Each entry of ad.frames[frameId] is (clip id, x offset, y offset), and
	 * ad.frameInfoList[frameId] gives how many entries to draw, in order, so later clips paint
	 * over earlier ones.
	 */
	private void drawFrame(Graphics g,int frameId,int ix,int iy)
	{
		int i;


		if(frameId<0||frameId>=ad.numOfFrames)
		{
			Debug.print("frame is not exist!");
			return;
		}

		if(ad.frames==null)
		{
			Debug.print("animation is no init ,please init!");
			return;
		}

		for(i=0;i<ad.frameInfoList[frameId];i++)
		{
			if(dir)
		         drawClip(g,ad.frames[frameId][i][frame_id],
		        		 ad.frames[frameId][i][frame_x]+ix,
		        		 ad.frames[frameId][i][frame_y]+iy);
			else
				drawClip(g,
						ad.frames[frameId][i][frame_id],
						ix-ad.frames[frameId][i][frame_x]-ad.clip[ad.frames[frameId][i][frame_id]][clip_width],
						ad.frames[frameId][i][frame_y]+iy);     
		}
	}

	public int id=0;//动作id
	int MaxID=0;//动作最大数
	private int type=0;//循环方式
	public int frame_index=0;	//定时索引
	private int time;			//记时  	
	public static final int speed=1;
	boolean changeFrame=false;//true 更新
	int x, y; 
	/**
	 * Selects normal drawing (true) or the reflected layout with transformed clips (false).
	 */
	boolean dir=true;

	/**
	 * An out-of-range anim_id keeps the current id, but type and frame_index are still reset, so
	 * the current animation restarts under the new type.
	 */
	public void setAnim(int anim_id,int iType)
	{
		if(anim_id>=0&&anim_id<ad.numOfAni)
			{id=anim_id;
		}
		else
		{
			Debug.print("animation is not exist!");
		}
		type=iType;
		frame_index=0;
		if(ad.numOfAni==25)
		{last_frame=0;}
		else
		{Mlast_frame=0;}
	}

	/**
	 * Advances one step only after play has set changeFrame. Loop with 4 frames gives 0,1,2,3,0;
	 * PlayOnce stops at 3. PlayLast counts up to the length itself, 4, and play then draws frame 0
	 * again, with a counter increment on each step.
	 */
	public void dh() {
		if(changeFrame)
		{

			switch(type)
			{

			case Type_Loop:
				frame_index++;
				if(frame_index>=ad.ani[id].length)
					frame_index=0;break;
			case Type_PlayOnce:
				if(frame_index<ad.ani[id].length-1)
					frame_index++;break;
			case Type_PlayLast:
				if(frame_index<ad.ani[id].length){
					if(ad.numOfAni==25)
					{
						last_frame++;
					}
					else
					{Mlast_frame++;}
					frame_index++;}break;
			// After the last frame it switches to next_ani_id in loop mode; with next_ani_id still -1,
			// setAnim keeps the current id.
			case Type_PlayNext:
				if(frame_index<ad.ani[id].length-1)
					frame_index ++;else{
						setAnim(next_ani_id,Type_Loop);
						}break;
			}
			}


	}

	public void setPos(int ix, int iy)
	{
		x = ix;
		y = iy;
	}
      //对外接口
	public void play(Graphics g)
	{
		play(g, x, y);
	}

	/**
	 * An out-of-range frame_index draws nothing for Type_PlayOnce and restarts at frame 0 for
	 * every other type.
	 */
	public void play(Graphics g, int ix, int iy)
	{
		if(frame_index<0||frame_index>=ad.ani[id].length){
			if(type==Type_PlayOnce){
				return;
			}
			frame_index=0;
		}

		drawFrame(g, ad.ani[id][frame_index], ix, iy);
		// Marks that a frame was shown so the next dh call advances.
		changeFrame = true;
	}
     public int getAniID()
     {
    	 return id;
     }
}
