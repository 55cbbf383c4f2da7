import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* 画布类 */

/**
 * 
 * 用于构造一个画布.
 */
public class Liangzhu_Canvas extends Canvas implements Runnable {
	/**
	 * Ground tiles, indexed by map value minus one. drawMapCake12Build2 also draws foreground
	 * values 23 and 25 to 27 from this array.
	 */
	private Image[] mapImg = null;
	public Image[] buildImg = null;
	public Image peddlery = null, goodsIntro = null;
	public Image heroDieImg = null;

	// 游戏经常用到的参数
	public static int WIDTH = 0, HEIGHT = 0;
	Font font;

	Liangzhu_Hero hero;
	public int mapCake;
	public int mapW, mapH;
	public int mapX, mapY;
	/**
	 * Cell in mapData2, used as [row][list]. drawMapCake12Build2 reads it without a bounds check,
	 * so it must lie inside the map.
	 */
	public int row, list;
	/**
	 * Tile size. Rows are scrH / 2 apart and odd rows shift right by scrW / 2, so scrH must be at
	 * least 2 or the row math divides by zero.
	 */
	public int scrW, scrH;

	/**
	 * Ground layer, [row][column]. Zero means no tile.
	 */
	public int[][] mapData0;
	/**
	 * Building and foreground layer, [row][column]. Zero or less means nothing is drawn.
	 */
	public int[][] mapData2;
	public int heroDieImgX, heroDieImgY;
	public int goodsIntroNum, goodsIntroY;
	public int peddleryX, peddleryY;
	

	// 通用画数字的方法，这里的x,y均为数字的最右边坐标

	public void drawNum2(Graphics g, int num, int x, int y, Image imgNumber) {
		String str = new StringBuffer().append(num).toString();
		int temp = 0;
		for (int i = str.length() - 1; i > -1; i--) {
			// The clip exposes one cell. The image is then shifted left by a multiple of the cell
			// width so only the wanted glyph shows through.
			g.setClip(x - i * imgNumber.getWidth() / 10, y, imgNumber.getWidth() / 10, imgNumber.getHeight());
			g.drawImage(imgNumber, x - (num - temp) / getTen(i - 1) * imgNumber.getWidth() / 10 - i
					* imgNumber.getWidth() / 10, y, 0);
			// Restored each pass so later draws are not cut to one cell.
			g.setClip(0, 0, WIDTH, HEIGHT);
			// temp gathers the part of num already drawn, so the next pass works on the remainder.
			temp = temp + (num - temp) / getTen(i - 1) * getTen(i - 1);
		}
	}

	// 绘制商品介绍
	public void drawGoodsIntro(Graphics g, Liangzhu_Props props) {
		int x = (WIDTH - goodsIntro.getWidth()) / 2;
		int y = (HEIGHT - goodsIntro.getHeight()) / 2;
		g.setColor(0x000000);
		// The black fill covers the last frame behind any clear parts of goodsIntro.
		g.fillRect(x, y, goodsIntro.getWidth(), goodsIntro.getHeight());
		g.drawImage(goodsIntro, x, y, 0);
		String addnum = null;
		g.setColor(0xffffff);
		for (int i = 0; i < props.name.length(); i++) {
			// Each character gets a fixed cell as wide as "神", so names are centered as if every
			// character were full width.
			g.drawString(new StringBuffer().append(props.name.charAt(i)).toString(), x + (goodsIntro.getWidth() - props.name.length() * font.stringWidth("神")) / 2 + i * font.stringWidth("神"), y + 4, 0);
		}
		// Only the first non-zero stat is shown, checked in the order attack, recovery, life,
		// energy.
		if (props.attack != 0) {
			addnum = new StringBuffer().append("攻擊:").append(props.attack).toString();
		} else {
			if (props.recovery != 0) {
				addnum = new StringBuffer().append("防禦:").append(props.recovery).toString();
			} else {
				if (props.life != 0) {
					addnum = new StringBuffer().append("生命:").append(props.life).toString();
				} else {
					if (props.energy != 0) {
						addnum = new StringBuffer().append("内力:").append(props.energy).toString();
					}
				}
			}
		}
		g.drawString(addnum, x + 1 + (goodsIntro.getWidth() - goodsIntroNum * font.stringWidth("神")) / 2, y + 4
				+ 4 * font.getHeight(), 0);
		// The description box is goodsIntroNum characters wide and three font lines high. Text
		// outside it is clipped.
		g.setClip(x + (goodsIntro.getWidth() - goodsIntroNum * font.stringWidth("神")) / 2, y + 4 + font.getHeight(),
				goodsIntroNum * font.stringWidth("神"), 3 * font.getHeight());
		g.setColor(0xffff);
		// Wraps every goodsIntroNum characters. With 6 per line, character 7 lands in column 1 of
		// line 1. goodsIntroNum must not be zero, or % and / throw ArithmeticException.
		// goodsIntroY shifts the whole block inside the clip.
		for (int i = 0; i < props.show.length(); i++) {
			g
					.drawString(new StringBuffer().append(props.show.charAt(i)).toString(), x + i
							% goodsIntroNum * font.stringWidth("神")
							+ (goodsIntro.getWidth() - goodsIntroNum * font.stringWidth("神")) / 2, y + 4 + goodsIntroY
							+ font.getHeight() + (i / goodsIntroNum * font.getHeight()), 0);
		}
		// Put back the full-screen clip for later draws.
		g.setClip(0, 0, WIDTH, HEIGHT);
	}

	// 绘制英雄死亡图
	public void drawHeroDieImg(Graphics g) {
		g.drawImage(heroDieImg, heroDieImgX, heroDieImgY, 0);
	}

	// 画白色圆
	public void drawArc(Graphics g) {
		g.setColor(0xffffff);
		// 16-pixel disc whose bottom edge sits on hero.y.
		g.fillArc(hero.x + 0, hero.y - 16, 16, 16, 0, 360);
	}

	// 在地图格子上画商贩，奇数行错开半格
	public void drawPeddlery(Graphics g) {
		if (peddlery != null) {
			if (peddleryY % 2 == 0) {
				// With scrW = scrH = 32, a peddler at (3, 5) lands at x = 128 - mapX, y = 22 -
				// mapY. The -16-42 lifts the image above its cell.
				g.drawImage(peddlery, peddleryX * (scrW) - mapX + 16, peddleryY * (scrH / 2) - mapY - 16 - 42, 0);
			} else {
				g.drawImage(peddlery, peddleryX * (scrW) + scrW / 2 - mapX + 16, peddleryY * (scrH / 2) - mapY - 16
						- 42, 0);
			}
		}
	}

	// 只画屏幕附近的地图块，奇数行错开半格
	public void drawMap(Graphics g) {
		// Only rows near the screen are visited, with one extra row above and two below. With mapY
		// = 100, scrH = 32 and HEIGHT = 208, this covers rows 5 to 20.
		for (int i = mapY / (scrH / 2) - 1; i < (mapY + HEIGHT) / (scrH / 2) + 2; i++) {
			for (int j = mapX / scrW - 1; j < (mapX + WIDTH) / scrW + 1; j++) {
				// The margins can step outside the map, so each cell is bounds-checked before the
				// arrays are read.
				if (i >= 0 && i < mapH && j >= 0 && j < mapW) {
					if (mapData0[i][j] != 0) {

						if (i % 2 == 0) {
							// Value n uses mapImg[n - 1], so mapImg needs at least as many entries
							// as the largest value in mapData0.
							g.drawImage(mapImg[mapData0[i][j] - 1], j * scrW - mapX + 0, i * (scrH / 2) - 16 - mapY,
									0);
						} else {
							g.drawImage(mapImg[mapData0[i][j] - 1], j * scrW + scrW / 2 - mapX + 0, i * (scrH / 2)
									- 16 - mapY, 0);
						}
					}
				}
			}
		}
	}

	// 按关卡画建筑物，各关卡的图片偏移不同
	public void drawBuild(Graphics g) {
		if (buildImg != null) {
			if (mapCake == 1 || mapCake == 2) {
				// The margin is wider than drawMap's because building images are larger than a
				// cell. Cells off the screen can still reach into it.
				for (int i = mapY / (scrH / 2) - 6; i < (mapY + HEIGHT) / (scrH / 2) + 6; i++) {
					for (int j = mapX / scrW - 4; j < (mapX + WIDTH) / scrW + 4; j++) {
						if (i >= 0 && i < mapH && j >= 0 && j < mapW) {
							if (mapData2[i][j] > 0) {
								if (i % 2 == 0) {
									// Only values 1 to 6 are buildings here. Higher values are
									// foreground, drawn by drawMapCake12Build2.
									if (mapData2[i][j] == 1 || mapData2[i][j] == 2 || mapData2[i][j] == 3
											|| mapData2[i][j] == 4 || mapData2[i][j] == 5 || mapData2[i][j] == 6) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 2, i
												* (scrH / 2) - 16 - mapY - 8, 0);
									}
								} else {
									if (mapData2[i][j] == 1 || mapData2[i][j] == 2 || mapData2[i][j] == 3
											|| mapData2[i][j] == 4 || mapData2[i][j] == 5 || mapData2[i][j] == 6) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 2,
												i * (scrH / 2) - 16 - mapY - 8, 0);
									}
								}
							}
						}
					}
				}
			} else if (mapCake == 4) {
				for (int i = mapY / (scrH / 2) - 6; i < (mapY + HEIGHT) / (scrH / 2) + 6; i++) {
					for (int j = mapX / scrW - 4; j < (mapX + WIDTH) / scrW + 4; j++) {
						if (i >= 0 && i < mapH && j >= 0 && j < mapW) {
							if (mapData2[i][j] > 0) {
								if (i % 2 == 0) {
									if (mapData2[i][j] == 1 || mapData2[i][j] == 2 || mapData2[i][j] == 3
											|| mapData2[i][j] == 4 || mapData2[i][j] == 5 || mapData2[i][j] == 6) {
										// Level 4 uses the plain tile offset, with no building
										// nudge.
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0, i * (scrH / 2)
												- 16 - mapY, 0);
									}
								} else {
									if (mapData2[i][j] == 1 || mapData2[i][j] == 2 || mapData2[i][j] == 3
											|| mapData2[i][j] == 4 || mapData2[i][j] == 5 || mapData2[i][j] == 6) {
										g.drawImage(buildImg[mapData2[i][j] - 1],
												j * scrW + scrW / 2 - mapX + 0, i * (scrH / 2) - 16 - mapY, 0);
									}
								}
							}
						}
					}
				}
			} else if (mapCake == 3) {
				for (int i = mapY / (scrH / 2) - 6; i < (mapY + HEIGHT) / (scrH / 2) + 6; i++) {
					for (int j = mapX / scrW - 4; j < (mapX + WIDTH) / scrW + 4; j++) {
						if (i >= 0 && i < mapH && j >= 0 && j < mapW) {
							if (mapData2[i][j] > 0) {
								if (i % 2 == 0) {
									// On level 3, building 1 is shifted (+12, +4). Values 2 to 6
									// use the same (+2, -8) as levels 1 and 2.
									if (mapData2[i][j] == 1) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 12, i
												* (scrH / 2) - 16 - mapY + 4, 0);
									}
									else if ( mapData2[i][j] == 2 || mapData2[i][j] == 3
									|| mapData2[i][j] == 4 || mapData2[i][j] == 5 || mapData2[i][j] == 6
									) {
		                                g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 2, i * (scrH / 2) - 16 - mapY-8, 0);
									}
								} else {
									if (mapData2[i][j] == 1) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 12,
												i * (scrH / 2) - 16 - mapY + 4, 0);
									}
									else if ( mapData2[i][j] == 2 || mapData2[i][j] == 3
									|| mapData2[i][j] == 4 || mapData2[i][j] == 5 || mapData2[i][j] == 6
									) {
		                                g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 2,i * (scrH / 2) - 16 - mapY-8, 0);
									}
								}
							}
						}
					}
				}
			} else if (mapCake == 5) {
				for (int i = mapY / (scrH / 2) - 6; i < (mapY + HEIGHT) / (scrH / 2) + 6; i++) {
					for (int j = mapX / scrW - 4; j < (mapX + WIDTH) / scrW + 4; j++) {
						if (i >= 0 && i < mapH && j >= 0 && j < mapW) {
							if (mapData2[i][j] > 0) {
								if (i % 2 == 0) {
									// On level 5, only value 1 is drawn.
									if (mapData2[i][j] == 1) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 12 - 8, i
												* (scrH / 2) - 16 - mapY + 4 + 10, 0);
									}
								} else {
									if (mapData2[i][j] == 1) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 12
												- 8, i * (scrH / 2) - 16 - mapY + 4 + 10, 0);
									}
								}
							}
						}
					}
				}
			} else if (mapCake == 6) {
				for (int i = mapY / (scrH / 2) - 6; i < (mapY + HEIGHT) / (scrH / 2) + 6; i++) {
					for (int j = mapX / scrW - 4; j < (mapX + WIDTH) / scrW + 4; j++) {
						if (i >= 0 && i < mapH && j >= 0 && j < mapW) {
							if (mapData2[i][j] > 0) {
								if (i % 2 == 0) {
									// On level 6, values 1 to 5 each have their own vertical
									// offset. Value 4 also sits 2 pixels further right. Other
									// values are skipped.
									if (mapData2[i][j] == 1) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 12 - 8, i
												* (scrH / 2) - 16 - mapY + 4 + 30, 0);
									} else if (mapData2[i][j] == 2) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 12 - 8, i
												* (scrH / 2) - 16 - mapY + 4 + 10, 0);
									} else if (mapData2[i][j] == 3) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 12 - 8, i
												* (scrH / 2) - 16 - mapY + 4 + 2, 0);
									} else if (mapData2[i][j] == 4) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 12 - 6, i
												* (scrH / 2) - 16 - mapY + 4 + 30, 0);
									} else if (mapData2[i][j] == 5) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW - mapX + 0 + 12 - 8, i
												* (scrH / 2) - 16 - mapY + 4 + 12, 0);
									}
								} else {
									if (mapData2[i][j] == 1) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 12
												- 8, i * (scrH / 2) - 16 - mapY + 4 + 30, 0);
									} else if (mapData2[i][j] == 2) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 12
												- 8, i * (scrH / 2) - 16 - mapY + 4 + 10, 0);
									} else if (mapData2[i][j] == 3) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 12
												- 8, i * (scrH / 2) - 16 - mapY + 4 + 2, 0);
									} else if (mapData2[i][j] == 4) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 12
												- 6, i * (scrH / 2) - 16 - mapY + 4 + 30, 0);
									} else if (mapData2[i][j] == 5) {
										g.drawImage(buildImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0 + 12
												- 8, i * (scrH / 2) - 16 - mapY + 4 + 12, 0);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/*
	 * 绘制建筑物之后画前景图的方法
	 */
	public void drawBuild2(Graphics g) {
		// Meant to run after drawBuild. Level 4 has no foreground pass.
		if (buildImg != null) {
			if (mapCake == 1 || mapCake == 2) {
				drawMapCake12Build2(g);
			} else if (mapCake == 3) {
				drawMapCake3Build2(g);
			}
			else if (mapCake == 5) {
				drawMapCake5Build2(g);
			} else if (mapCake == 6) {
				drawMapCake6Build2(g);
			}
		}
	}

	// 第1、2关的前景图，并重画(row, list)周围的1号建筑
	public void drawMapCake12Build2(Graphics g) {
		// Foreground pass: values 23 and 25 to 27 come from mapImg, not buildImg.
		for (int i = mapY / (scrH / 2) - 1; i < (mapY + HEIGHT) / (scrH / 2) + 2; i++) {
			for (int j = mapX / scrW - 1; j < (mapX + WIDTH) / scrW + 1; j++) {
				if (i >= 0 && i < mapH && j >= 0 && j < mapW) {
					if (mapData2[i][j] > 0) {
						if (i % 2 == 0) {
							if (mapData2[i][j] == 23 || mapData2[i][j] == 25 || mapData2[i][j] == 26
									|| mapData2[i][j] == 27) {
								g.drawImage(mapImg[mapData2[i][j] - 1], j * scrW - mapX + 0, i * (scrH / 2) - 16
										- mapY, 0);
							}
						} else {
							if (mapData2[i][j] == 23 || mapData2[i][j] == 25 || mapData2[i][j] == 26
									|| mapData2[i][j] == 27) {
								g.drawImage(mapImg[mapData2[i][j] - 1], j * scrW + scrW / 2 - mapX + 0, i
										* (scrH / 2) - 16 - mapY, 0);
							}
						}
					}
				}
			}
		}
		// Building 1 is redrawn in the cells around (row, list) so it stays on top of the
		// foreground drawn above. The cells are the centre, left, right, the three above, below,
		// and below-left; below-right is not redrawn. The offsets match drawBuild for levels 1 and
		// 2.
		if (mapCake == 1 || mapCake == 2) {
			// The centre cell is read with no bounds check.
			if (mapData2[row][list] == 1) {
				if (row % 2 == 0) {
					if (buildImg != null) {
						g.drawImage(buildImg[mapData2[row][list] - 1], list * scrW - mapX + 0 + 2, row
								* (scrH / 2) - 16 - mapY - 8, 0);
					}
				} else {
					if (buildImg != null) {
						g.drawImage(buildImg[mapData2[row][list] - 1], list * scrW + scrW / 2 - mapX + 0
								+ 2, row * (scrH / 2) - 16 - mapY - 8, 0);
					}
				}
			}
			// Neighbour cells can fall outside the map at its edges, so each one is checked before
			// it is read.
			if (list - 1 >= 0 && list - 1 < mapW) {
				if (mapData2[row][list - 1] == 1) {
					if (row % 2 == 0) {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row][list - 1] - 1], (list - 1) * scrW - mapX + 0
									+ 2, row * (scrH / 2) - 16 - mapY - 8, 0);
						}
					} else {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row][list - 1] - 1], (list - 1) * scrW + scrW / 2
									- mapX + 0 + 2, row * (scrH / 2) - 16 - mapY - 8, 0);
						}
					}
				}
			}
			if (list + 1 >= 0 && list + 1 < mapW) {
				if (mapData2[row][list + 1] == 1) {
					if (row % 2 == 0) {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row][list + 1] - 1], (list + 1) * scrW - mapX + 0
									+ 2, row * (scrH / 2) - 16 - mapY - 8, 0);
						}
					} else {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row][list + 1] - 1], (list + 1) * scrW + scrW / 2
									- mapX + 0 + 2, row * (scrH / 2) - 16 - mapY - 8, 0);
						}
					}
				}
			}
			if (row - 1 >= 0 && row - 1 < mapH && list - 1 >= 0 && list - 1 < mapW) {
				if (mapData2[row - 1][list - 1] == 1) {
					if ((row - 1) % 2 == 0) {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row - 1][list - 1] - 1], (list - 1) * scrW - mapX
									+ 0 + 2, (row - 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					} else {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row - 1][list - 1] - 1], (list - 1) * scrW + scrW
									/ 2 - mapX + 0 + 2, (row - 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					}
				}
			}
			if (row - 1 >= 0 && row - 1 < mapH) {
				if (mapData2[row - 1][list] == 1) {
					if ((row - 1) % 2 == 0) {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row - 1][list] - 1], list * scrW - mapX + 0 + 2,
									(row - 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					} else {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row - 1][list] - 1], list * scrW + scrW / 2 - mapX
									+ 0 + 2, (row - 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					}
				}
			}
			if (row - 1 >= 0 && row - 1 < mapH && list + 1 >= 0 && list + 1 < mapW) {
				if (mapData2[row - 1][list + 1] == 1) {
					if ((row - 1) % 2 == 0) {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row - 1][list + 1] - 1], (list + 1) * scrW - mapX
									+ 0 + 2, (row - 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					} else {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row - 1][list + 1] - 1], (list + 1) * scrW + scrW
									/ 2 - mapX + 0 + 2, (row - 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					}
				}
			}
			if (row + 1 >= 0 && row + 1 < mapH) {
				if (mapData2[row + 1][list] == 1) {
					if ((row + 1) % 2 == 0) {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row + 1][list] - 1], list * scrW - mapX + 0 + 2,
									(row + 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					} else {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row + 1][list] - 1], list * scrW + scrW / 2 - mapX
									+ 0 + 2, (row + 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					}
				}
			}
			if (row + 1 >= 0 && row + 1 < mapH && list - 1 >= 0 && list - 1 < mapW) {
				if (mapData2[row + 1][list - 1] == 1) {
					if ((row + 1) % 2 == 0) {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row + 1][list - 1] - 1], (list - 1) * scrW - mapX
									+ 0 + 2, (row + 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					} else {
						if (buildImg != null) {
							g.drawImage(buildImg[mapData2[row + 1][list - 1] - 1], (list - 1) * scrW + scrW
									/ 2 - mapX + 0 + 2, (row + 1) * (scrH / 2) - 16 - mapY - 8, 0);
						}
					}
				}
			}
		}
	}

}
