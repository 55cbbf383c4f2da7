/*
 * Places one NPC on the map grid and draws it relative to the canvas scroll position. Type 1 draws
 * the still image npcImg; other types leave animation and drawing to the canvas.npcAct entry at
 * index ID. Nothing is animated or drawn unless drawBool is set.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Liangzhu_Mission_Npc {

  /**
   * Rows are half a screen high, and odd rows shift half a screen right. Example with scrW 176 and
   * scrH 208: mapWID 2 and mapHID 3 give x = 352+88 = 440 and y = 3*104 = 312.
   */
  public Liangzhu_Mission_Npc(final Liangzhu_Canvas c, final int mapWID,
	 final int mapHID, final int type, final int i, final boolean bool) {
	 canvas = c;
	 if (mapHID % 2 == 0) {
	  x = canvas.scrW * mapWID;
	 }
	 else {
	  x = canvas.scrW * mapWID + (canvas.scrW / 2);
	 }
	 y = mapHID * (canvas.scrH / 2);
   npcType = type;
	 ID = i;
	 drawBool = bool;
	 init(type);
  }

  /**
   * Type 1 gets offset (22,-32), types 2 to 9 get (26,0), and any other type keeps (0,0).
   */
  public void init(int type) {
   switch(type) {
   case 1:
   offsetX = 22;
   offsetY = -32;
   break;
   case 2:
   offsetX = 26;
   offsetY = 0;
   break;
   case 3:
   offsetX = 26;
   offsetY = 0;
   break;
   case 4:
   offsetX = 26;
   offsetY = 0;
   break;
   case 5:
   offsetX = 26;
   offsetY = 0;
   break;
   case 6:
   offsetX = 26;
   offsetY = 0;
   break;
   case 7:
   offsetX = 26;
   offsetY = 0;
   break;
   case 8:
   offsetX = 26;
   offsetY = 0;
   break;
   case 9:
   offsetX = 26;
   offsetY = 0;
   break;
   }
  }

  public void runMissionNpc() {
   // Only animated types advance, through dh() on their npcAct entry.
   if (npcType != 1) {
	  if (drawBool) {
      canvas.npcAct[ID].dh();
	  }
   }
  }

  public void drawMissionNpc(final Graphics g) {
   if (drawBool) {
    if (npcType == 1) { // static image
		 // Anchor 0 is treated by MIDP as TOP|LEFT; npcImg starts null, so it must be assigned
		 // before a type-1 NPC is drawn.
		 g.drawImage(npcImg,x - canvas.mapX + offsetX, y - canvas.mapY + offsetY - 16,0);
	  }
	  else {//other person Draw
     canvas.npcAct[ID].play(g, x - canvas.mapX + offsetX,
                            y - canvas.mapY + offsetY - 16);
	  }
   }
  }

  Liangzhu_Canvas canvas = null;
  public Image npcImg = null;
  public boolean drawBool = false;
  //物件在地图中的位置
  public int x = 0;
  public int y = 0;
  public int offsetX = 0;
  public int offsetY = 0;
  public int ID = 0;
  public int npcType = 0;
}
