package com.runtop.presenter;

import android.os.Handler;

import com.runtop.presenter.inter.SettingMemoryView;
import com.runtop.sdk.RTDeviceCmdUtils;

/**
 * Stand-in for the camera SDK's SD card presenter. It asks the camera through the command channel and calls the
 * view back on the main thread: the error, the used share of the card in percent and its size in GB.
 */
public class SettingMemoryPresenter {
    private SettingMemoryView view;
    private final Handler handler;
    private RTDeviceCmdUtils cmdUtils;

    public SettingMemoryPresenter(SettingMemoryView view) {
        this.view = view;
        handler = new Handler(view.getMyContext().getMainLooper());
    }

    public void setRtDeviceCmdUtils(RTDeviceCmdUtils cmdUtils) {
        this.cmdUtils = cmdUtils;
    }

    public void getSDSpace() {
        final int error = cmdUtils.getCardState();
        final double total = cmdUtils.getTotalGB();
        final double percent = total > 0 ? cmdUtils.getUsedGB() / total * 100 : 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.getSDSpaceCallBack(error, percent, total);
                }
            }
        });
    }

    public void formatSD() {
        cmdUtils.formatCard();
        getSDSpace();
    }

    /** No callback reaches the view after this. */
    public void dettach() {
        view = null;
    }
}
