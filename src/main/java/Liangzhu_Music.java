/*
 * Wraps one MIDP Player that plays a MIDI resource from the classpath. Call init with a resource
 * name before play, stop or close; init replaces any player that already exists. The player and
 * its stream sit in fields shared by all four methods, and playerUpdate ignores every event.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class Liangzhu_Music implements PlayerListener{
    Player player = null;
    final static String MIDI = "audio/midi";
    InputStream is;
    public Liangzhu_Music(){
    }
    /**
     * Any failure while loading or creating the player is caught and only printed, so player can
     * be left null afterwards.
     */
    public void init(String FileName){
        try{
            // The previous player is stopped and closed, and its stream closed, before a new one is
            // created, so two tunes never overlap.
            if(player !=null){
                player.stop();
                player.close();
                player = null;
                is.close();
            }
            is = this.getClass().getResourceAsStream(FileName);
            player = Manager.createPlayer(is,MIDI);
            is.reset();
        }catch (Exception ex) {
            System.out.println("midi init fail");
        }
    }
    public void play(boolean isLoop){
        try{
            // A loop count of -1 repeats without end, and 1 plays once; only looping playback is
            // prefetched before start.
            player.setLoopCount(isLoop?-1:1);
            if(isLoop) player.prefetch();
            player.start();
        }catch (Exception ex) {
            System.out.println("midi play fail");
            ex.printStackTrace();
        }
    }
    /**
     * Returns quietly when init never built a player; errors from stopping are printed, not
     * thrown.
     */
    public void stop(){
        if(player==null)return;
        try {
            player.stop();
        }catch(Exception ex){
            System.out.println("midi stop fail");
        ex.printStackTrace();
        }
    }
    /**
     * Stops and releases the player and swallows every exception, but leaves the field set and the
     * stream open.
     */
    public void close(){
        try{
            if(player==null)return;
            player.stop();
            player.close();
            }catch (Exception ex){
            }
    }

    public void playerUpdate(Player mp, String event, Object eventdata) {
    }
}
