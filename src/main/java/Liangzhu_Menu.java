/*
 * Loads, draws and frees the images for each screen: logo, main menu, in-game run menu, battle
 * action menu, skill picker and music screens. Each create method loads PNG resources into fields,
 * and most of them reset the matching selection index on the canvas to 0; the clean methods null
 * those fields and call System.gc to release memory. A draw method dereferences the images, so it
 * must run between its create and clean calls. Selection indices such as game_menu, game_runmenu,
 * game_actionmenu and game_actionskill live on the canvas and choose where the highlight is drawn.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Liangzhu_Menu {
  public int x;
  public int y;

  Liangzhu_Canvas bc;
  Image logImg;
  /**
   * 构造函数
   */
  Liangzhu_Menu(Liangzhu_Canvas bc) {
    this.bc = bc;
  }

  /**
   * 生成logo图片
   */
  public void createLog() {
    try {
      // If loading fails the message is only printed and logImg stays null, so drawLogo would
      // throw.
      logImg = Image.createImage("/log0.png");
    }
    catch (Exception e) {
      System.out.println("===createLog===");
    }

  }

  public void cleanLog() {
    logImg = null;
    System.gc();
  }

  /**
   * 创建主菜单图
   */
  public void createMenu() {
    // Highlight starts on the first main menu entry.
    bc.game_menu = 0;
    textImg = new Image[2];
    try {
      backdropImg = Image.createImage("/backdrop.png");
      titleImg = Image.createImage("/title.png");
      butterflyImg = Image.createImage("/butterfly.png");
      textImg[0] = Image.createImage("/textA.png");
      textImg[1] = Image.createImage("/textB.png");

    }
    catch (Exception e) {
      System.out.println("createMenu");
    }
    // Title is centred against the backdrop width and placed 10 px above the screen bottom; the
    // label strip sits 27 px right and 20 px below the title.
    titleImgX = (backdropImg.getWidth() - titleImg.getWidth()) / 2;
    titleImgY = bc.HEIGHT - titleImg.getHeight() - 10;
    textImgX = titleImgX + textImgMoveX;
    textImgY = titleImgY + textImgMoveY;

  }

  public void cleanMenu() {
    textImg = null;
    backdropImg = null;
    titleImg = null;
    butterflyImg = null;

    System.gc();
  }

  /**
   * 创建游戏运行菜单
   */
  public void createRunMenu() {
    try {
      // Three rows, the first reusing the action menu's third row image; game_runmenu is reset
      // only if every load succeeds, since it is inside the try.
      runmenuImg = new Image[3];
      runmenuImg[0] = Image.createImage("/actionmenu3.png");
      runmenuImg[1] = Image.createImage("/runmenu_1.png");
      runmenuImg[2] = Image.createImage("/runmenu_2.png");
      runmenuSelectImg = Image.createImage("/actionmenuSelect.png");

      bc.game_runmenu = 0;
    }
    catch (Exception e) {
      System.out.println("createRunMenu");
    }

  }

  public void cleanRunMenu() {
    runmenuImg = null;
    runmenuSelectImg = null;

    System.gc();
  }

  /**
   * 创建动作菜单
   */
  public void createActionMenu() {
    actionmenuImg = new Image[4];
    try {
      actionmenuSelectImg = Image.createImage("/actionmenuSelect.png");
      for (int i = 0; i < actionmenuImg.length; i++) {
        // Loads actionmenu1.png to actionmenu4.png as four stacked rows.
        actionmenuImg[i] = Image.createImage("/actionmenu" + (i + 1) + ".png");
      }
    }
    catch (Exception e) {
      System.out.println("createActionMenu");
    }

    // Centres the stack horizontally and ends it 20 px above the bottom, using row 0's height for
    // all rows; a 320 px screen with 30 px rows gives Y = 320-120-20 = 180.
    actionmenuImgX = (bc.WIDTH - actionmenuImg[0].getWidth()) / 2;
    actionmenuImgY = (bc.HEIGHT - (actionmenuImg[0].getHeight() * actionmenuImg.length)) -
                     20;

    bc.game_actionmenu = 0;
  }

  public void cleanActionMenu() {
    actionmenuImg = null;
    actionmenuSelectImg = null;

    System.gc();
  }

  /**
   * 创建动作技能
   */
  public void createActionSkill() {
    try {
      actionskillImg = Image.createImage("/actionskill.png");
      coverImg = Image.createImage("/cover.png");
      actionSelectImg = Image.createImage("/actionselect.png");
      clew1 = Image.createImage("/clew1.png");
      clew2 = Image.createImage("/clew2.png");
    }
    catch (Exception e) {
      System.out.println("createActionSkill");
    }

    bc.game_actionskill = 0;

    // Panel is centred, and the selection frame starts 10 px right and 4 px down from its corner.
    actionskillImgX = (bc.WIDTH - actionskillImg.getWidth()) / 2;
    actionskillImgY = (bc.HEIGHT - actionskillImg.getHeight()) / 2;
    actionSelectImgX = actionskillImgX + actionSelectImgMoveX;
    actionSelectImgY = actionskillImgY + actionSelectImgMoveY;
  }

  public void cleanActionSkill() {
    actionskillImg = null;
    coverImg = null;
    actionSelectImg = null;
    clew1 = null;
    clew2 = null;

    System.gc();
  }

  public void createMusicImg() {
    // Resets both the music choice and the canvas gameCount.
    bc.menu_music = 0;
    musicImg = new Image[3];
    try {
      for (int i = 0; i < 3; i++) {
        musicImg[i] = Image.createImage("/music_" + (i + 1) + ".png");
      }
    }
    catch (Exception e) {
      System.out.println("===cteateMusicImg===");
    }
    bc.gameCount = 0;
  }

  public void cleanMusicImg() {
    musicImg = null;
    System.gc();
  }

  public void createMenuMusicImg() {
    // Shares the musicImg field with createMusicImg, so the draw methods see whichever set was
    // created last; load errors here are ignored.
    musicImg = new Image[2];
    try {
      musicImg[0] = Image.createImage("/runsystem_back.png");
      musicImg[1] = Image.createImage("/runsystem_text.png");
    }
    catch (Exception e) {

    }
  }

  public void cleanMenuMusicImg() {
    musicImg = null;
    System.gc();
  }

  /**
   * 创建载入图
   */
  public void createLoad() {

  }

  public void cleanLoad() {

  }

  /**
   * 画logo图
   */
  public void drawLogo(Graphics g) {
    // Centres the logo on screen.
    g.drawImage(logImg, (bc.WIDTH - logImg.getWidth()) / 2,
                (bc.HEIGHT - logImg.getHeight()) / 2, 0);
  }

  /**
   * 画主菜单图
   */
  public void drawMenu(Graphics g) {
    g.drawImage(backdropImg, backdropImgX, backdropImgY, 0);

    g.drawImage(titleImg, titleImgX, titleImgY, 0);

    // Butterfly moves textMoveX (21 px) right per selected entry, so entry 2 shifts it 42 px.
    g.drawImage(butterflyImg,
                titleImgX + butterflyImgX + bc.game_menu * textMoveX,
                titleImgY + butterflyImgY, 0);

    // Clips one slot of width textImg[0]/5 at textImgX+21*i and draws the strip 11*i px left of
    // that slot, so slot i shows the strip from 11*i px onward; for i = 2 the slot starts at +42
    // and the strip at +20.
    for (int i = 0; i < 5; i++) {
      g.setClip(textImgX + textMoveX * i, textImgY, textImg[0].getWidth() / 5,
                textImg[0].getHeight());
      g.drawImage(textImg[0], textImgX - 11 * i + textMoveX * i, textImgY,
                  0);
    }

    // Clips to the selected slot and shifts textImg[1] left by game_menu fifths of the strip
    // width, so the matching fifth of the highlighted strip shows in that slot.
    g.setClip(textImgX + textMoveX * bc.game_menu, textImgY,
              textImg[0].getWidth() / 5, textImg[0].getHeight());
    g.drawImage(textImg[1],
                textImgX - bc.game_menu * textImg[0].getWidth() / 5 +
                textMoveX * bc.game_menu, textImgY, 0);
    g.setClip(0, 0, bc.WIDTH, bc.HEIGHT);

  }

  /**
   * 画游戏运行菜单
   */
  public void drawRunMenu(Graphics g) {

    for (int i = 0; i < runmenuImg.length; i++) {
      g.drawImage(runmenuImg[i], runmenuImgX,
                  runmenuImgY + (runmenuImg[0].getHeight() * i),
                  0);
    }

    // Highlight frame is drawn over the row game_runmenu, using row 0's height as the step.
    g.drawImage(runmenuSelectImg, runmenuImgX,
                runmenuImgY + (runmenuImg[0].getHeight() * bc.game_runmenu),
                0);

  }

  /**
   * 画动作菜单
   */
  public void drawActionMenu(Graphics g) {
    for (int i = 0; i < actionmenuImg.length; i++) {
      g.drawImage(actionmenuImg[i], actionmenuImgX,
                  actionmenuImgY + (actionmenuImg[0].getHeight() * i),
                  0);
    }

    g.drawImage(actionmenuSelectImg, actionmenuImgX,
                actionmenuImgY +
                (actionmenuImg[0].getHeight() * bc.game_actionmenu),
                0);
  }

  /**
   * 画动作中的技能
   */
  public void drawActionSkill(Graphics g) {

    g.drawImage(actionskillImg, actionskillImgX, actionskillImgY,
                0);

    // Covers slot i, inset 2 px, when the skill is locked (0) or the hero lacks its energy cost;
    // slots are 41 px apart.
    for (int i = 0; i < bc.hero.skill.length; i++) {
      if (bc.hero.skill[i] == 0 || bc.hero.energy < bc.hero.skillEnergy[i]) {
        g.drawImage(coverImg, actionSelectImgX + i * actionSelectMoveX + 2,
                    actionSelectImgY + 2, 0);
      }
    }

    g.drawImage(actionSelectImg, actionSelectImgX +
                actionSelectMoveX * bc.game_actionskill,
                actionSelectImgY, 0);

    // Shows clew1 for a locked skill, clew2 for too little energy, otherwise the MP cost;
    // game_actionskill must be 0 to 2 to index skill.
    if (bc.hero.skill[bc.game_actionskill] == 0) {
      g.drawImage(clew1, (bc.WIDTH - clew1.getWidth()) / 2,
                  (bc.HEIGHT - clew1.getHeight()) / 2, 0);
    }
    else {
      if (bc.hero.energy < bc.hero.skillEnergy[bc.game_actionskill]) {
        g.drawImage(clew2, (bc.WIDTH - clew2.getWidth()) / 2,
                    (bc.HEIGHT - clew2.getHeight()) / 2, 0);
      }

      else {
        // Drawn in black, then in white 1 px lower right, for a shadow; width is estimated as
        // character count times one wide glyph, so "消耗MP-3" counts as 6 glyphs.
        String str = "消耗MP-"+bc.hero.skillEnergy[bc.game_actionskill];
        g.setColor(0);
        g.drawString(str,
                     (bc.WIDTH - str.length() * bc.font.stringWidth("神")) / 2,
                     actionskillImgY + actionskillImg.getHeight(), 0);
        g.setColor(0xffffff);
        g.drawString(str,
                     (bc.WIDTH - str.length() * bc.font.stringWidth("神")) / 2 +
                     1, actionskillImgY + actionskillImg.getHeight() + 1,
                     0);
      }
    }

  }

  public void drawMusicImg(Graphics g) {
    // musicNum holds x,y pairs, image i at (musicNum[2i], musicNum[2i+1]); image 2 also moves 36
    // px per menu_music step, so choice 1 puts it at x 175, y 162.
    g.setColor(0xffffff);
    g.fillRect(0, 0, bc.WIDTH, bc.HEIGHT);
    for (int i = 0; i < 3; i++) {
      if (i == 2) {
        g.drawImage(musicImg[i], musicNum[i * 2] + bc.menu_music * 36,
                    musicNum[i * 2 + 1], 0);
      }
      else {
        g.drawImage(musicImg[i], musicNum[i * 2], musicNum[i * 2 + 1],
                    0);
      }
    }
  }
  public void drawMenuMusicImg(Graphics g){
    g.setColor(0);
    g.fillRect(0,0,bc.WIDTH,bc.HEIGHT);
    g.drawImage(musicImg[0],(bc.WIDTH-musicImg[0].getWidth())/2,(bc.HEIGHT-musicImg[0].getHeight())/2,0);
    // The text image holds four quarter-height rows; the clip is one row high and centred inside
    // the back image.
    g.setClip((bc.WIDTH-musicImg[0].getWidth())/2+(musicImg[0].getWidth()-musicImg[1].getWidth())/2,(bc.HEIGHT-musicImg[0].getHeight())/2+(musicImg[0].getHeight()-musicImg[1].getHeight()/4)/2,musicImg[1].getWidth(),musicImg[1].getHeight()/4);
    // Nonzero musicSize shows the first row; otherwise the image is raised one row to show the
    // second.
    if(bc.musicSize!=0){
      g.drawImage(musicImg[1],(bc.WIDTH-musicImg[0].getWidth())/2+(musicImg[0].getWidth()-musicImg[1].getWidth())/2,(bc.HEIGHT-musicImg[0].getHeight())/2+(musicImg[0].getHeight()-musicImg[1].getHeight()/4)/2,0);
    }else{
      g.drawImage(musicImg[1],(bc.WIDTH-musicImg[0].getWidth())/2+(musicImg[0].getWidth()-musicImg[1].getWidth())/2,(bc.HEIGHT-musicImg[0].getHeight())/2+(musicImg[0].getHeight()-musicImg[1].getHeight()/4)/2-musicImg[1].getHeight()/4,0);
    }
    // Restores the full-screen clip for later drawing.
    g.setClip(0,0,bc.WIDTH,bc.HEIGHT);
  }

  /**
   * 画载入图
   */
  public void drawLoad(Graphics g) {

  }

  /**
   * Holds either the three music setup images or the two in-game music images, depending on which
   * create method ran last.
   */
  Image[] musicImg = null;

  Image backdropImg;//背景图
  Image titleImg;//标题图象
  Image[] textImg = null;//文字图象
  Image butterflyImg;//蝴蝶图象
  int backdropImgX = 0;
  int backdropImgY = 0;
  int titleImgX = 0;
  int titleImgY = 0;
  int butterflyImgX = 10;
  int butterflyImgY = -10;
  int textImgX = 0;
  int textImgY = 0;
  int textImgMoveX = 27;
  int textImgMoveY = 20;
  /**
   * Horizontal step between main menu labels, also used to move the butterfly.
   */
  int textMoveX = 21;//文字之间的间隔


  Image[] runmenuImg = null;//游戏运行菜单
  Image runmenuSelectImg = null;
  int runmenuImgX = 0;
  int runmenuImgY = 0;

  Image[] actionmenuImg = null;//动作菜单图像
  Image actionmenuSelectImg;
  int actionmenuImgX = 0;
  int actionmenuImgY = 0;

  Image actionskillImg = null;//动作技能菜单图像
  Image coverImg = null;
  Image actionSelectImg = null;
  Image clew1 = null;
  Image clew2 = null;
  int actionskillImgX = 0;
  int actionskillImgY = 0;
  int actionSelectImgX = 0;
  int actionSelectImgY = 0;
  int actionSelectImgMoveX = 10;
  int actionSelectImgMoveY = 4;
  /**
   * Horizontal step between the three skill slots in the skill picker.
   */
  int actionSelectMoveX = 41;


  Image loadImg;//载入图象

  /**
   * Positions for the three music setup images as x,y pairs, read by drawMusicImg.
   */
  public int musicNum[]={11,102,133,139,139,162};
}
