/*
 * Describes one inventory item whose type, from 1 to 12, selects its name, description text, price
 * and stat bonuses, and whose image comes from bc.propsImg[type-1]. The constructor stores the
 * type and canvas, fills the fields through init, then reads the image size. drawProps uses that
 * size to centre the image in a 30-pixel cell and prints the stack count Num at its lower left.
 */
import javax.microedition.lcdui.Graphics;

public class Liangzhu_Props {
    Liangzhu_Canvas bc;
    /**
     * The type must be between 1 and the length of bc.propsImg, because the image is looked up at
     * index type-1.
     */
    public Liangzhu_Props(Liangzhu_Canvas bc,int type) {
        this.propsType = type;
        this.bc = bc;
        init();
        // The size is read once here, so drawProps does not need to query the image on every
        // frame.
        propsWidth = this.bc.propsImg[this.propsType-1].getWidth();
        propsHeight = this.bc.propsImg[this.propsType-1].getHeight();
    }
    public void init(){
        // Cases 1 and 2 set only life, 3 and 4 only energy, 5 to 8 only attack, and 9 to 12 only
        // recovery. lifeS and energyS are 0 in every case.
        switch(propsType){
            case 1:
                name = "\u5c0f\u91d1\u5275\u85e5";
                life=50;
                lifeS=0;
                energy=0;
                energyS=0;
                attack=0;
                recovery=0;
                show = "\u96f2\u5357\u7279\u5236\u7684\u5200\u50b7\u85e5,\u6b62\u8840\u6709\u5947\u6548";
                // Within each group, price rises with the effect: 100 and 300 for life, 150 and
                // 400 for energy, 800 to 2500 for attack, and 500 to 2000 for recovery.
                money = 100;
                break;
            case 2:
                name = "\u5927\u91d1\u5275\u85e5";
                life=150;
                lifeS=0;
                energy=0;
                energyS=0;
                attack=0;
                recovery=0;
                show = "\u540c\u7232\u96f2\u5357\u7279\u5236\u7684\u5200\u50b7\u85e5,\u4f46\u5176\u4e2d\u52a0\u5165\u4e86\u4e00\u4e9b\u7279\u6b8a\u7684\u6210\u5206,\u6709\u8d77\u6b7b\u56de\u751f\u7684\u6548\u679c.";
                money = 300;
                break;
            case 3:
                name = "\u5c0f\u88dc\u6c23\u6e6f";
                life=0;
                lifeS=0;
                energy=50;
                energyS=0;
                attack=0;
                recovery=0;
                show = "\u91d1\u5bb6\u7684\u7368\u9580\u79d8\u65b9\u8abf\u5236\u7684\u6e6f\u6599,\u6709\u88dc\u6c23\u5065\u9ad4\u7684\u529f\u6548";
                money = 150;
                break;
            case 4:
                name = "\u5927\u88dc\u6c23\u6e6f";
                life=0;
                lifeS=0;
                energy=150;
                energyS=0;
                attack=0;
                recovery=0;
                show = "\u5728\u88dc\u6c23\u6e6f\u7684\u79d8\u65b9\u57fa\u790e\u7d93\u904e\u6539\u826f\u8abf\u5236\u7684\u51fa\u7684\u65b0\u5f0f\u6e6f\u6599,\u53ef\u4ee5\u5ef6\u5e74\u76ca\u58fd\u7684\u795e\u85e5";
                money = 400;
                break;            
            case 5:
                name = "\u9752\u9285\u528d";
                life=0;
                lifeS=0;
                energy=0;
                energyS=0;
                attack=10;
                recovery=0;
                show = "\u7531\u4e8e\u50f9\u683c\u4fbf\u5b9c,\u5805\u56fa\u8010\u7528,\u4e00\u76f4\u5099\u53d7\u6c5f\u6e56\u4e2d\u4eba\u7684\u9752\u7750";
                money = 800;
                break;
            case 6:
                name = "\u4e03\u661f\u528d";
                life=0;
                lifeS=0;
                energy=0;
                energyS=0;
                attack=18;
                recovery=0;
                show = "\u528d\u8eab\u9472\u6709\u4e03\u9846\u5bf6\u77f3,\u4e26\u6210\u5317\u6597\u4e03\u661f\u72c0\u6392\u5217,\u4e0d\u4f46\u83ef\u9e97\u800c\u4e14\u92d2\u5229\u7121\u6bd4";
                money = 1200;
                break;
            case 7:
                name = "\u5bf6\u77f3\u528d";
                life=0;
                lifeS=0;
                energy=0;
                energyS=0;
                attack=26;
                recovery=0;
                show = "\u528d\u8eab\u7232\u5343\u5e74\u5bd2\u51b0\u6240\u9444,\u901a\u9ad4\u767c\u5149\u56e0\u800c\u5f97\u540d\u5bf6\u77f3\u528d";
                money = 2000;
                break;
            case 8:
                name = "\u501a\u5929\u528d";
                life=0;
                lifeS=0;
                energy=0;
                energyS=0;
                attack=32;
                recovery=0;
                show = "\u4e09\u570b\u6642\u66f9\u64cd\u6240\u4f69\u4e4b\u528d\u5373\u540d\u501a\u5929,\u8a69\u4ed9\u674e\u767d\u6b21\u528d\u4ef0\u6155\u4e0d\u5df2,\u53ef\u898b\u5176\u50f9\u503c";
                money = 2500;
                break;
            case 9:
                name = "\u4f5b\u8863";
                life=0;
                lifeS=0;
                energy=0;
                energyS=0;
                attack=0;
                recovery=5;
                show = "\u8f15\u8584\u900f\u9ad4,\u8863\u7d0b\u9593\u758f.\u672c\u662f\u666e\u901a\u50e7\u4fb6\u6240\u7a7f\u7684\u8863\u98fe";
                money = 500;
                break;           
            case 10:
                name = "\u9396\u5b50\u7532";
                life=0;
                lifeS=0;
                energy=0;
                energyS=0;
                attack=0;
                recovery=7;
                show = "\u7528\u7d30\u5c0f\u7684\u9435\u74b0\u76f8\u5957,\u5f62\u6210\u4e00\u4ef6\u9023\u982d\u5957\u7684\u9577\u8863,\u7f69\u5728\u8cbc\u8eab\u7684\u8863\u7269\u5916\u9762.\u53ef\u6709\u6548\u9632\u8b77\u528d\u5200\u7b49\u63ee\u780d\u985e\u6b66\u5668\u7684\u50b7\u5bb3";
                money = 800;
                break; 
            case 11:
                name = "\u5bf6\u77f3\u8056\u8863";
                life=0;
                lifeS=0;
                energy=0;
                energyS=0;
                attack=0;
                recovery=10;
                show = "\u5728\u7463\u7532\u4e0a\u5411\u524d\u4e00\u4e9b\u5bf6\u77f3,\u96d6\u7136\u83ef\u9e97,\u9632\u79a6\u884c\u8207\u666e\u901a\u7463\u7532\u7121\u592a\u5927\u5dee\u7570,\u53ea\u662f\u8cb4\u65cf\u6230\u58eb\u986f\u793a\u8eab\u4efd\u7684\u9053\u5177\u800c\u5df2";
                money = 1500;
                break;
            case 12:
                name = "\u9ec3\u91d1\u7532";
                life=0;
                lifeS=0;
                energy=0;
                energyS=0;
                attack=0;
                recovery=15;
                show = "\u540c\u7232\u9396\u5b50\u7532,\u537b\u662f\u4f7f\u7528\u91d1\u7d72\u7de8\u6210\u7684\u9396\u7532.\u6bd4\u9435\u505a\u7684\u9396\u7532\u6709\u66f4\u9ad8\u7684\u9632\u79a6\u80fd\u529b";
                money = 2000;
                break;
            // Types outside 1 to 12 leave name and show null and every number at 0.
            default:break;
        }
    }
    /**
     * Centres the image in a 30-by-30 cell. For example, a 20-pixel-wide image is drawn at x+5,
     * and a 21-pixel-wide one at x+4 because of integer division.
     */
    public void drawProps(Graphics g, int x, int y){
        g.drawImage(bc.propsImg[propsType-1],
                x+(30-propsWidth)/2,
                y+(30-propsHeight)/2,
                0);
        
       // The count is drawn 3 pixels in from the cell's left and bottom edges, using the digit
       // image's height to place it.
       bc.drawNum(g, Num, x + 3, y + 30 - bc.numImg.getHeight() - 3, bc.numImg);
    }
    
    public int propsType = 0;
    public int propsWidth = 0;
    public int propsHeight = 0;
    /**
     * Stack count, starting at 1 for each new item.
     */
    public int Num = 1;
    public String name = null;
    public String show = null;
    public int money = 0;
    public int life=0;
    public int lifeS=0;
    public int energy=0;
    public int energyS=0;
    public int attack=0;
    public int recovery=0;
}
