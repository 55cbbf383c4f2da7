import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Liangzhu_Canvas extends Canvas implements Runnable {

	private Image mapImg[] = null;
	public Image buildImg[] = null;
	public Image npcImg[] = null;
	public Image background = null;
	public Image cursorImg = null;
	public Image lifeImg = null;
	public Image hpImg = null;
	public Image mpImg = null;
	public Image leftNumImg = null;
	public Image actionFuhaoImg = null;

	public short gameState = 0;
	public int game_hit;
	public int game_npcselect;
	
	public static int WIDTH = 0;
	public static int HEIGHT = 0;
	
	public int mapCake;
	public int npcNum;
	public int mission;
	public int mNpcNum;
	public int npcBeingNum;
	public int heroNpcNum;
	
	public int mapW,mapH,mapX,mapY;
	public int noteMapX,noteMapY;
	public int mapData0[][],mapData1[][],mapData2[][];
	

	public int gameCount;
	public int npcXY[];
	public int train[];

	public static Random random;


	Bin bf;
	Actor heroAct;
	AniData npcAd;
	Actor npcAct[];
	
	
	Liangzhu_Menu menu;
	Liangzhu_Hero hero;
	Liangzhu_NPC npc[];
	Liangzhu_Mission_Npc mNpc[];
	
	public void cleanAction()
	{
		heroAct = null;
		npc = null;
		npcAct = null;
		background = null;
		lifeImg = null;
		hpImg = null;
		mpImg = null;
		leftNumImg = null;
		actionFuhaoImg = null;
		System.gc();
	}
	
	public void createMNpc()
	{
		try {
			if(mission == 0)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,8,28,5,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,7,29,1,1,true);
			}
			else if(mission == 3)
			{
				mNpcNum = 4;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,3,10,5,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,2,11,1,1,true);
				mNpc[2] = new Liangzhu_Mission_Npc(this,3,11,6,2,false);
				mNpc[3] = new Liangzhu_Mission_Npc(this,4,12,9,3,false);	
			}
			else if(mission == 5 || mission == 7)
			{
				mNpcNum = 1;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,11,7,7,0,true);
			}
			else if(mission == 8)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,3,27,5,0,false);
				mNpc[1] = new Liangzhu_Mission_Npc(this,2,29,1,1,true);
			}
			else if(mission == 10)
			{
				mNpcNum = 4;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,3,27,5,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,2,29,1,1,true);
				mNpc[2] = new Liangzhu_Mission_Npc(this,4,26,2,2,true);
				mNpc[3] = new Liangzhu_Mission_Npc(this,10,7,8,3,true);
			}
			else if(mission == 11)
			{
				mNpcNum = 1;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,10,7,8,0,true);
			}
			else if(mission == 12)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,10,7,8,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,11,8,5,1,true);	
			}
			else if(mission == 13)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,8,21,5,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,8,23,3,1,false);	
			}
			else if(mission == 15)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,8,21,5,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,13,26,3,1,true);	
			}
			else if(mission == 16)
			{
				mNpcNum = 1;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,13,26,3,0,true);
			}
			else if(mission == 17)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,13,25,5,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,13,26,3,1,true);
			}
			else if(mission == 18)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,8,21,5,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,9,22,4,1,true);
			}
			else if(mission == 19)
			{
				mNpcNum = 1;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,15,13,1,0,true);
			}
			else if(mission == 20)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,7,23,1,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,8,21,4,1,true);
			}
			else if(mission == 21)
			{
				mNpcNum = 1;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,7,23,1,0,true);
			}
			else if(mission == 22)
			{
				mNpcNum = 1;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,16,11,4,0,true);
			}
			else if(mission == 23)
			{
				mNpcNum = 1;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,16,11,5,0,true);
			}
			else if(mission == 24)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,4,24,2,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,5,26,2,1,true);
			}
			else if(mission == 25 && mapX == 800 && mapY == 624)
			{
				mNpcNum = 2;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,14,48,1,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,15,46,5,1,true);
			}
			else if(mission == 27)
			{
				mNpcNum = 4;
				mNpc = new Liangzhu_Mission_Npc[mNpcNum];
				mNpc[0] = new Liangzhu_Mission_Npc(this,14,46,2,0,true);
				mNpc[1] = new Liangzhu_Mission_Npc(this,14,48,1,1,true);
				mNpc[2] = new Liangzhu_Mission_Npc(this,15,46,5,2,true);
				mNpc[3] = new Liangzhu_Mission_Npc(this,15,48,2,3,true);
			}
			
			// An unmatched mission leaves mNpcNum at its old value, which is why cleanMNpc resets
			// it to 0.
			if(mNpcNum != 0)
			{
				npcAct = new Actor[mNpcNum];
				for(int i = 0;i<mNpcNum;i++)
				{
					if(mNpc[i].npcType != 1)
					{
						npcAd = new AniData();
						if(mNpc[i].npcType == 5)
						{
							npcAd.readFile(bf.getStream("npc_5_4.ani"));
						}
						else if(mNpc[i].npcType == 2)
						{
							npcAd.readFile(bf.getStream("npc_10_4.ani"));
						}
						else if(mNpc[i].npcType == 3)
						{
							npcAd.readFile(bf.getStream("npc_6_4.ani"));
						}
						else if(mNpc[i].npcType == 4)
						{
							npcAd.readFile(bf.getStream("npc_1_4.ani"));
						}
						else if(mNpc[i].npcType == 6)
						{
							npcAd.readFile(bf.getStream("npc_8_4.ani"));
						}
						else if(mNpc[i].npcType == 7)
						{
							npcAd.readFile(bf.getStream("npc_11_4.ani"));
						}
						else if(mNpc[i].npcType == 8)
						{
							npcAd.readFile(bf.getStream("npc_7_4.ani"));
						}
						else if(mNpc[i].npcType == 9)
						{
							npcAd.readFile(bf.getStream("npc_9_4.ani"));
						}
						
						npcImg = new Image[npcAd.numOfTexture];
						for (int j = 0; j < npcImg.length; j++)
						{
							npcImg[j] = Image.createImage("/"+ npcAd.textureName[j]);
						}
						// The Actor slot is chosen by ID, not by i; in every branch above the IDs
						// run 0..mNpcNum-1, so they fit the array.
						npcAct[mNpc[i].ID] = new Actor(npcAd, npcImg,0);
					
						// The npcImg field is only a scratch buffer here and is null when the
						// method ends.
						npcImg = null;
						npcAd = null;
						System.gc();
					}
					else
					{
						// Type 1 gets only a static image, and its npcAct slot stays null.
						mNpc[i].npcImg = Image.createImage("/npcImg1.png");
					}
				}
			}
		}catch (Exception e) {

		}
	}
	
	public void cleanMNpc()
	{
		mNpcNum = 0;
		mNpc = null;
		// Clearing mNpcNum here matters because createMNpc skips Actor setup when it is 0.
		npcAct = null;
		System.gc();
	}
	
	public void createNpc()
	{
		// A mission not listed here leaves npcType null and npcNum at its previous value.
		int npcType[] = null;
		if(mission == 4)
		{
			npcNum = 2;
			npcBeingNum = 2;
			npcType = new int[2];
			npcType[0] = 8;
			npcType[1] = 9;
		}
		else if(mission == 5 || mission == 11)
		{	
			npcNum = getRandom(3);
			npcBeingNum = npcNum;
			npcType = new int[3];
			npcType[0] = 8;
			npcType[1] = 9;
			npcType[2] = 3;
		}
		else if(mission == 6)
		{
			npcNum = 1;
			npcBeingNum = 1;
			npcType = new int[1];
			npcType[0] = 11;
		}
		else if(mission == 9)
		{
			npcNum = 1;
			npcBeingNum = 1;
			npcType = new int[1];
			npcType[0] = 5;
		}
		else if(mission == 12)
		{
			npcNum = 1;
			npcBeingNum = 1;
			npcType = new int[1];
			npcType[0] = 7;
		}
		else if(mission == 14)
		{
			npcNum = 3;
			npcBeingNum = 3;
			npcType = new int[2];
			npcType[0] = 2;
			npcType[1] = 4;
		}
		else if(mission == 16)
		{
			npcNum = getRandom(3);
			npcBeingNum = npcNum;
			npcType = new int[3];
			npcType[0] = 2;
			npcType[1] = 4;
			npcType[2] = 3;
		}
		else if(mission == 17)
		{
			npcNum = 1;
			npcBeingNum = 1;
			npcType = new int[1];
			npcType[0] = 6;
		}
		else if(mission == 20)
		{
			npcNum = 1;
			npcBeingNum = 1;
			npcType = new int[1];
			npcType[0] = 1;
		}
		else if(mission == 22)
		{
			npcNum = getRandom(3);
			npcBeingNum = npcNum;
			npcType = new int[4];
			npcType[0] = 2;
			npcType[1] = 4;
			npcType[2] = 3;
			npcType[3] = 10;
		}
		else if(mission == 23)
		{
			npcNum = 1;
			npcBeingNum = 1;
			npcType = new int[1];
			npcType[0] = 1;
		}
		else if(mission == 24)
		{
			noteMapX = 256;
			noteMapY = 224;
			npcNum = 3;
			npcBeingNum = 3;
			npcType = new int[1];
			npcType[0] = 10;
		}
		else if(mission == 25)
		{
			npcNum = getRandom(3);
			npcBeingNum = npcNum;
			npcType = new int[3];
			npcType[0] = 1;
			npcType[1] = 10;
			npcType[2] = 3;
			
		}
		else if(mission == 26)
		{
			npcNum = 1;
			npcBeingNum = 1;
			npcType = new int[1];
			npcType[0] = 5;
		}
		
		npc = new Liangzhu_NPC[npcNum];
		npcAct = new Actor[npcNum];
		for(int i = 0;i<npcNum;i++)
		{
			if(mission == 4)
				npc[i] = new Liangzhu_NPC(this,npcType[i],npcXY[i*2],npcXY[i*2+1],i);
			else
				npc[i] = new Liangzhu_NPC(this,npcType[getRandom(npcType.length)-1],npcXY[i*2],npcXY[i*2+1],i);
			// State 4 must be set before the file name is built, since the name comes from type
			// and state, giving "npc_<type>_4.ani".
			npc[i].setState(4);
			npcAd = new AniData();
			npcAd.readFile(bf.getStream("npc_"+npc[i].npcType+"_"+npc[i].state+".ani"));					
			npcImg = new Image[npcAd.numOfTexture];
			try {
			for (int j = 0; j < npcAd.numOfTexture; j++)
			{
				npcImg[j] = Image.createImage("/"+ npcAd.textureName[j]);
			}
			} catch (Exception e) {
			}
			npcAct[i] = new Actor(npcAd, npcImg,0);
			npcAd = null;
			npcImg = null;
			System.gc();
		}
		// The mission number is advanced only after spawning, so the branch choice above uses the
		// old number. Missions 5, 11, 12, 16, 17, 22, 23 and 25 keep their number.
		if(mission == 4)
		{
			mission = 5;
		}
		else if(mission == 6)
		{
			mission = 7;
		}
		else if(mission == 9)
		{
			mission = 10;
		}
		else if(mission == 14)
		{
			mission = 15;
		}
		else if(mission == 20)
		{
			mission = 21;
		}
		else if(mission == 24)
		{
			mission = 25;
		}
		else if(mission == 26)
		{
			mission = 27;
		}
	}
	
	public void clean(Graphics g)
	{
		g.setColor(0x000000);
		// The fill is limited by whatever clip is active at this point; the clip is reset to the
		// full screen only afterwards.
		g.fillRect(0, 0, WIDTH, HEIGHT);
		g.setClip(0, 0, WIDTH, HEIGHT);
	}

	public void loadmap()
	{
		DataInputStream dos = null;
		try {
			dos = bf.getStream(String.valueOf(mapCake)+".m");
		    // File layout: a width byte, a height byte, then three layers of height*width bytes
		    // each, row by row. Size bytes are signed, so values over 127 read as negative.
		    mapW = dos.readByte();
		 	mapH = dos.readByte();
		 	System.out.println("w"+mapW+",h"+mapH); 
		    mapData0 = new int[mapH][mapW];
		 	for (int i = 0; i < mapH; i++) {
		 		for (int j = 0; j < mapW; j++) {
		 			// The & 0xff mask keeps tile values in the range 0..255.
		 			mapData0[i][j] = dos.readByte() & 0xff;
	            }
		    }
		 	
		 	mapData1 = new int[mapH][mapW];
		 	for (int i = 0; i < mapH; i++) {
		 		for (int j = 0; j < mapW; j++) {
		 			mapData1[i][j] = dos.readByte() & 0xff;
	            }
		    }
		 	
		 	mapData2 = new int[mapH][mapW];
		 	for (int i = 0; i < mapH; i++) {
		 		for (int j = 0; j < mapW; j++) {
		 			mapData2[i][j] = dos.readByte() & 0xff;
	            }
		    }
		 	// Tile and building images load only while mapImg is null. A later call with another
		 	// mapCake replaces the tile data but keeps the earlier images.
		 	if(mapImg == null)
		 	{
			 	if(mapCake == 1)
			 	{
			 		// For mapCake 3, for example, this loads map3_1.png to map3_16.png and
			 		// build_3_0.png to build_3_5.png.
			 		mapImg = new Image[31];
			 		buildImg = new Image[1];
			 	}
			 	else if(mapCake == 2)
			 	{
			 		mapImg = new Image[25];
			 		buildImg = new Image[1];
			 	}
			 	else if(mapCake == 3)
			 	{
			 		mapImg = new Image[16];
			 		buildImg = new Image[6];
			 	}
			 	else if(mapCake == 4)
			 	{
			 		mapImg = new Image[24];
			 		buildImg = new Image[2];
			 	}
			 	else if(mapCake == 5)
			 	{
			 		mapImg = new Image[13];
			 		buildImg = new Image[2];
			 	}
			 	else if(mapCake == 6)
			 	{
			 		mapImg = new Image[32];
			 		buildImg = new Image[9];
			 	}
			 	
			 	// A mapCake outside 1..6 leaves mapImg null, and the exception lands in the catch
			 	// below.
			 	for(int i = 0;i<mapImg.length;i++)
			 	{
			 		mapImg[i] = Image.createImage("/map"+mapCake+"_"+(i+1)+".png");
			 	}
			 	
			 	if(buildImg != null)
			 	{
			 		for(int i = 0;i<buildImg.length;i++)
			 		{
			 			if(mapCake == 2)
			 			{
			 				buildImg[i] = Image.createImage("/build_1_0.png");
			 			}
			 			else if(mapCake == 5)
			 			{
			 				// Both entries are written on every pass; buildImg has exactly 2 slots
			 				// for mapCake 5.
			 				buildImg[0] = Image.createImage("/build_5_0.png");
			 				buildImg[1] = Image.createImage("/map5_10.png");
			 			}
			 			else
			 			{
			 				buildImg[i] = Image.createImage("/build_"+mapCake+"_"+i+".png");
			 			}
			 		}
			 	}
		 	}

	    }catch(Exception e){
	    	System.out.println("Load Map");
	   }	
	}

	public void createCursorImg()
	{
		try {
			cursorImg = Image.createImage("/cursorimg.png");
		} catch (Exception e) {
			System.out.println("createCursorImg");
		}
	}
	
	public void cleanCursorImg()
	{
		cursorImg = null;
		System.gc();
	}

	/**
	 * @param num	指数
	 * @return	num不小于0时返回10的num+1次方，num小于0时返回1
	 */
	public int getTen(int num)
	{
		// Starting at 10 rather than 1 is what makes the result 10^(num+1); num = 2 loops twice to
		// give 1000. From num = 9 on, the product exceeds the int range and wraps.
		int s =10;
		for(int i =0;i<num;i++)
			s *= 10;
		if(num<0)
		{
			s = 1;
			return s;
		}
		
		return s;
	}
	
	/**
	 * @param s	随机数上限
	 * @return result	返回1到s的随机数
	 */
	public int getRandom(int s)
	{
		// nextInt() % s lies strictly between -s and s, so abs gives 0..s-1 and +1 shifts it to
		// 1..s; for example nextInt() = -7 and s = 3 gives -1, then 1, then 2. s must be positive,
		// because s = 0 throws ArithmeticException.
		int result = Math.abs(random.nextInt()%s)+1;
		return result;	
	}
	
	//依次选出下一个可见的NPC并决定其行动
	public void trainNpc()
	{
		// The index is advanced before it is checked, so the value held on entry is the NPC just
		// handled.
		game_npcselect++;
		if(game_npcselect>=npcNum)
		{
			menu.createActionMenu();
			gameState = 13;
		}
		else if(npc[game_npcselect].drawBool)
		{
			if(npc[game_npcselect].npcType == 1 || npc[game_npcselect].npcType == 2)
			{
				npc[game_npcselect].noteNpcState = 2;
			}
			else if(npc[game_npcselect].npcType == 3 || npc[game_npcselect].npcType == 4 || npc[game_npcselect].npcType == 8
					|| npc[game_npcselect].npcType == 9 || npc[game_npcselect].npcType == 10)
			{
				npc[game_npcselect].noteNpcState = 1;
			}
			else if(npc[game_npcselect].npcType == 5 || npc[game_npcselect].npcType == 6 
					|| npc[game_npcselect].npcType == 7 || npc[game_npcselect].npcType == 11)
			{
				// This gives either 1 or 2.
				npc[game_npcselect].noteNpcState = getRandom(2);
			}
			
			// A type 6 NPC with note state 2 takes state 3, the same as the note-state-1 path
			// below.
			if(npc[game_npcselect].npcType == 6 && npc[game_npcselect].noteNpcState == 2)
			{
				npc[game_npcselect].setState(3);
				creatcNpcAct(game_npcselect);
				gameState = 22;
			}
			else if((npc[game_npcselect].npcType == 7 || npc[game_npcselect].npcType == 11) && npc[game_npcselect].noteNpcState == 1)
			{
				npc[game_npcselect].setState(npc[game_npcselect].noteNpcState);
				creatcNpcAct(game_npcselect);
				// The NPC is placed 28 pixels to the right of the hero.
				npc[game_npcselect].x = hero.x+28;
				npc[game_npcselect].y = hero.y;
				gameState = 27;
			}
			else if(npc[game_npcselect].noteNpcState == 1)
			{
				npc[game_npcselect].setState(3);
				creatcNpcAct(game_npcselect);
				gameState = 22;
			}
			else if(npc[game_npcselect].noteNpcState == 2)
			{
				if(npc[game_npcselect].npcType != 11)
				{
					npc[game_npcselect].setState(npc[game_npcselect].noteNpcState);
					creatcNpcAct(game_npcselect);
					gameState = 24;
				}
				else
				{
					npc[game_npcselect].setState(npc[game_npcselect].noteNpcState);
					creatcNpcAct(game_npcselect);
					creactNpcSkill();
					gameState = 26;
				}
			}

			// These counters are reset only when a visible NPC acts.
			game_hit = 3;
			gameCount = 0;
		}
		else
		{
			// Hidden NPCs are skipped by recursion, which can go up to npcNum calls deep.
			trainNpc();
		}
	}
	
	//按y坐标对绘制顺序做一趟冒泡排序，heroNpcNum代表主角
	public void trainRun()
	{
		int u = 0; 
		// Each call makes a single pass, so the order can take several frames to settle. Entries
		// with equal y are never swapped.
		for(int i = 0;i<heroNpcNum-1;i++)
		{
			if(train[i] != heroNpcNum && train[i+1] != heroNpcNum)
			{
				if(npc[train[i]].y>npc[train[i+1]].y)
				{
					u = train[i];
					train[i] = train[i+1];
					train[i+1] = u;
				}
			}
			else if(train[i] == heroNpcNum && train[i+1] != heroNpcNum)
			{
				if(hero.y>npc[train[i+1]].y)
				{
					u = train[i];
					train[i] = train[i+1];
					train[i+1] = u;
				}
			}
			else if(train[i] != heroNpcNum && train[i+1] == heroNpcNum)
			{
				if(npc[train[i]].y>hero.y)
				{
					u = train[i];
					train[i] = train[i+1];
					train[i+1] = u;
				}
			}
		}
	}
}
