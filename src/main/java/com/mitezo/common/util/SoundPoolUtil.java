/*
 * Keeps one process-wide SoundPool that plays short effects by the app's own IDs. getInstance
 * lazily creates the pool. init must run before play, since it clears the ID cache and loads the
 * two asset sounds; loadR adds more sounds from file paths. idCache maps app IDs to the sample IDs
 * that SoundPool returns, and play looks up that mapping.
 */
package com.mitezo.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class SoundPoolUtil
{
    private SoundPool mSoundPool;
    private Context mContext;
    private static SoundPoolUtil instance;

    /**
     * Double-checked locking builds only one instance even when several threads call at first use.
     */
    public static SoundPoolUtil getInstance(){
        if (instance == null){
            synchronized(SoundPoolUtil.class){
                if (instance == null){
                    instance = new SoundPoolUtil();
                }
            }
        }
        return instance;
    }


    @SuppressLint("NewApi")
    private SoundPoolUtil(){
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        // Up to 10 streams can sound at once; beyond that SoundPool stops lower-priority streams.
        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(audioAttributes)
                .build();
    }

    public void init(Context ctx){
        this.mContext = ctx;
        idCache.clear();
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
        {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
            {
            }
        });
        try
        {
            AssetFileDescriptor fd = mContext.getAssets().openFd("warm_max.mp3");
            // load returns a sample ID at once while decoding continues in the background, so a
            // play issued before loading finishes may stay silent.
            idCache.put(SID_WARM_MAX,mSoundPool.load(fd, 1));
            fd.close();

            AssetFileDescriptor fd2 = mContext.getAssets().openFd("warm_min.mp3");
            idCache.put(SID_WARM_MIN,mSoundPool.load(fd2, 1));
            fd2.close();
        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void release(){
        if (mSoundPool != null){
            mSoundPool.release();
        }
    }

    public SoundPool getmSoundPool(){
        return mSoundPool;
    }

    /**
     * SID_WARM_MAX has no initializer and is therefore 0, SID_WARM_MIN is 1, and SID_count is 2.
     */
    public static int
    SID_WARM_MIN = 1,
            SID_WARM_MAX,
            SID_count = 1 + 1;

    public void loadR(Map<Integer,String> maps){
        for(Integer v : maps.keySet()){
            // IDs already cached are skipped, so passing 0 or 1 here does not replace the asset
            // sounds loaded by init.
            if(!idCache.containsKey(v)){
                idCache.put(v,mSoundPool.load(maps.get(v), 1));
            }
        }
    }

    private HashMap<Integer,Integer> idCache = new HashMap<>();
    public int play(int id,int repeat){
        Integer soundID = idCache.get(id);
        if (soundID == null)
            return 0;
        // Plays at full left and right volume, priority 1 and normal rate; a repeat of 0 plays
        // once and -1 loops. An unknown ID returns 0, the same value SoundPool uses for a failed
        // play.
        return mSoundPool.play(soundID,1f, 1f, 1, repeat, 1);
    }

}
