import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game canvas. The part shown repaints cells of a staggered grid. Each row sits half a cell lower
 * than the one before, and odd rows are shifted half a cell to the right.
 */
public class Liangzhu_Canvas extends Canvas implements Runnable
{ 

  /**
   * Ground tile images, indexed by a mapData0 code minus one. Both image arrays start null and
   * must be filled before drawMapCake6Build2 runs, or indexing them throws NullPointerException.
   */
  private Image[] mapImg = null;
  /**
   * Building images. mapData0 codes 23, 24, 29 and 32 draw entries 5, 6, 7 and 8, and a mapData2
   * code v draws entry v - 1, so this array needs at least nine entries.
   */
  public Image[] buildImg = null;


 /**
  * mapW is the column count and mapH the row count. Every guard in drawMapCake6Build2 tests
  * against them, so both map arrays must have at least mapH rows of mapW entries each. mapX and
  * mapY are subtracted from every drawn position. mapData0 codes are 1-based. In mapData2, any
  * code not tested for below draws nothing here.
  */
 public int mapW,mapH,mapX,mapY,mapData0[][],mapData2[][];



/**
 * Used here as the cell size in pixels. A column steps scrW across and a row steps scrH / 2 down
 * with integer division, so an odd scrH such as 25 gives a 12-pixel row step.
 */
public int scrW, scrH;
/**
 * The cell the repaint centres on: row indexes the first dimension of the map arrays and list the
 * second. Either may lie on the map edge, because every neighbour is bounds-checked before it is
 * read.
 */
public int row, list;

// Redraws the tall ground tiles and buildings around the current cell so they overlap in the right order.
public void drawMapCake6Build2(Graphics g){
    // Each block checks one neighbour against the map bounds, skips it if it falls outside, and
    // draws it only for certain codes. Later draws cover earlier ones, so block order is stacking
    // order. The codes 1, 2, 16 and 29 come first, then 3, 4, 19, 23, 24 and 32, and the mapData2
    // overlays last. Moving a block changes which image ends up on top.
    if(row >= 0 && row < this.mapH && list >= 0 && list < this.mapW)
    {
        // First-pass codes. 29 draws buildImg[7], while 1, 2 and 16 draw mapImg[0], mapImg[1] and
        // mapImg[15].
        if(this.mapData0[row][list] == 29 || this.mapData0[row][list] == 16 || this.mapData0[row][list] == 1 || this.mapData0[row][list] == 2)
        {
            // Row parity picks the column offset: even rows start at list * scrW, odd rows at list
            // * scrW + scrW / 2. Example with scrW 48, scrH 24, mapX 0 and mapY 0: cell row 3,
            // list 2 lands at x = 2*48 + 24 = 120, y = 3*12 - 16 = 20. Anchor 0 is read as TOP |
            // LEFT, so this is the image's upper-left corner.
            if(row % 2 == 0) {
                if(this.mapData0[row][list] == 29) {
                    // Code 29 takes a building image rather than mapImg[28], so mapImg never needs
                    // an entry for it.
                    g.drawImage(buildImg[7], list * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list] - 1], list * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                }
            } else {
                if(this.mapData0[row][list] == 29) {
                    g.drawImage(buildImg[7], list * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list] - 1], list * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                }
            }
        }
    }
    // The parity test uses this cell's own row (row + 1), not row. Testing row instead would shift
    // the cell by half a column.
    if(row + 1 >= 0 && row + 1 < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData0[row + 1][list] == 29 || this.mapData0[row + 1][list] == 16 || this.mapData0[row + 1][list] == 1 || this.mapData0[row + 1][list] == 2)
        {
            if((row + 1) % 2 == 0) {
                if (this.mapData0[row + 1][list] == 29) {
                    g.drawImage(buildImg[7], list * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list] - 1], list * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if (this.mapData0[row + 1][list] == 29) {
                    g.drawImage(buildImg[7], list * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list] - 1], list * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    // This cell is checked again at the second pass for codes 3, 4, 19, 23, 24 and 32. The two
    // code sets share no value, so the cell is drawn at most once across both passes.
    if(row - 1 >= 0 && row - 1 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData0[row - 1][list + 1] == 29 || this.mapData0[row - 1][list + 1] == 16 || this.mapData0[row - 1][list + 1] == 1 || this.mapData0[row - 1][list + 1] == 2)
        {
            if((row - 1) % 2 == 0) {
                if(this.mapData0[row - 1][list + 1] == 29) {
                    g.drawImage(buildImg[7], (list + 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list + 1] - 1], (list + 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row - 1][list + 1] == 29) {
                    g.drawImage(buildImg[7], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row + 1 >= 0 && row + 1 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData0[row + 1][list + 1] == 29 || this.mapData0[row + 1][list + 1] == 16 || this.mapData0[row + 1][list + 1] == 1 || this.mapData0[row + 1][list + 1] == 2)
        {
            if((row + 1) % 2 == 0) {
                if(this.mapData0[row + 1][list + 1] == 29) {
                    g.drawImage(buildImg[7], (list + 1) * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list + 1] - 1], (list + 1) * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row + 1][list + 1] == 29) {
                    g.drawImage(buildImg[7], (list + 1) * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);

                }
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData0[row - 1][list] == 29 || this.mapData0[row - 1][list] == 16 || this.mapData0[row - 1][list] == 1 || this.mapData0[row - 1][list] == 2)
        {
            if((row - 1) % 2 == 0) {
                if(this.mapData0[row - 1][list] == 29) {
                    g.drawImage(buildImg[7], list * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list] - 1], list * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row - 1][list] == 29) {
                    g.drawImage(buildImg[7], list * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list] - 1], list * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    // Two rows up keeps row's parity, so this cell sits exactly scrH higher and one full scrW to
    // the left.
    if(row - 2 >= 0 && row - 2 < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        if(this.mapData0[row - 2][list - 1] == 29 || this.mapData0[row - 2][list - 1] == 16 || this.mapData0[row - 2][list - 1] == 1 || this.mapData0[row - 2][list - 1] == 2)
        {
            if((row - 2) % 2 == 0) {
                if(this.mapData0[row - 2][list - 1] == 29) {
                    g.drawImage(buildImg[7], (list - 1) * scrW - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 2][list - 1] - 1], (list - 1) * scrW - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row - 2][list - 1] == 29) {
                    g.drawImage(buildImg[7], (list - 1) * scrW + scrW / 2 - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 2][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        if(this.mapData0[row - 1][list - 1] == 29 || this.mapData0[row - 1][list - 1] == 16 || this.mapData0[row - 1][list - 1] == 1 || this.mapData0[row - 1][list - 1] == 2)
        {
            if((row - 1) % 2 == 0) {
                if(this.mapData0[row - 1][list - 1] == 29) {
                    g.drawImage(buildImg[7], (list - 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list - 1] - 1], (list - 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row - 1][list - 1] == 29) {
                    g.drawImage(buildImg[7], (list - 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row >= 0 && row < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        if(this.mapData0[row][list - 1] == 29 || this.mapData0[row][list - 1] == 16 || this.mapData0[row][list - 1] == 1 || this.mapData0[row][list - 1] == 2)
        {
            if(row % 2 == 0) {
                if(this.mapData0[row][list - 1] == 29) {
                    g.drawImage(buildImg[7], (list - 1) * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list - 1] - 1], (list - 1) * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row][list - 1] == 29) {
                    g.drawImage(buildImg[7], (list - 1) * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row + 1 >= 0 && row + 1 < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        // Second-pass codes. 32, 23 and 24 draw buildImg[8], [5] and [6]. 3, 4 and 19 fall through
        // to mapImg[code - 1], which is entries 2, 3 and 18, so mapImg needs at least 19 entries.
        // This pass runs after the first, so these cells cover any first-pass tile they overlap.
        if(this.mapData0[row + 1][list - 1] == 32 || this.mapData0[row + 1][list - 1] == 19 || this.mapData0[row + 1][list - 1] == 23 || this.mapData0[row + 1][list - 1] == 3 || this.mapData0[row + 1][list - 1] == 4 || this.mapData0[row + 1][list - 1] == 24)
        {
            if((row + 1) % 2 == 0) {
                if(this.mapData0[row + 1][list - 1] == 32) {
                    g.drawImage(buildImg[8], (list - 1) * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row + 1][list - 1] == 23) {
                    g.drawImage(buildImg[5], (list - 1) * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row + 1][list - 1] == 24) {
                    g.drawImage(buildImg[6], (list - 1) * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list - 1] - 1], (list - 1) * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row + 1][list - 1] == 32) {
                    g.drawImage(buildImg[8], (list - 1) * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - this.mapY, 0);
                } else if(this.mapData0[row + 1][list - 1] == 23) {
                    g.drawImage(buildImg[5], (list - 1) * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row + 1][list - 1] == 24) {
                    g.drawImage(buildImg[6], (list - 1) * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row >= 0 && row < this.mapH && list >= 0 && list < this.mapW)
    {
        // The current cell again. This test and the one in the first pass use disjoint codes, so
        // the cell is drawn by at most one of them.
        if(this.mapData0[row][list] == 32 || this.mapData0[row][list] == 19 || this.mapData0[row][list] == 23 || this.mapData0[row][list] == 3 || this.mapData0[row][list] == 4 || this.mapData0[row][list] == 24)
        {
            if(row % 2 == 0) {
                if(this.mapData0[row][list] == 32) {
                    g.drawImage(buildImg[8], list * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row][list] == 23) {
                    g.drawImage(buildImg[5], list * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row][list] == 24) {
                    g.drawImage(buildImg[6], list * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list] - 1], list * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row][list] == 32) {
                    g.drawImage(buildImg[8], list * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row][list] == 23) {
                    g.drawImage(buildImg[5], list * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row][list] == 24) {
                    g.drawImage(buildImg[6], list * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list] - 1], list * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                }

            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list >= 0 && list < this.mapW)
    {
        // Also tested against first-pass codes earlier. The disjoint code sets keep it to a single
        // draw.
        if(this.mapData0[row - 1][list] == 32 || this.mapData0[row - 1][list] == 19 || this.mapData0[row - 1][list] == 23 || this.mapData0[row - 1][list] == 3 || this.mapData0[row - 1][list] == 4 || this.mapData0[row - 1][list] == 24)
        {
            if((row - 1) % 2 == 0) {
                if(this.mapData0[row - 1][list] == 32) {
                    g.drawImage(buildImg[8], list * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row - 1][list] == 23) {
                    g.drawImage(buildImg[5], list * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row - 1][list] == 24) {
                    g.drawImage(buildImg[6], list * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list] - 1], list * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row - 1][list] == 32) {
                    g.drawImage(buildImg[8], list * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 1][list] == 23) {
                    g.drawImage(buildImg[5], list * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 1][list] == 24) {
                    g.drawImage(buildImg[6], list * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list] - 1], list * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }

            }
        }
    }


    if(row + 1 >= 0 && row + 1 < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData0[row + 1][list] == 32 || this.mapData0[row + 1][list] == 19 || this.mapData0[row + 1][list] == 23 || this.mapData0[row + 1][list] == 3 || this.mapData0[row + 1][list] == 4 || this.mapData0[row + 1][list] == 24)
        {
            if((row + 1) % 2 == 0) {
                if(this.mapData0[row + 1][list] == 32) {
                    g.drawImage(buildImg[8], list * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row + 1][list] == 23) {
                    g.drawImage(buildImg[5], list * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row + 1][list] == 24) {
                    g.drawImage(buildImg[6], list * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list] - 1], list * scrW - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row + 1][list] == 32) {
                    g.drawImage(buildImg[8], list * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row + 1][list] == 23) {
                    g.drawImage(buildImg[5], list * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row + 1][list] == 24) {
                    g.drawImage(buildImg[6], list * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row + 1][list] - 1], list * scrW + scrW / 2 - mapX + 0, (row + 1) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row >= 0 && row < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData0[row][list + 1] == 32 || this.mapData0[row][list + 1] == 19 || this.mapData0[row][list + 1] == 23 || this.mapData0[row][list + 1] == 3 || this.mapData0[row][list + 1] == 4 || this.mapData0[row][list + 1] == 24)
        {
            if(row % 2 == 0) {
                if(this.mapData0[row][list + 1] == 32) {
                    g.drawImage(buildImg[8], (list + 1) * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row][list + 1] == 23) {
                    g.drawImage(buildImg[5], (list + 1) * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else if(this.mapData0[row][list + 1] == 24) {
                    g.drawImage(buildImg[6], (list + 1) * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY,  0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list + 1] - 1], (list + 1) * scrW - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row][list + 1] == 32) {
                    g.drawImage(buildImg[8], (list + 1) * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row][list + 1] == 23) {
                    g.drawImage(buildImg[5], (list + 1) * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row][list + 1] == 24) {
                    g.drawImage(buildImg[6], (list + 1) * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0, row * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    // Same parity as row, so this cell sits scrH higher and one scrW to the right.
    if(row - 2 >= 0 && row - 2 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData0[row - 2][list + 1] == 32 || this.mapData0[row - 2][list + 1] == 19 || this.mapData0[row - 2][list + 1] == 23 || this.mapData0[row - 2][list + 1] == 3 || this.mapData0[row - 2][list + 1] == 4 || this.mapData0[row - 2][list + 1] == 24)
        {
            if((row - 2) % 2 == 0) {
                if(this.mapData0[row - 2][list + 1] == 32) {
                    g.drawImage(buildImg[8], (list + 1) * scrW - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 2][list + 1] == 23) {
                    g.drawImage(buildImg[5], (list + 1) * scrW - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 2][list + 1] == 24) {
                    g.drawImage(buildImg[6], (list + 1) * scrW - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 2][list + 1] - 1], (list + 1) * scrW - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row - 2][list + 1] == 32) {
                    g.drawImage(buildImg[8], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 2][list + 1] == 23) {
                    g.drawImage(buildImg[5], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 2][list + 1] == 24) {
                    g.drawImage(buildImg[6], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 2][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 2) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData0[row - 1][list + 1] == 32 || this.mapData0[row - 1][list + 1] == 19 || this.mapData0[row - 1][list + 1] == 23 || this.mapData0[row - 1][list + 1] == 3 || this.mapData0[row - 1][list + 1] == 4 || this.mapData0[row - 1][list + 1] == 24)
        {
            if((row - 1) % 2 == 0) {
                if(this.mapData0[row - 1][list + 1] == 32) {
                    g.drawImage(buildImg[8], (list + 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 1][list + 1] == 23) {
                    g.drawImage(buildImg[5], (list + 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 1][list + 1] == 24) {
                    g.drawImage(buildImg[6], (list + 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list + 1] - 1], (list + 1) * scrW - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            } else {
                if(this.mapData0[row - 1][list + 1] == 32) {
                    g.drawImage(buildImg[8], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 1][list + 1] == 23) {
                    g.drawImage(buildImg[5], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else if(this.mapData0[row - 1][list + 1] == 24) {
                    g.drawImage(buildImg[6], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                } else {
                    g.drawImage(mapImg[mapData0[row - 1][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0, (row - 1) * (scrH / 2) - 16 - mapY, 0);
                }
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        // Overlay pass from mapData2. It runs after all ground tiles, so overlays sit on top of
        // them. Each overlay draws buildImg[code - 1] and is moved 12 - 8 = 4 pixels right. The
        // vertical adjustments add to -16 + 4 + 12 = 0 for code 5, so this image sits exactly on
        // its row line. Only code 5 is tested for, and only at (row - 1, list - 1).
        if(this.mapData2[row - 1][list - 1] == 5 )
        {
            if((row - 1) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 1][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 12, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 1][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 12,   0);
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list >= 0 && list < this.mapW)
    {
        // Code 3 overlays draw buildImg[2], with a net vertical offset of -16 + 4 + 2 = -10 pixels
        // from the row line. They are searched from three rows above to one row below, and from
        // list - 1 to list + 2, in this block order.
        if(this.mapData2[row - 1][list] == 3 )
        {
            if((row - 1) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 1][list] - 1], list * scrW - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 1][list] - 1], list * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row - 2 >= 0 && row - 2 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData2[row - 2][list + 1] == 3 )
        {
            if((row - 2) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 2][list + 1] - 1], (list + 1) * scrW - mapX + 0 + 12 - 8, (row - 2) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 2][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 2) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row >= 0 && row < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData2[row][list] == 3 )
        {
            if(row % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row][list] - 1], list * scrW - mapX + 0 + 12 - 8, row * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row][list] - 1], list * scrW + scrW / 2 - mapX + 0 + 12 - 8, row * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    // Three rows up has the opposite parity to row, so this cell takes the other column offset
    // from the current row.
    if(row - 3 >= 0 && row - 3 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData2[row - 3][list + 1] == 3 )
        {
            if((row - 3) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 3][list + 1] - 1], (list + 1) * scrW - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 3][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData2[row - 1][list + 1] == 3 )
        {
            if((row - 1) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 1][list + 1] - 1], (list + 1) * scrW - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 1][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row + 1 >= 0 && row + 1 < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData2[row + 1][list] == 3 )
        {
            if((row + 1) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row + 1][list] - 1], list * scrW - mapX + 0 + 12 - 8, (row + 1) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row + 1][list] - 1], list * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row + 1) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row + 1 >= 0 && row + 1 < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        if(this.mapData2[row + 1][list - 1] == 3 )
        {
            if((row + 1) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row + 1][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row + 1) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row + 1][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row + 1) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row >= 0 && row < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData2[row][list + 1] == 3 )
        {
            if(row % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row][list + 1] - 1], (list + 1) * scrW - mapX + 0 + 12 - 8, row * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, row * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row - 1 >= 0 && row - 1 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData2[row - 1][list + 1] == 3 )
        {
            if((row - 1) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 1][list + 1] - 1], (list + 1) * scrW - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 1][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    // Two columns to the right is the farthest column reached by the code 3 search.
    if(row - 1 >= 0 && row - 1 < this.mapH && list + 2 >= 0 && list + 2 < this.mapW)
    {
        if(this.mapData2[row - 1][list + 2] == 3 )
        {
            if((row - 1) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 1][list + 2] - 1], (list + 2) * scrW - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 1][list + 2] - 1], (list + 2) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 1) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
    }

    if(row - 3 >= 0 && row - 3 < this.mapH && list + 2 >= 0 && list + 2 < this.mapW)
    {
        if(this.mapData2[row - 3][list + 2] == 3 )
        {
            if((row - 3) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 3][list + 2] - 1], (list + 2) * scrW - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 2, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 3][list + 2] - 1], (list + 2) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 2,   0);
            }
        }
   }

    if(row - 2 >= 0 && row - 2 < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        // Code 1 overlays draw buildImg[0], with a net vertical offset of -16 + 4 + 30 = +18
        // pixels below the row line. This is the widest search in the method: up to six rows above
        // and two columns left, so an overlay anchored well above the current cell is still drawn
        // here. Example with scrH 24 and mapY 0: a code 1 overlay at row 4 is drawn at y = 4*12 -
        // 16 + 4 + 30 = 66.
        if(this.mapData2[row - 2][list - 1] == 1 )
        {
            if((row - 2) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 2][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row - 2) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 2][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 2) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

    if(row - 3 >= 0 && row - 3 < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData2[row - 3][list] == 1 )
        {
            if((row - 3) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 3][list] - 1], list * scrW - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 3][list] - 1], list * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 3) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

    // Rows row - 4 and row - 6 share row's parity, so these overlays sit exact multiples of scrH
    // above the current row.
    if(row - 4 >= 0 && row - 4 < this.mapH && list >= 0 && list < this.mapW)
    {
        if(this.mapData2[row - 4][list] == 1 )
        {
            if((row - 4) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 4][list] - 1], list * scrW - mapX + 0 + 12 - 8, (row - 4) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 4][list] - 1], list * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 4) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

    if(row - 5 >= 0 && row - 5 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData2[row - 5][list + 1] == 1 )
        {
            if((row - 5) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 5][list + 1] - 1], (list + 1) * scrW - mapX + 0 + 12 - 8, (row - 5) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 5][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 5) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

    if(row - 6 >= 0 && row - 6 < this.mapH && list + 1 >= 0 && list + 1 < this.mapW)
    {
        if(this.mapData2[row - 6][list + 1] == 1 )
        {
            if((row - 6) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 6][list + 1] - 1], (list + 1) * scrW - mapX + 0 + 12 - 8, (row - 6) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 6][list + 1] - 1], (list + 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 6) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

    // Two columns to the left is the farthest column reached on the left side anywhere in this
    // method.
    if(row - 6 >= 0 && row - 6 < this.mapH && list - 2 >= 0 && list - 2 < this.mapW)
    {
        if(this.mapData2[row - 6][list - 2] == 1 )
        {
            if((row - 6) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 6][list - 2] - 1], (list - 2) * scrW - mapX + 0 + 12 - 8, (row - 6) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 6][list - 2] - 1], (list - 2) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 6) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

    if(row - 4 >= 0 && row - 4 < this.mapH && list - 2 >= 0 && list - 2 < this.mapW)
    {
        if(this.mapData2[row - 4][list - 2] == 1 )
        {
            if((row - 4) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 4][list - 2] - 1], (list - 2) * scrW - mapX + 0 + 12 - 8, (row - 4) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 4][list - 2] - 1], (list - 2) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 4) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

    if(row - 5 >= 0 && row - 5 < this.mapH && list - 1 >= 0 && list - 1 < this.mapW)
    {
        if(this.mapData2[row - 5][list - 1] == 1 )
        {
            if((row - 5) % 2 == 0) {
                g.drawImage(buildImg[ mapData2[row - 5][list - 1] - 1], (list - 1) * scrW - mapX + 0 + 12 - 8, (row - 5) * (scrH / 2) - 16 - mapY + 4 + 30, 0);
            } else {
                g.drawImage(buildImg[ mapData2[row - 5][list - 1] - 1], (list - 1) * scrW + scrW / 2 - mapX + 0 + 12 - 8, (row - 5) * (scrH / 2) - 16 - mapY + 4 + 30,   0);
            }
        }
    }

}
}
