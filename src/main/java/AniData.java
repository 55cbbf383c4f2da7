/*
 * Parses a binary animation resource into the tables Actor reads: texture names, clips, frames and
 * animations, read in that fixed order. Clip fields and animation entries are unsigned bytes,
 * while counts and frame offsets are shorts. Any read error is printed and swallowed, leaving the
 * tables filled only up to the failing point.
 */
import java.io.DataInputStream;

public class AniData{
    //纹理信息
    int numOfTexture;
    /**纹理图片的id   和 Actor的 图片数组的序号对应*/
    String[] textureName;
    //clip信息
    int numOfClips;
    /**存放动作图片的id，动作图片在图片素材中的坐标信息*/
    int[][] clip;
    //frame信
    int numOfFrames;
    /** 没帧动作由多少张图片组成*/
    int[] frameInfoList;
    /**
     * Indexed as [frame][part][clip id, x offset, y offset].
     */
    int[][][] frames;
    //全部动信息列表
    int numOfAni;
    /**
     * aniInfo holds each animation's length; ani lists the frame indices it plays, in order.
     */
    int[] aniInfo;
    int[][] ani;
    
    public AniData(){
        
    }
    
    public void readFile(String FileName){
    	readFile(new DataInputStream(getClass().getResourceAsStream(FileName)));
    }
    public void readFile(DataInputStream in){
        try{
            //读入文件头
            byte[] fileHead = new byte[3];
            // The three header bytes are read and discarded without any check.
            in.read(fileHead);
            //纹理信息
            numOfTexture = in.readShort();
            textureName = new String[numOfTexture];
            for(int i=0;i<numOfTexture;i++){
            	// Name lengths are read as signed bytes, so a name longer than 127 bytes gives a
            	// negative array size and ends parsing through the catch.
            	byte b = in.readByte();
            	byte[] bb = new byte[b];
            	in.read(bb);
            	textureName[i] = new String(bb);
            }
            //clip's Info
            numOfClips = in.readShort();
            clip = new int[numOfClips][5];
            
            for(int i=0;i<numOfClips;i++){
            	byte b = in.readByte();
            	// Masking with 0xff maps each byte to 0 to 255, so clip coordinates and sizes
            	// cannot exceed 255.
            	clip[i][0] = b & 0xff;
            	b = in.readByte();
            	clip[i][1] = b & 0xff;
            	b = in.readByte();
            	clip[i][2] = b & 0xff;
            	b = in.readByte();
            	clip[i][3] = b & 0xff;
            	b = in.readByte();
            	clip[i][4] = b & 0xff;
            }
            //frames'Info
            numOfFrames = in.readShort();
            frameInfoList = new int[numOfFrames];
            frames = new int[numOfFrames][][];
            
            for(int i=0;i<numOfFrames;i++){
            	frameInfoList[i] = in.readShort(); 
                frames[i] = new int[frameInfoList[i]][3];
                for(int j=0;j<frameInfoList[i];j++){
                	// Offsets are signed shorts, so clips may sit left of or above the frame
                	// origin.
                	frames[i][j][0] = in.readShort();
                	frames[i][j][1] = in.readShort();
                	frames[i][j][2] = in.readShort();
                }
            }
            //allAni's Info
            numOfAni = in.readShort();
            aniInfo = new int[numOfAni];
            ani = new int[numOfAni][];
            
            for(int i=0;i<numOfAni;i++){
            	// Unsigned bytes limit an animation to 255 frames, each naming a frame index from
            	// 0 to 255.
            	aniInfo[i] = in.readByte() & 0xff;
               ani[i] = new int[aniInfo[i]]; 
                for(int j=0;j<aniInfo[i];j++){
                	ani[i][j] = in.readByte() & 0xff;
                }
            }
            // The stream is closed only when parsing completes.
            in.close();
        }catch(Exception e){e.printStackTrace();}
    }

}
