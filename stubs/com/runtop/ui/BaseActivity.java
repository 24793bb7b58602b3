package com.runtop.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.runtop.sdk.RTDeviceCmdUtils;

/**
 * Stand-in for the camera SDK's base screen. doBund binds the camera's service: as Android delivers a binding,
 * the connection arrives later on the main thread, sets rtDeviceCmdUtils and calls OnServiceConnected.
 */
public abstract class BaseActivity extends Activity {
    protected RTDeviceCmdUtils rtDeviceCmdUtils;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable connection = new Runnable() {
        @Override
        public void run() {
            rtDeviceCmdUtils = new RTDeviceCmdUtils();
            OnServiceConnected();
        }
    };

    public abstract void OnServiceConnected();

    public void doBund() {
        handler.post(connection);
    }

    public void unBund() {
        handler.removeCallbacks(connection);
    }
}
