/*
 * Debug helpers. Only print(String) writes to the console; every other print overload has an empty
 * body, and printFreeMemory only requests garbage collection. showFreeMemory and showUseMemery
 * draw heap figures as black text on a white box at a given point.
 */
import javax.microedition.lcdui.Graphics;

public class Debug {

    static void print (int num){
    }
    static void print (int num, int k){
    }
    static void print (String num){
        System.out.println(num);
    }
    static void print(String name, long num, int i)
    {
    }
    static void print(String name, int num)
    {
    }
    //IO 使用
    static void print(String title,String info){
    }
    //取得没用的资源
    static void printFreeMemory()
    {
    	System.gc();
    }
    static void showFreeMemory(Graphics g,int x,int y)
    {
    	g.setColor(0XFFFFFF);
    	String fm = "F : "+Runtime.getRuntime().freeMemory();
    	// The white box is sized to the text's width and font height so the figure stays readable
    	// over the scene.
    	g.fillRect(x,y,g.getFont().stringWidth(fm),g.getFont().getHeight());
    	g.setColor(0X0);
    	g.drawString(fm,x,y,Graphics.TOP|Graphics.LEFT);
    	fm=null;
    }
    static void showUseMemery(Graphics g,int x,int y)
    {
    	g.setColor(0XFFFFFF);
    	// Used memory is the total heap minus the free heap.
    	String fm = "U : "+(Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory());
    	g.fillRect(x,y,g.getFont().stringWidth(fm),g.getFont().getHeight());
    	g.setColor(0X0);
    	g.drawString(fm,x,y,Graphics.TOP|Graphics.LEFT);
    	fm=null;
    }

    static void print(byte[] arr,int num)
    {
	 for(int i=0;i<arr.length;i++)
	 {
	 }
	 
    }

    static void print(short[] arr,int num)
    {
	 for(int i=0;i<arr.length;i++)
	 {
	 }
     }

	static void print(int[] arr,int num)
	{
		for(int i=0;i<arr.length;i++)
		{
		}
	}

}
