/*
 * Stand-in for the WeBank face SDK's DynamicWave (not served by any registry): the waiting wave of
 * the face screen, reduced to its timer: the listener runs on the main thread once the wave has
 * run its time.
 */
package com.webank.facelight.ui.component;

import android.os.Handler;
import android.os.Looper;

public class DynamicWave {

    public interface WaveEndListener {
        void onWaveEnd();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void postDelayed(long delayMillis, final WaveEndListener listener) {
        mHandler.postDelayed(listener::onWaveEnd, delayMillis);
    }
}
