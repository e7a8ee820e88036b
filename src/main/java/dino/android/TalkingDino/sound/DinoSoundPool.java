/*
 * Holds one shared audio player that preloads a few raw effects into a five-stream SoundPool and
 * plays any other resource through a single MediaPlayer. getInstance(Context) must be called
 * first, because the no-argument getInstance only returns what that call stored. play silences
 * voice level checking before each sound, and stop halts whatever is playing in both players.
 */
package dino.android.TalkingDino.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import dino.android.TalkingDino.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DinoSoundPool {
    private SoundPool pool;
    private MediaPlayer mediaPlayer;
    private Context context;
    /**
     * soundIdMap maps a raw resource id to its SoundPool sound id; streamIdMap maps it to the
     * stream it last started.
     */
    private Map<Integer, Integer> soundIdMap;
    private Map<Integer, Integer> streamIdMap;
    
    private static DinoSoundPool instance = null;

    
    private DinoSoundPool() {
        pool=new SoundPool(5,AudioManager.STREAM_MUSIC,0);
    }
    
    public static DinoSoundPool getInstance(Context _context) {
    	if(instance==null){
    		instance = new DinoSoundPool(); 
    		instance.setContext(_context);
    		instance.initSoundMap();
    	}
    	    	
    	return instance;
    }

    public static DinoSoundPool getInstance() {
    	return instance;
    }
    
    private void initSoundMap(){
    	soundIdMap = new HashMap<Integer, Integer>();
    	streamIdMap = new HashMap<Integer, Integer>();
    	
    	// Only these six resources go through SoundPool, so effect_lock and effect_medal_1 from
    	// the reward sprite take the MediaPlayer path.
    	soundIdMap.put(R.raw.effect_destroy_3, pool.load(this.context, R.raw.effect_destroy_3, 1));
    	soundIdMap.put(R.raw.effect_star_ok, pool.load(this.context, R.raw.effect_star_ok, 1));
    	soundIdMap.put(R.raw.effect_click_1, pool.load(this.context, R.raw.effect_click_1, 1));
    	soundIdMap.put(R.raw.effect_bulb_1_2 , pool.load(this.context, R.raw.effect_bulb_1_2, 1));
    	soundIdMap.put(R.raw.effect_fail , pool.load(this.context, R.raw.effect_fail, 1));
    	soundIdMap.put(R.raw.effect_ecu_1 , pool.load(this.context, R.raw.effect_ecu_1, 1));
    }
    
    private void setContext(Context _context){
        this.context = _context;
    }
    
    /**
     * This reports only the MediaPlayer fallback; SoundPool streams are not checked.
     */
    public boolean isPlaying(){
    	if (mediaPlayer == null){
    		return false;
    	}else{
        	return mediaPlayer.isPlaying();
    	}
    }
                  

    public void play(int sound) {
        Integer soundId = soundIdMap.get(sound);
     
        // 소리 나는중에 모든 음성 인식 막자.
        AutoVoiceReconizer.getInstance().stopLevelCheck();
        
        if(soundId==null){
        	// Each fallback releases and replaces mediaPlayer, so isPlaying and stop only see the
        	// latest one.
        	if (mediaPlayer != null)
        		mediaPlayer.release();
        	mediaPlayer = MediaPlayer.create(context, sound);
        	mediaPlayer.start();
        }else{
        	// Plays at full left and right volume, priority 0, no loop and normal rate; a replay
        	// overwrites the stored stream id for that resource.
        	Integer streamId = pool.play(soundIdMap.get(sound),1,1,0,0,1);
        	streamIdMap.put(sound, streamId);
        }
    }

    /**
     * Every stored stream is stopped whatever id is passed, and entries stay in the map after
     * stopping.
     */
    public void stop(int sound) {
        Integer streamId = null;
    	
        if (mediaPlayer != null){
        	mediaPlayer.stop();
        }
        
        Set<Integer> keys = streamIdMap.keySet();
        Iterator<Integer> iterator = keys.iterator();
        while(iterator.hasNext()){
        	Integer key = iterator.next();
        	
        	if(key!=null){
	        	streamId = streamIdMap.get(key);
	        	pool.stop(streamId);
        	}
        }
    }    
}
