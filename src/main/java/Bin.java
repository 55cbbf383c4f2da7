/*
 * Holds a packed archive loaded whole from the class-path resource named by a single character.
 * The layout is a 3-byte tag, a short resource count, an int length per resource, then
 * per-resource names, then all payloads back to back. getImage and getStream find a name by linear
 * search and serve a slice of the shared data array, storing results in a Cache sized by the
 * constructor argument.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public class Bin{

    private Cache c;
    private int cacheSize;
    private int numRes;
    private String[] filesName;
    private int[] fileLen;
    private int[] offStart;
    private String binHead;
    private byte[] data;
    private char binName;

    public Bin(char name, int size){
        binName = name;
        DataInputStream dis = null;
        // A path of "/" plus the character makes the lookup absolute from the class-path root.
        try{dis = new DataInputStream("/".getClass().getResourceAsStream("/"+name));
        }catch (Exception e){e.printStackTrace();}
        cacheSize = size;
        c = new Cache(cacheSize);
        try{
            byte[] t = new byte[3];
            dis.readFully(t);
            binHead = new String(t);
            Debug.print("bin FileHead : "+binHead);
            numRes = dis.readShort();
            Debug.print("numRes",numRes);
            fileLen = new int[numRes];
            offStart = new int[numRes];
            filesName = new String[numRes];
            int sizes = 0;
            // Offsets are running sums: lengths 10, 30 and 5 give offsets 0, 10 and 40 and a
            // payload of 45 bytes.
            for(int i=0;i<numRes;i++){
            	fileLen[i] = dis.readInt();
            	sizes +=  fileLen[i];
            	offStart[i] = sizes - fileLen[i];
            }
            for(int i=0;i<numRes;i++){
            	// Name lengths are signed bytes, so names are limited to 127 bytes.
            	byte n = dis.readByte();
            	t = new byte[n];
            	dis.readFully(t);
            	filesName[i] = new String(t);
            }
            data = new byte[sizes];//读进所有图片信息
            dis.readFully(data);
            dis.close();
            dis = null;
        }catch (Exception e){e.printStackTrace();}
    }

    public Image getImage(String fileName){
        Image i = (Image)c.getObject(fileName);
        if(i!=null) return i;
        int idx = this.getIndex(fileName);
        if(idx>=0){
        	// Decodes the image straight from its slice of the shared payload.
        	Image im = Image.createImage(data,offStart[idx],fileLen[idx]);

            c.addCache(im,""+binName+fileName);
           
            return im;
        }
        return null;
    }
    /**
     * Reads a text table: a count byte, then for each string a length byte and its bytes. Any
     * failure, including an unknown name, returns null.
     */
    public String[] getTXT(String fileName){
        DataInputStream d = this.getStream(fileName);
        try{
            int l = d.readByte();
            String[] s = new String[l];
            for(int i=0;i<l;i++){
                byte[] b = new byte[d.readByte()];
                d.read(b);
                s[i] = new String(b);
                b = null;
                
            }
            return s;
        }catch (Exception e){}
        return null;
    }
    /**
     * Linear scan; with duplicate names the first wins, and -1 means not found.
     */
    private int getIndex(String fileName){
        for(int i=0; i<this.numRes; i++){
            if(this.filesName[i].equals(fileName)) return i;
        }
        return -1;
    }
    
    /**
     * The new stream covers only the resource's slice; a stream handed back from the cache keeps
     * whatever position earlier reads left.
     */
    public DataInputStream getStream(String fileName){
        DataInputStream i = (DataInputStream)c.getObject(fileName);
        if(i!=null) return i;
        int idx = this.getIndex(fileName);
        if(idx>=0){
            DataInputStream d = new DataInputStream(new ByteArrayInputStream(data,offStart[idx],fileLen[idx]));
            c.addCache(d,""+binName+fileName);
            return d;
        }
        return null;
    }
    public void clearCache(){
        c.clearCache();
    }

}
