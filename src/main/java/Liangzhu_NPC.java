/*
 * Builds one enemy's combat stats and its dropped item from its type and the canvas's current map,
 * then draws its animation and life bar each frame. The constructor stores the canvas, type,
 * position and ID, then runs init, which reads bc.getRandom and bc.mapCake through the canvas.
 * drawNpc draws the sprite from bc.npcAct[ID] and calls drawLife, which scales the bar by life
 * over lifeS. Other code can change position, sway, life and state through the public fields and
 * setState.
 */
import javax.microedition.lcdui.Graphics;

public class Liangzhu_NPC {
        
        /**
         * bc and npcType must be assigned before init runs, because init reads both. noteX and
         * noteY keep a copy of the starting position, which later moves of x and y leave
         * untouched.
         */
        public Liangzhu_NPC(Liangzhu_Canvas bc, int npcType,int x,int y,int ID) {
            this.bc = bc;
            this.npcType = npcType;
            this.x = x;
            this.noteX = x;
            this.y = y;
            this.noteY = y;
            this.drawBool = true;
            this.ID = ID;
            init();
        }
        /**
         * Stores the value without checking it against the ATTACK to RECOVERY constants declared
         * below.
         */
        public void setState(int num){
            state = num;
        }
        public void init(){
            // Drawn once per enemy, so one roll decides the whole drop chain for the chosen type.
            int props = bc.getRandom(100);//随机掉落物品
            // Any type from 1 to 11 sets life and lifeS to the same value, and energy to 0. Other
            // types fall to default and keep every stat at 0, including lifeS.
            switch(npcType){
                        case 1:
                            offsetX = 7;
                            offsetY = -4;
                            skillOffsetX = -10;
                            skillOffsetY = 18;
                            attack = 70;
                            magicAttack = 100;
                            recovery = 20;
                            life = 500;
                            lifeS = 500;
                            energy = 0;
                            // Type 1 drop: exactly 5 gives 7, exactly 10 gives 11, 21 to 39 gives
                            // 2, 41 to 59 gives 4, and everything else gives 0. For example, a
                            // roll of 30 gives 2, and a roll of 20 or 40 gives 0.
                            if(props==5){
                                goodsNum = 7;
                            }else if(props==10){
                                goodsNum = 11;
                            }else if(props>20&&props<40){
                                goodsNum = 2;
                            }else if(props>40&&props<60){
                                goodsNum = 4;
                            }else{
                                goodsNum = 0;
                            }
                            
                            experience = 50;
                            break;
                        case 2:
                            offsetX = 7;
                            offsetY = -4;
                            skillOffsetX = -4;
                            skillOffsetY = -8;
                            // Type 2 is weaker on map 3, with life 200 and experience 250, than on
                            // any other map, with life 300 and experience 300.
                            if(bc.mapCake==3){
                                attack = 40;
                                magicAttack = 45;
                                recovery = 5;
                                life = 200;
                                lifeS = 200;
                                energy = 0;
                                experience = 250;
                            }else{
                                attack = 45;
                                magicAttack = 55;
                                recovery = 8;
                                life = 300;
                                lifeS = 300;
                                energy = 0;
                                experience = 300;
                            }
                            // The test is below 5, then strictly between 5 and 10, so a roll of
                            // exactly 5 matches no range and ends in the else branch with 0.
                            if(props<5){
                                goodsNum = 6;
                            }else if(props>5&&props<10){
                                goodsNum = 10;
                            }else if(props>20&&props<40){
                                goodsNum = 1;
                            }else if(props>40&&props<60){
                                goodsNum = 3;
                            }else{
                                goodsNum = 0;
                            }  
                            break;
                        case 3:
                            offsetX = 7;
                            offsetY = -4;
                            // Type 3 has three tiers: map 1, map 2 and every other map. Life
                            // doubles at each step, from 50 to 100 to 200.
                            if(bc.mapCake==1){
                                attack = 20;
                                magicAttack = 20;
                                recovery = 2;
                                life = 50;
                                lifeS = 50;
                                energy = 0;
                                experience = 50;
                            }else if(bc.mapCake==2){
                                attack = 34;
                                magicAttack = 20;
                                recovery = 4;
                                life = 100;
                                lifeS = 100;
                                energy = 0;
                                experience = 150;
                            }else{
                                attack = 46;
                                magicAttack = 20;
                                recovery = 6;
                                life = 200;
                                lifeS = 200;
                                energy = 0;
                                experience = 300;
                            } 
                            // Every branch here, including else, gives a value of 1 or more, so
                            // type 3 always carries an item.
                            if(props<5){
                                goodsNum = 2;
                            }else if(props>5&&props<10){
                                goodsNum = 4;
                            }else if(props>20&&props<40){
                                goodsNum = 1;
                            }else if(props>40&&props<60){
                                goodsNum = 3;
                            }else{
                                goodsNum = 1;
                            }
                            break;
                        case 4:
                            offsetX = 7;
                            offsetY = -4;
                            // Type 4 is weaker on map 3 than elsewhere. Its recovery is 10 in both
                            // tiers.
                            if(bc.mapCake==3){
                                attack = 45;
                                magicAttack = 55;
                                recovery = 10;
                                life = 250;
                                lifeS = 250;
                                energy = 0;
                                experience = 250;
                            }else{
                                attack = 60;
                                magicAttack = 60;
                                recovery = 10;
                                life = 350;
                                lifeS = 350;
                                energy = 0;
                                experience = 300;
                            } 
                            if(props<5){
                                goodsNum = 6;
                            }else if(props>5&&props<10){
                                goodsNum = 10;
                            }else if(props>20&&props<40){
                                goodsNum = 1;
                            }else if(props>40&&props<60){
                                goodsNum = 3;
                            }else{
                                goodsNum = 0;
                            }
                            break;
                        case 5:
                            offsetX = 7;
                            offsetY = -4;
                            // Type 5 has a much larger negative skill offset than types 1, 2, 7
                            // and 11.
                            skillOffsetX = -40;
                            skillOffsetY = -11;
                            // Type 5 on map 2 has a third of the attack and life it has elsewhere,
                            // yet gives 50 experience in both cases.
                            if(bc.mapCake==2){
                                attack = 43;
                                magicAttack = 55;
                                recovery = 5;
                                life = 300;
                                lifeS = 300;
                                energy = 0;
                                experience = 50;
                            }else{
                                attack = 80;
                                magicAttack = 100;
                                recovery = 30;
                                life = 1000;
                                lifeS = 1000;
                                energy = 0;
                                experience = 50;
                            } 
                            // 80 and 90 are tested first and lie outside every range below.
                            // Without these two checks they would drop nothing; with them, 80
                            // gives 7 and 90 gives 11.
                            if(props==80){
                                goodsNum = 7;
                            }else if(props==90){
                                goodsNum = 11;
                            }else if(props<5){
                                goodsNum = 6;
                            }else if(props>5&&props<10){
                                goodsNum = 10;
                            }else if(props>20&&props<40){
                                goodsNum = 2;
                            }else if(props>40&&props<60){
                                goodsNum = 4;
                            }else{
                                goodsNum = 0;
                            }
                            break;
                        case 6:
                            offsetX = 7;
                            offsetY = -4;
                            attack = 70;
                            magicAttack = 90;
                            recovery = 20;
                            life = 400;
                            lifeS = 400;
                            energy = 0;
                            // Type 6 uses the same roll positions as type 1, but with values 8,
                            // 12, 7 and 11.
                            if(props==5){
                                goodsNum = 8;
                            }else if(props==10){
                                goodsNum = 12;
                            }else if(props>20&&props<40){
                                goodsNum = 7;
                            }else if(props>40&&props<60){
                                goodsNum = 11;
                            }else{
                                goodsNum = 0;
                            }
                            
                            experience = 300;
                            break;
                        case 7:
                            offsetX = 7;
                            offsetY = -4;
                            skillOffsetX = -10;
                            skillOffsetY = 18;
                            attack = 50;
                            magicAttack = 60;
                            recovery = 10;
                            life = 200;
                            lifeS = 200;
                            energy = 0;
                            // Type 7 uses the same roll pattern as type 5, but with values 10, 6,
                            // 5, 9, 1 and 3.
                            if(props==80){
                                goodsNum = 10;
                            }else if(props==90){
                                goodsNum = 6;
                            }else if(props<5){
                                goodsNum = 5;
                            }else if(props>5&&props<10){
                                goodsNum = 9;
                            }else if(props>20&&props<40){
                                goodsNum = 1;
                            }else if(props>40&&props<60){
                                goodsNum = 3;
                            }else{
                                goodsNum = 0;
                            }  
                            
                            experience = 200;
                            break;
                        case 8:
                            offsetX = 7;
                            offsetY = -4;
                            // Types 8 and 9 have identical stats and drops: map 1 gives life 100,
                            // and any other map gives life 200.
                            if(bc.mapCake==1){
                                attack = 34;
                                magicAttack = 30;
                                recovery = 5;
                                life = 100;
                                lifeS = 100;
                                energy = 0;
                                experience = 100;
                            }else{
                                attack = 42;
                                magicAttack = 30;
                                recovery = 8;
                                life = 200;
                                lifeS = 200;
                                energy = 0;
                                experience = 200;
                            } 
                            // As with type 3, the else branch gives 1, so a roll outside the
                            // listed ranges still yields an item.
                            if(props<5){
                                goodsNum = 5;
                            }else if(props>5&&props<10){
                                goodsNum = 9;
                            }else if(props>20&&props<40){
                                goodsNum = 1;
                            }else if(props>40&&props<60){
                                goodsNum = 3;
                            }else{
                                goodsNum = 1;
                            }
                            break;
                        case 9:
                            offsetX = 7;
                            offsetY = -4;
                            if(bc.mapCake==1){
                                attack = 34;
                                magicAttack = 30;
                                recovery = 5;
                                life = 100;
                                lifeS = 100;
                                energy = 0;
                                experience = 100;
                            }else{
                                attack = 42;
                                magicAttack = 30;
                                recovery = 8;
                                life = 200;
                                lifeS = 200;
                                energy = 0;
                                experience = 200;
                            } 
                            if(props<5){
                                goodsNum = 5;
                            }else if(props>5&&props<10){
                                goodsNum = 9;
                            }else if(props>20&&props<40){
                                goodsNum = 1;
                            }else if(props>40&&props<60){
                                goodsNum = 3;
                            }else{
                                goodsNum = 1;
                            }
                            break;
                        // Type 10 ignores the map, so every instance has life 300 and 400
                        // experience.
                        case 10:
                            offsetX = 7;
                            offsetY = -4;
                            attack = 60;
                            magicAttack = 80;
                            recovery = 5;
                            life = 300;
                            lifeS = 300;
                            energy = 0;
                            if(props<5){
                                goodsNum = 6;
                            }else if(props>5&&props<10){
                                goodsNum = 10;
                            }else if(props>20&&props<40){
                                goodsNum = 1;
                            }else if(props>40&&props<60){
                                goodsNum = 3;
                            }else{
                                goodsNum = 0;
                            }
                            experience = 400;
                            break;
                        // Type 11 is the only type that sets offsetX to 0 instead of 7.
                        case 11:
                            offsetX = 0;
                            offsetY = -4;
                            skillOffsetX = -4;
                            skillOffsetY = 0;
                            attack = 43;
                            magicAttack = 55;
                            recovery = 8;
                            life = 200;
                            lifeS = 200;
                            energy = 0;
                            if(props==80){
                                goodsNum = 10;
                            }else if(props==90){
                                goodsNum = 6;
                            }else if(props<5){
                                goodsNum = 5;
                            }else if(props>5&&props<10){
                                goodsNum = 9;
                            }else if(props>20&&props<40){
                                goodsNum = 1;
                            }else if(props>40&&props<60){
                                goodsNum = 3;
                            }else{
                                goodsNum = 0;
                            }  
                            
                            experience = 150;
                            break;
                        default:
                            break;
            }
        }
    /**
     * The sprite adds offsetX and swayX to its position, but the life bar is placed from the plain
     * x and y. When drawBool is false, neither is drawn.
     */
    public void drawNpc(Graphics g){
        if(drawBool){
            bc.npcAct[ID].play(g, x+offsetX+swayX, y+offsetY + swayY);
            drawLife(g);
        }
    }
    /**
     * 生命条的显示
     */
    public void drawLife(Graphics g){
        // Draws a red fill that is as wide as the remaining life, then a white outline at the full
        // bar width, so the empty part shows as the gap inside the outline.
        g.setColor(0xff0000);
        // Multiplying before dividing keeps integer precision. For example, life 250 of lifeS 500
        // fills half of LIFEBARWIDTH. lifeS is only nonzero for types 1 to 11.
        int lifeWidth = Liangzhu_Canvas.LIFEBARWIDTH*life/lifeS;
        g.fillRect(x +lifeBarOffsetX, y +lifeBarOffsetY,lifeWidth , Liangzhu_Canvas.LIFEBARHEIGHT);
        g.setColor(0xffffff);
        g.drawRect(x+lifeBarOffsetX, y+lifeBarOffsetY, Liangzhu_Canvas.LIFEBARWIDTH, Liangzhu_Canvas.LIFEBARHEIGHT);
            
    }
        Liangzhu_Canvas bc = null;
        /**
         * Index into bc.npcAct that selects the animation drawn by drawNpc.
         */
        public int ID;
        /**
         * Set to true by the constructor; while it is false, drawNpc skips the sprite and the life
         * bar.
         */
        public boolean drawBool;
        public int npcType;
    public int x;
    public int y;
    /**
     * Copies of the constructor's x and y, kept apart from the moving position.
     */
    public int noteX;
    public int noteY;
    public int offsetX = 0;
    public int offsetY = 0;
    /**
     * Extra displacement added only to the sprite position in drawNpc.
     */
    public int swayX = 0;
    public int swayY = 0;
    public int numImgOffsetX = -16;
    public int numImgOffsetY = 0;
    public int skillMoveX = 0;
    public int skillOffsetX = 0;
    public int skillOffsetY = 0;
    public int skillX=0;
    public int skillY=0;
    public int attack=0;
    public int magicAttack=0;
    public int recovery=0;
    /**
     * life is the current value; lifeS is the maximum set by init and used as the divisor in
     * drawLife.
     */
    public int life=0;
    public int lifeS=0;
    public int energy=0;
    /**
     * Item chosen by init's random roll. The values it assigns range from 0 to 12.
     */
    public int goodsNum=0;
    public int experience=0;
    /**
     * Places the life bar 7 pixels left of x and 50 pixels above y.
     */
    public final int lifeBarOffsetX=-7;
    public final int lifeBarOffsetY=-50;
    
    public int state = 0;
    //随便分一个值，相当于枚举量
    public int noteNpcState = 0;
    /**
     * The five state values are distinct from 1 to 5, but they are instance constants rather than
     * static ones.
     */
    public final int ATTACK=1;
    public final int ATTACKM=2;
    public final int RUN_OVER=3;
    public final int WAIT=4;
    public final int RECOVERY=5;
    
    }
