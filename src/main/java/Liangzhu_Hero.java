/*
 * Holds the player hero's stats, map position and animation state, and draws the hero using
 * animation objects and images owned by the Liangzhu_Canvas passed in. init sets level-1 stats
 * with three locked skills, and levelFormula raises stats, refills life and energy and unlocks
 * skills at grades 2, 5 and 10. The state field picks which canvas animation tick advances and
 * drawDust renders, and stopTick turns a moving direction into its matching wait direction.
 * drawDustAct draws the battle pose and then the life and energy readout through drawLife.
 */
import javax.microedition.lcdui.Graphics;

public class Liangzhu_Hero {
  Liangzhu_Canvas bc=null;

  public boolean drawBool=true;
  public boolean beingBool;//是否正处于被攻击得状态
  public int ID;
  public int dustType;

  public int x;
  public int y;
  /**
   * Copies of the starting position, set in the constructor.
   */
  public int noteX;
  public int noteY;

  public int swayX=0;
  public int swayY=0;
  public int moveX=0;
  public int moveY=0;
  public int moveX1=8;
  public int moveY1=4;
  public int moveX2=8;
  public int moveY2=4;
  public int moveX3=8;
  public int moveY3=4;
  public int moveX4=8;
  public int moveY4=4;
  public int heroSkillX[]=new int[3];
  public int heroSkillY[]=new int[3];
  public int heroSkillMoveX=0;

  public final int thunderOffsetX=0;
  public final int thunderOffsetY=-66;
  public final int windOffsetX=-8;
  public final int windOffsetY=-72;
  public final int butterflyX=0;
  public final int butterflyY=-50;

  public final int actionX=25;   //技能时角色屏幕中的默认位置
  public final int actionY=247;

  /**
   * Added to x and y when drawDust plays a map animation.
   */
  public final int offsetX=32;
  public final int offsetY=-16;   //移动时的位置
  /**
   * Added to x and y when drawDustAct plays the battle pose.
   */
  public final int actionOffsetX=5;
  public final int actionOffsetY=-2;   //技能时角色的位置
  public final int numImgOffsetX=-8;
  public final int numImgOffsetY=0;
  public final int lifeBarOffsetX=-7;
  public final int lifeBarOffsetY=-50;


  public int noteState;
  public int noteActionState;
  public int attack;   //攻击
  public int recovery;   //恢复
  public int life;   //生命
  public int lifeS;   //最大生命
  public int energy;   //能量
  public int energyS;   //最大能量
  public int arming[];   //武装
  public int experience;   //经验
  public int experienceS;   //经验值
  public int money;   //金钱
  public int skill[];   //技能
  public int skillAttack[];   //技能攻击
  public int skillEnergy[];   //技能所消耗的能量
  public int grade;   //等级

  /**
   * Holds one of the direction constants below; tick and drawDust do nothing for any other value.
   */
  public int state;

  /**
   * 方向常量
   */
  public static final int UP = 96;   //上
  public static final int DOWN = 97;   //下
  public static final int LEFT = 98;   //左
  public static final int RIGHT = 99;   //右
  public static final int UPWAIT = 95;   //上
  public static final int DOWNWAIT = 94;   //下
  public static final int LEFTWAIT = 93;   //左
  public static final int RIGHTWAIT = 92;   //右

  /**
   * Action codes 1 to 8 do not overlap the direction codes 92 to 99, so one int can hold either
   * kind.
   */
  public static final int WAIT=8;    //等待
  public static final int ATTACK=1;    //攻击
  public static final int THUNDER=2;    //雷电
  public static final int WIND=3;    //狂风
  public static final int BUTTERFLY=4;    //蝴蝶
  public static final int RECOVERY=5;    //回复

  /**
   * 构造函数
   */
  public Liangzhu_Hero(Liangzhu_Canvas bc, int x, int y, int type, int ID) {
    this.bc = bc;
    this.x = x;
    noteX=x;
    this.y = y;
    noteY=y;
    dustType = type;
    this.ID = ID;

    // Starts at the screen centre, so the canvas must already have scrW and scrH set when the hero
    // is built.
    moveX = this.bc.scrW/2;
    moveY = this.bc.scrH/2;

    init();
  }


  /**
   * 初始化角色属性
   */
  public void init() {
    attack = 20;   //攻击
    recovery = 21;   //恢复
    life = 86;   //生命
    lifeS = 86;   //最大生命
    energy = 31;   //能量
    energyS = 31;   //最大能量
    experience = 0;   //经验
    experienceS = 100;   //经验值
    money = 100;   //金钱
    grade = 1;   //等级

    arming = new int[2];
    arming[0] = 5;
    arming[1] = 9;

    skill = new int[3];
    skillAttack = new int[3];
    skillEnergy = new int[3];
    // A skill value of 0 marks the slot as locked, which the skill menu greys out; attacks come
    // out as 20, 40 and 60, each costing 3 energy.
    for (int i = 0; i < skill.length; i++) {
      skill[i] = 0;
      skillAttack[i] = 20 + i * 20;
      skillEnergy[i] = 3;
    }
  }

  /**
   * 升级：提升属性、学会技能并重置经验值
   */
  public void levelFormula() {
    // Example from grade 1: grade 2 is not a multiple of 3, so attack goes 20 to 21 and lifeS 86
    // to 96, recovery 22, and experienceS becomes 2*80+100 = 260. At grade 3 only energyS gains
    // 10.
    grade = grade + 1;
    if (grade % 3 != 0) {
      attack = attack + 1;
      lifeS = lifeS + 10;
    }
    else {
      energyS = energyS + 10;
    }
    recovery = recovery + 1;
    // Refilled after the maxima change so the hero starts the new level at the new full values.
    life = lifeS;
    energy = energyS;
    // The unlocked values 2, 3 and 4 equal THUNDER, WIND and BUTTERFLY, and each unlocks only on
    // reaching that exact grade.
    if (grade == 2) {
      skill[0] = 2;
    }
    else if (grade == 5) {
      skill[1] = 3;
    }
    else if (grade == 10) {
      skill[2] = 4;
    }
    experience = 0;
    // The threshold grows on top of the previous one, so each level needs more experience than the
    // last.
    experienceS = grade * 80 + experienceS;
  }

  public void setState(int mode) {
    this.state = mode;
  }

  /**
   * 推进当前状态的角色动画
   */
  public void tick() {
    // Advances the canvas animation for the current direction by calling its dh method.
    switch (state) {
      case UP:   //上键
        bc.heroUpAct.dh();
        break;
      case DOWN:   //下键
        bc.heroDownAct.dh();
        break;
      case LEFT:   //左键
        bc.heroLeftAct.dh();
        break;
      case RIGHT:   //右键
        bc.heroRightAct.dh();
        break;
      case UPWAIT:
        bc.heroUpWaitAct.dh();
        break;
      case DOWNWAIT:
        bc.heroDownWaitAct.dh();
        break;
      case LEFTWAIT:
        bc.heroLeftWaitAct.dh();
        break;
      case RIGHTWAIT:
        bc.heroRightWaitAct.dh();
        break;
    }

  }

  /**
   * 停止移动，切换为对应方向的等待状态
   */
  public void stopTick() {
    // Only a moving direction is changed; a wait state or any other value is left as it is, so
    // repeated calls change nothing.
    switch (state) {
      case UP:   //上键
        if (state != UPWAIT) {
          setState(UPWAIT);
        }
        break;
      case DOWN:   //下键
        if (state != DOWNWAIT) {
          setState(DOWNWAIT);
        }
        break;
      case LEFT:   //左键
        if (state != LEFTWAIT) {
          setState(LEFTWAIT);
        }
        break;
      case RIGHT:   //右键
        if (state != RIGHTWAIT) {
          setState(RIGHTWAIT);
        }
        break;
    }

  }

  /**
   * 画角色移动
   */
  public void drawDust(Graphics g) {
    // When drawBool is false the hero is not drawn at all.
    if (drawBool) {
      switch (state) {
        case UP:
          bc.heroUpAct.play(g, x + offsetX, y + offsetY);
          break;
        case DOWN:
          bc.heroDownAct.play(g, x + offsetX, y + offsetY);
          break;
        case LEFT:
          bc.heroLeftAct.play(g, x + offsetX, y + offsetY);
          break;
        case RIGHT:
          bc.heroRightAct.play(g, x + offsetX, y + offsetY);
          break;
        case UPWAIT:
          bc.heroUpWaitAct.play(g, x + offsetX, y + offsetY);
          break;
        case DOWNWAIT:
          bc.heroDownWaitAct.play(g, x + offsetX, y + offsetY);
          break;
        case LEFTWAIT:
          bc.heroLeftWaitAct.play(g, x + offsetX, y + offsetY);
          break;
        case RIGHTWAIT:
          bc.heroRightWaitAct.play(g, x + offsetX, y + offsetY);
          break;
      }
    }
  }

  /**
   * 画角色在动作时的图片
   */

  public void drawDustAct(Graphics g) {
    bc.heroAct.play(g, x + actionOffsetX, y + actionOffsetY);
    drawLife(g);
  }

  /**
   * 画血量和能量
   */
  public void drawLife(Graphics g) {
    //画血量条
    for (int i = 0; i < Liangzhu_Canvas.HEROLIFEBARWIDTH * life / lifeS; i++) {
      g.drawImage(bc.hpImg, 19 + i * bc.hpImg.getWidth(), 11, 0);
    }
    //画蓝量条
    for (int i = 0; i < Liangzhu_Canvas.HEROLIFEBARWIDTH * energy / energyS; i++) {
      g.drawImage(bc.mpImg, 19 + i * bc.mpImg.getWidth(), 31, 0);
    }

    // lifeImg stacks two labels; the first clip shows its top half at y 8, the second draws the
    // image at y 16 but only reveals from half its height plus 16, so the lower label appears 8 px
    // below its place in the image.
    g.setClip(0, 8, bc.lifeImg.getWidth(), bc.lifeImg.getHeight() / 2);
    g.drawImage(bc.lifeImg, 0, 8, 0);
    g.setClip(0, (bc.lifeImg.getHeight() / 2) + 16, bc.lifeImg.getWidth(),
              bc.lifeImg.getHeight() / 2);
    g.drawImage(bc.lifeImg, 0, 16, 0);
    // Restores the full-screen clip so later drawing is not cut off.
    g.setClip(0, 0, bc.WIDTH, bc.HEIGHT);
    // Current value sits left of the separator image at x 47 and the maximum to its right.
    bc.drawNum2(g, life, 47 - bc.actionFuhaoImg.getWidth(), 0, bc.leftNumImg);
    g.drawImage(bc.actionFuhaoImg, 47, 0, 0);
    bc.drawNum(g, lifeS, 47 + bc.actionFuhaoImg.getWidth(), 0, bc.leftNumImg);

    // Energy row repeats the layout at half the lifeImg height plus 8.
    bc.drawNum2(g, energy, 47 - bc.actionFuhaoImg.getWidth(),
                bc.lifeImg.getHeight() / 2 + 8, bc.leftNumImg);
    g.drawImage(bc.actionFuhaoImg, 47, bc.lifeImg.getHeight() / 2 + 8,
                0);
    bc.drawNum(g, energyS, 47 + bc.actionFuhaoImg.getWidth(),
               bc.lifeImg.getHeight() / 2 + 8, bc.leftNumImg);

  }

}
