/*
 * Holds one lazily built SoundPool and a map from sound number to the sample id that the pool
 * returns. init loads the start sample under number 4, and play looks a number up and plays it at
 * full volume, once, at normal rate.
 */
package com.jaldano.sdrone.utils;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.jaldano.sdrone.R;

/**
 * Plays the app's sounds by number. Number 4 is the start sound.
 */
public class SoundPlayUtils {
    private static SoundPool soundPool;
    private static final SparseIntArray sounds = new SparseIntArray();

    public static void init(Context context) {
        // The null check keeps repeated init calls from building a second pool or loading the
        // sample twice.
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().build();
            sounds.put(4, soundPool.load(context, R.raw.start, 1));
        }
    }

    public static void play(int number) {
        soundPool.play(sounds.get(number), 1, 1, 0, 0, 1);
    }
}
