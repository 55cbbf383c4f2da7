import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Draws the building tiles around the current map position, using the map data and the tile images.
public class Liangzhu_Canvas extends Canvas implements Runnable
{
	/**
	 * A cell value v is drawn with buildImg[v - 1], so buildImg needs at least two images, one
	 * each for values 1 and 2.
	 */
	public int[][] mapData2;
	public Image[] buildImg = null;
	public int scrW, scrH; //地图格子宽、高

	public int mapW, mapH; //地图在屏幕上显示的行列数
	public int mapX, mapY; //地图在地图画布上绘制的坐标

	public int row,list;

	/**
	 * Draws the type-2 cells in rows row+1, row-1 and row of column list, then the type-1 cells at
	 * six fixed offsets. Later draws paint over earlier ones, so this order decides what overlaps
	 * what. Cells outside mapH rows or mapW columns are skipped.
	 */
	public void drawMapCake5Build2(Graphics g)
	{

	//画建筑
	if (row + 1 >= 0 && row + 1 < mapH && list >= 0 && list < mapW) {
		if (mapData2[row + 1][list] == 2) {
			// This is a staggered grid. Rows advance by scrH / 2, which truncates when scrH is
			// odd, and odd rows shift right by half a tile width. Anchor 0 puts the image's
			// top-left corner at the point.
			if ((row + 1) % 2 == 0) {
				g.drawImage(buildImg[mapData2[row + 1][list] - 1], list * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
			} else {
				g.drawImage(buildImg[mapData2[row + 1][list] - 1], list * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
			}
		}
	}
	if (row - 1 >= 0 && row - 1 < mapH && list >= 0 && list < mapW) {
		if (mapData2[row - 1][list] == 2) {
			if ((row - 1) % 2 == 0) {
				g.drawImage(buildImg[mapData2[row - 1][list] - 1], list * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
			} else {
				g.drawImage(buildImg[mapData2[row - 1][list] - 1], list * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
			}
		}
	}
	if (row >= 0 && row < mapH && list >= 0 && list < mapW) {
		if (mapData2[row][list] == 2) {
			if (row % 2 == 0) {
				g.drawImage(buildImg[mapData2[row][list] - 1], list * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
			} else {
				g.drawImage(buildImg[mapData2[row][list] - 1], list * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
			}
		}
	}
	// Type-1 images sit 4 right and 14 down from the type-2 position. For row 3, list 2, scrW and
	// scrH 32, and mapX and mapY 0: x = 64 + 16 + 4 = 84, y = 48 - 16 + 14 = 46.
	if (row - 5 >= 0 && row - 5 < mapH && list - 1 >= 0 && list - 1 < mapW) {
		if (mapData2[row - 5][list - 1] == 1) {
			if ((row - 5) % 2 == 0) {
				g.drawImage(buildImg[mapData2[row - 5][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row - 5) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			} else {
				g.drawImage(buildImg[mapData2[row - 5][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 5) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			}
		}
	}
	if (row - 4 >= 0 && row - 4 < mapH && list - 1 >= 0 && list - 1 < mapW) {
		if (mapData2[row - 4][list - 1] == 1) {
			if ((row - 4) % 2 == 0) {
				g.drawImage(buildImg[mapData2[row - 4][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row - 4) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			} else {
				g.drawImage(buildImg[mapData2[row - 4][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 4) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			}
		}
	}
	if (row - 3 >= 0 && row - 3 < mapH && list - 2 >= 0 && list - 2 < mapW) {
		if (mapData2[row - 3][list - 2] == 1) {
			if ((row - 3) % 2 == 0) {
				g.drawImage(buildImg[mapData2[row - 3][list - 2] - 1], (list - 2) * scrW - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			} else {
				g.drawImage(buildImg[mapData2[row - 3][list - 2] - 1], (list - 2) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			}
		}
	}
	if (row - 1 >= 0 && row - 1 < mapH && list - 1 >= 0 && list - 1 < mapW) {
		if (mapData2[row - 1][list - 1] == 1) {
			if ((row - 1) % 2 == 0) {
				g.drawImage(buildImg[mapData2[row - 1][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			} else {
				g.drawImage(buildImg[mapData2[row - 1][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			}
		}
	}
	if (row >= 0 && row < mapH && list >= 0 && list < mapW) {
		if (mapData2[row][list] == 1) {
			if (row % 2 == 0) {
				g.drawImage(buildImg[mapData2[row][list] - 1], list * scrW - mapX + 0 + 12 - 8, row * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			} else {
				g.drawImage(buildImg[mapData2[row][list] - 1], list * scrW + scrW / 2 - mapX + 0 + 12 - 8, row * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			}
		}
	}
	if (row - 2 >= 0 && row - 2 < mapH && list - 1 >= 0 && list - 1 < mapW) {
		if (mapData2[row - 2][list - 1] == 1) {
			if ((row - 2) % 2 == 0) {
				g.drawImage(buildImg[mapData2[row - 2][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row - 2) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			} else {
				g.drawImage(buildImg[mapData2[row - 2][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 2) * (scrH / 2) - 16 - mapY + 4 + 10, 0);
			}
		}
	}
	
	}
}
