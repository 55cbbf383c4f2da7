import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class Liangzhu_Canvas extends Canvas implements Runnable {

    public int mapCake;
    public int mapX, mapY;
	public boolean game_winBool;//过关

    public static int HEIGHT = 0;

    public short gameState = 0;
    public int gameCount;//计数器
	public int stepCount;
	public boolean twoBool, fourBool, sixBool, eightBool;//按键控制移动

	public int actionNpcId;
	public int game_hit;
	public int game_npcselect;
	public int game_actiongoods;
	public int game_herowin;

	public int numImgY;
	public int heroDieImgY;
	public int getgoodsNum;
	public int heroWinImgY;

	public String winText;
	public int goodsIntroY;
	public int goodsIntroNum;
	public int randomNum;

	public int npcBeingNum;
	public int mission;

    public int timer;
    public long cssj;

    Liangzhu_Menu menu;
    Liangzhu_Hero hero;
    Liangzhu_NPC[] npc;
	public int npcNum;
    Vector vector;
    public static int GAMECOUNT = 20;
    Font font;
    Image_Load il;
    Actor heroAct;
    public Image[] heroSkill = null;
    public Image[] npcSkill = null;
    Actor[] npcAct;

	public int musicSize;

	public int winTextY;

	Liangzhu_Text text;

    Thread thread;

	/**
	 * The loop holds the lock on thread for its whole life and never exits. Each pass runs one
	 * tick of the current state, then repaints.
	 */
	public void run () {
		synchronized(thread){
			while(true){

                cssj = System.currentTimeMillis();

                switch (gameState) {

					case 1:

						gameCount++;
						// The old logo is released and collected before the next one loads, so
						// both images are never held at once.
						if (gameCount == 5) {
                            menu.logImg = null;
                            System.gc();

                            try {
                                menu.logImg = Image.createImage("/log1.png");
							} catch (Exception e) {
                                System.out.println("e: " + e);
							}
						}

						if (gameCount > 15) {
                            menu.cleanLog();
                            gameState = 2;
                            menu.createMusicImg();
						}
						break;

					case 2:

						gameCount++;
						// Even counts 2–8 raise musicNum[1] by 2 and even counts 10–16 lower it by
						// 2. The value returns to its start when gameCount resets at 16.
						if (gameCount % 2 == 0 && gameCount <= 8) {
                            menu.musicNum[1]+=2;
						} else if (gameCount % 2 == 0 && gameCount >= 8) {
                            menu.musicNum[1]-=2;
							if (gameCount == 16) {
								gameCount = 0;
							}
						}
						break;

					case 4:
					    init();

						// 计数器
						gameCount++;
						if (gameCount > GAMECOUNT) {
							il.load = null;
                            il = null;
                            System.gc();
                            gameCount = 0;

                            //判断关卡
							if (mapCake == 6 && mapX == 800 && mapY == 624) {
								createText(text.missionText[mission]);
                                gameState = 36;
								break;
							}
                            // These missions roam with random battles instead of opening on
                            // mission text.
                            if (mission == 5 || mission == 11 || mission == 16
								|| mission == 22 || mission == 25) {
                                gameState = 5;
                            }else{
								createText(text.missionText[mission]);
                                gameState = 36;
							}


						}// if end
						break;

					case 5:
					case 37:
						
						try {
							//测试城市
                            if (37 == gameState && mission == 0) {
                                if (mapX == 384 && mapY == 352 && hero.state != 93) {
									mission++;
									createText(text.missionText[mission]);
                                    hero.setState(93);
                                    gameState = 36;
                                } else if (mapX != 384 && mapY != 352 && hero.state != 97) {
                                    hero.setState(97);
								}
							}
							// 英雄攻击动作不被打断
							if (stepCount == 0) {
								heroAfoul();
							}
							if (stepCount != 0) {
								heroMOVE();
							}
							// 英雄停止动作
							if (stepCount == 0 && !twoBool
									&& !fourBool && !sixBool && !eightBool) {
								hero.stopTick();
							}
							// 英雄移动动作
							hero.tick();

							
							// 进入战斗场景，生成随机数，当生成特定随机数时进行、触发随机主将战斗
							if (stepCount == 0 &&
                                    (twoBool || fourBool || sixBool || eightBool)
                                    && (mission == 5 || mission == 11
                                    || mission == 16 || mission == 22 || mission == 25))  {

								// Random battles roll only at a step boundary while a direction is
								// held. Five specific values start loading the battle scene.
								randomNum = getRandom(100);
								if (randomNum == 5 || randomNum == 25 || randomNum == 55
										|| randomNum == 66 || randomNum == 88) {
                                    createImage_Load();
                                    gameState = 40;
								}
							}
							if (mission == 25 && mapCake == 5 && mapX == 576 && mapY == 64
								&& stepCount == 0) {
                                // Movement flags are cleared and the hero animation stopped before
                                // the map switch or the text, so the hero is not still walking
                                // afterward.
                                if (hero.grade >= 22) {
									// 英雄不移动了
									twoBool = false;
                                    fourBool = false;
                                    sixBool = false;
                                    eightBool = false;
                                    hero.stopTick();
                                    hero.tick();
									
									// 切换地图
                                    createImage_Load();
                                    mapCake = 6;
                                    mapX = 480;
                                    mapY = 464;
                                    hero.setState(95);
                                    gameState = 39;
								} else {
									twoBool = false;
                                    fourBool = false;
                                    sixBool = false;
                                    eightBool = false;
                                    hero.stopTick();
                                    hero.tick();
									
									createText(text.missionText[5]);
                                    gameState = 36;

								}
							}
							if (mission == 25 && mapCake == 6
								&& ((mapX == 896 && mapY == 192) || (mapX == 864 && mapY == 208))
								&& stepCount == 0) {
								// 英雄不移动了
								twoBool = false;
                                fourBool = false;
                                sixBool = false;
                                eightBool = false;
                                hero.stopTick();
                                hero.tick();

								// 切换地图
                                createImage_Load();
                                mapCake = 6;
                                mapX = 800;
                                mapY = 624;
                                hero.setState(95);
                                gameState = 39;
							}

						} catch (Exception e) {
						    System.out.println(e);
						}
						break;

				case 7:

                        winTextY--;

						// The text is estimated at 8 characters per line. With 80 characters and a
						// 12-pixel font, scrolling wraps below -120. Because of integer division,
						// 15 characters count as one line.
						if (winTextY < -winText.length()/8*font.getHeight()) {
                            winTextY=HEIGHT;
                            game_winBool = true;
						}
						break;
					
					case 10:
						
						initAction();
						// 计数器
						gameCount++;
						// Battle loading calls initAction for 21 ticks, then frees the loader and
						// opens the battle menu.
						if (gameCount > GAMECOUNT) {
							il.load = null;
                            il = null;
                            System.gc();

							menu.createActionMenu();
							gameCount = 0;
                            gameState = 13;
						}
						break;

					case 11:

						trainRun();
						heroAct.dh();
						for (int i = 0; i < npcNum; i++) {
							npcAct[i].dh();
						}
						break;

					case 16:

						gameCount++;
						if (gameCount < 9) {
                            // The hero covers 8 tenths of the offset from the home spot (25,247)
                            // to the target. For a target at (185,147), each step is (16,-10), so
                            // after 8 ticks the hero is at (153,167). Division truncates toward
                            // zero.
                            hero.x += (npc[actionNpcId].x - 25) / 10;
                            hero.y += (npc[actionNpcId].y - 247) / 10;
							heroAct.dh();
						} else {
                            hero.setState(1);
							creatcHeroAct();
                            gameState = 17;
						}
						break;

					case 17:

						// The hero animation advances until its last frame, then the attack lands.
						if (heroAct.frame_index != heroAct.ad.ani[heroAct.id].length - 1) {
							heroAct.dh();
						} else {
                            // Once the attack animation reaches its last frame, the hero snaps
                            // back to the home spot (25,247). This also undoes the truncated
                            // approach steps.
                            hero.setState(8);
                            hero.x = 25;
                            hero.y = 247;
							creatcHeroAct();
                            npc[actionNpcId].setState(5);

							creatcNpcAct(actionNpcId);
							creatcNumImg();
							outLifeFinishing();
                            gameState = 18;
							gameCount = 0;
						}
						break;

					case 18:

						switch (game_hit) {
						case 1:
							numImgY--;
							for (int i = 0; i < npcNum; i++) {
								// 是否显示NPC
								if (npc[i].drawBool) {
									if (i != actionNpcId) {
										npcAct[i].dh();
									} else {
										if (npcAct[i].frame_index != npcAct[i].ad.ani[npcAct[i].id].length - 1) {
											npcAct[i].dh();
										} else {
											if (numImgY == -10) {
												
											}
											npc[actionNpcId].setState(4);
											creatcNpcAct(actionNpcId);
										}
									}
								}
							}
							// 清除数字动画
							if (numImgY == -10) {
								// The damage number is cleared only when numImgY equals -10
								// exactly, so creatcNumImg must leave it above -10; it then falls
								// by 1 per tick until it hits that value.
								cleanNumImg();
								// 清除寿命被减动画
                                outLifeFinishing2();

								// Any NPC still alive hands the turn to the enemy side in state
								// 21. Otherwise the battle is won: +50 money and the win screen.
								if(npcBeingNum != 0){
                                    game_npcselect = -1;
                                    gameState = 21;
								}else{
                                    gameCount = 0;
                                    game_herowin = 0;
                                    getgoodsNum = -1;
                                    hero.money += 50;
									
                                    createHeroWin();
									getGoods();

                                    gameState = 30;
								}
							}
							break;
						case 2:
							numImgY--;
							for (int i = 0; i < npcNum; i++) {
								// 是否显示NPC
								if (npc[i].drawBool) {
									if (npcAct[i].frame_index != npcAct[i].ad.ani[npcAct[i].id].length - 1) {
										npcAct[i].dh();
									} else {
										if (numImgY == -10) {
											npc[i].setState(4);
											creatcNpcAct(i);
										}
									}
								}
							}

							// 清除数字动画
							if (numImgY == -10) {
								cleanNumImg();
								// 清除寿命被减动画
                                outLifeFinishing2();

								if(npcBeingNum != 0){
                                    game_npcselect = -1;
                                    gameState = 21;
								}else{
                                    gameCount = 0;
                                    game_herowin = 0;
                                    getgoodsNum = -1;
                                    hero.money += 50;
									
									createHeroWin();
									getGoods();

                                    gameState = 30;

								}

							}
							break;
						case 3:
							numImgY--;
							if (heroAct.frame_index != heroAct.ad.ani[heroAct.id].length - 1) {
								heroAct.dh();
							}
							// 清除数字动画
							if (numImgY == -10) {
								cleanNumImg();
								// 清除寿命被减动画
								outLifeFinishing2();
								// 英雄寿命<=0
								if(hero.life <=0){
									createHeroDie();
									// The death music plays only when musicSize is nonzero.
									if(musicSize != 0){
                                        loadmusic(4);
                                        play(true);
									}
									
                                    gameState = 29;
								}else{
                                    hero.setState(8);
									creatcHeroAct();
                                    gameState = 21;
								}
								
							}

							break;
						default:
							break;
						}

						break;

					case 19:
						if (heroAct.frame_index != heroAct.ad.ani[heroAct.id].length - 1) {
							heroAct.dh();
						} else {
							creactHeroSkill();
                            gameState = 20;
						}
						break;

					case 20:
						
						gameCount++;
						if (gameCount % 3 == 0) {
							// 远距离、范围
							if (hero.state == 2 && hero.heroSkillMoveX != -heroSkill[0].getWidth()) {
								// Movement ends only when heroSkillMoveX lands exactly on the
								// negative image width. Its start value must therefore differ from
								// that by a whole multiple of width/5 (width/4 in state 3).
								hero.heroSkillMoveX -= heroSkill[0].getWidth() / 5;
							} else if (hero.state == 3 && hero.heroSkillMoveX != -heroSkill[0].getWidth()) {
								hero.heroSkillMoveX -= heroSkill[0].getWidth() / 4;
							} else if (hero.state == 4 && hero.heroSkillX[0] < npc[0].x) {
								hero.heroSkillMoveX++;
								for (int i = 0; i < npcNum; i++) {
									hero.heroSkillX[i] += (npc[i].x - 25) / 10;
									hero.heroSkillY[i] += (npc[i].y - 247) / 10;
								}
								// heroSkillMoveX is used as a frame index here and wraps to 0
								// after the last image in heroSkill.
								if (hero.heroSkillMoveX > heroSkill.length - 1) {
									hero.heroSkillMoveX = 0;
								}
							} else {// 恢复所有
								cleanHeroSkill();
                                hero.setState(8);
								hero.x = 25;
								hero.y = 247;
								creatcHeroAct();
							    // noteActionState 2 hurts only the chosen target. Any other value
							    // hurts every NPC still drawn.
							    if (2 != hero.noteActionState) {
									for (int i = 0; i < npcNum; i++) {
										if (npc[i].drawBool) {
											npc[i].setState(5);
                                            creatcNpcAct(i);
										}
									}
								} else {
									npc[actionNpcId].setState(5);
                                    creatcNpcAct(actionNpcId);

								}
								creatcNumImg();
								outLifeFinishing();
                                gameState = 18;
                                gameCount = 0;
							}
						}
						break;

					case 21:

                        trainNpc();
						break;
					case 22:
						
						gameCount++;
						if (gameCount < 9) {
							// This mirrors state 16: the NPC moves toward the hero by a tenth of
							// its offset from (25,247) for 8 ticks. State 23 later restores
							// noteX/noteY exactly.
							npc[game_npcselect].x -= (npc[game_npcselect].noteX - 25) / 10;
							npc[game_npcselect].y -= (npc[game_npcselect].noteY - 247) / 10;
							npcAct[game_npcselect].dh();
						} else {
							npc[game_npcselect].setState(npc[game_npcselect].noteNpcState);
							creatcNpcAct(game_npcselect);
                            gameState = 23;
						}
						break;
					case 23:

						if (npcAct[game_npcselect].frame_index != npcAct[game_npcselect].ad.ani[npcAct[game_npcselect].id].length - 1) {
							npcAct[game_npcselect].dh();
						} else {
                            npc[game_npcselect].setState(4);
                            npc[game_npcselect].x = npc[game_npcselect].noteX;
 							npc[game_npcselect].y = npc[game_npcselect].noteY;
							creatcNpcAct(game_npcselect);
                            hero.setState(5);
							creatcHeroAct();
							creatcNumImg();
							outLifeFinishing();
                            gameState = 18;
							gameCount = 0;
						}

						break;
					case 24:
						
						if (npcAct[game_npcselect].frame_index != npcAct[game_npcselect].ad.ani[npcAct[game_npcselect].id].length - 1) {
							npcAct[game_npcselect].dh();
						} else {
							creactNpcSkill();
                            gameState = 25;
						}
						break;
					case 25:
						
						gameCount++;
						if (gameCount % 3 == 0) {
							switch (npc[game_npcselect].npcType) {
							case 1:
							case 7:
								// npcTypes 1 and 7 use a beam that slides by a quarter of its
								// width. npcTypes 2 and 5 use a projectile with cycling frames.
								if (npc[game_npcselect].skillMoveX != -npcSkill[0].getWidth()) {
									npc[game_npcselect].skillMoveX -= npcSkill[0].getWidth() / 4;
								} else {
									cleanNpcSkill();
									npc[game_npcselect].setState(4);
									creatcNpcAct(game_npcselect);
                                    hero.setState(5);
									creatcHeroAct();
									creatcNumImg();
									outLifeFinishing();
                                    gameState = 18;
                                    gameCount = 0;
								}
								break;
							case 2:
							case 5:
								npc[game_npcselect].skillMoveX++;
								if (npc[game_npcselect].skillMoveX >= npcSkill.length) {
									npc[game_npcselect].skillMoveX = 0;
								}
								// Checks run on gameCount 3, 6, …, 27, giving 9 steps of a tenth
								// of the offset each. At gameCount 30 the quotient is 10 and the
								// hit resolves.
								if (gameCount / 3 < 10) {
									npc[game_npcselect].skillX -= (npc[game_npcselect].noteX - 25) / 10;
									npc[game_npcselect].skillY -= (npc[game_npcselect].noteY - 247) / 10;
								} else {
									cleanNpcSkill();
									npc[game_npcselect].setState(4);
									creatcNpcAct(game_npcselect);
                                    hero.setState(5);
									creatcHeroAct();
									creatcNumImg();
									outLifeFinishing();
                                    gameState = 18;
                                    gameCount = 0;
								}
								break;
							default:
								break;
							}
						}						
						break;
						
					case 26:

						gameCount++;

						npcAct[game_npcselect].dh();
						if (gameCount % 3 == 0) {
							// The skill falls 10 pixels every third tick until it reaches 240.
							// From 200 on it switches to frame 1.
							if (npc[game_npcselect].skillY < 240) {
								npc[game_npcselect].skillY += 10;
								if (npc[game_npcselect].skillY >= 200) {
									npc[game_npcselect].skillMoveX = 1;
								}
							} else {
								cleanNpcSkill();
								npc[game_npcselect].setState(4);
								creatcNpcAct(game_npcselect);
                                hero.setState(5);
								creatcHeroAct();
								creatcNumImg();
								outLifeFinishing();
                                gameState = 18;
                                gameCount = 0;
							}
						}

						break;
						
					case 27:
						if (npc[game_npcselect].npcType == 7) {
							if (npcAct[game_npcselect].frame_index != npcAct[game_npcselect].ad.ani[npcAct[game_npcselect].id].length - 1) {
								npcAct[game_npcselect].dh();
							} else {
								npc[game_npcselect].x = npc[game_npcselect].noteX;
								npc[game_npcselect].y = npc[game_npcselect].noteY;
								npc[game_npcselect].setState(4);
								creatcNpcAct(game_npcselect);
                                hero.setState(5);
								creatcHeroAct();
								creatcNumImg();
								outLifeFinishing();
                                gameState = 18;
								gameCount = 0;
							}
							break;
						}

						gameCount++;
						npcAct[game_npcselect].dh();
						// Every npcType except 7 animates for 21 ticks. Type 7 waits for its
						// animation to finish instead.
						if (gameCount > 20) {
							npc[game_npcselect].x = npc[game_npcselect].noteX;
							npc[game_npcselect].y = npc[game_npcselect].noteY;
							npc[game_npcselect].setState(4);
							creatcNpcAct(game_npcselect);
                            hero.setState(5);
							creatcHeroAct();
							creatcNumImg();
							outLifeFinishing();
                            gameState = 18;
                            gameCount = 0;
						}
						break;

					case 29:
						gameCount++;

						// The image drops 4 pixels per tick on ticks 1–29 (116 pixels), holds on
						// tick 30, and rises 4 pixels on ticks 31–34. That leaves a net drop of
						// 100 pixels, after which it stays still.
						if (gameCount < 30) {
							heroDieImgY += 4;
						} else if (gameCount > 30 && gameCount < 35) {
							heroDieImgY -= 4;
						}
						break;
					case 30:
						gameCount++;


						if (gameCount < 30) {
							heroWinImgY += 4;
						} else if (gameCount > 30 && gameCount < 35) {
							heroWinImgY -= 4;
						}
						break;
					case 31:
						
						goodsIntroY--;

						// Line count is show.length() / goodsIntroNum + 1, so goodsIntroNum must
						// be nonzero. With 40 characters, 10 per line and a 12-pixel font, the
						// text wraps below -60 and restarts 36 pixels down.
						if (goodsIntroY < -font.getHeight() * (((Liangzhu_Props) vector.elementAt(game_actiongoods)).show.length()
								/ goodsIntroNum + 1)) {
							goodsIntroY = font.getHeight()*3;
						}
						break;

					case 33:
						
						goodsIntroY--;

						if (goodsIntroY < -font.getHeight() * (((Liangzhu_Props) vector.elementAt(game_actiongoods)).show.length()
								/ goodsIntroNum + 1)) {
							goodsIntroY = font.getHeight()*3;
						}
						break;

					case 36:
						keyText(2);
						break;

					case 39:
					case 40:
						gameCount++;
						// Everything is released on the sixth tick before the next load starts.
						// gameState is read only after cleanup to choose map loading (4) or battle
						// loading (10).
						if (gameCount > 5) {
							cleanText();
							cleanScene();
							menu.cleanMenu();
							menu.cleanActionMenu();
							menu.cleanActionSkill();
							cleanAction();
							cleanHeroWin();
							
							gameCount = 0;

							if(gameState == 39){
                                gameState = 4;
							}else{
                                gameState = 10;
							}
						}
						break;

					default:
						break;
				} // switch (gameState)

				repaint();
				
				try {
					// A 50 ms sleep caps the loop at about 20 ticks a second, so GAMECOUNT 20
					// means at least one second of loading.
					Thread.sleep(50);
                    // timer counts from the start of the tick, including the sleep, so it is never
                    // below about 50.
                    timer = (int) (System.currentTimeMillis() - cssj);

				} catch (InterruptedException e) {
					// An interrupt is only printed, and the loop keeps running.
					e.printStackTrace();
				}

			}// while
		}// sync
	}// run method

}
