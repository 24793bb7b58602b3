package com.runtop.presenter.inter;

import android.content.Context;

/**
 * Stand-in for the camera SDK's view of the SD card settings.
 */
public interface SettingMemoryView {
    void getSDSpaceCallBack(int error, double space, double totalSpace);

    Context getMyContext();
}
