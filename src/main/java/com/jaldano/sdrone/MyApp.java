/*
 * Sets up shared helpers once at process start, after the parent application's own startup: UIUtil
 * with a 1080 by 1920 pair, SaveData with a fixed store name, then the toast and device utilities.
 */
package com.jaldano.sdrone;

import com.UFOApp;
import com.example.yeelens.network.DeviceUtils;
import com.lib.dzlibrary.utils.MXToast;
import com.jaldano.sdrone.utils.SaveData;
import com.jaldano.sdrone.utils.UIUtil;

public class MyApp extends UFOApp {
    @Override
    public void onCreate() {
        super.onCreate();
        UIUtil.init(this, 1080, 1920);
        SaveData.init(this, "flydv009");    //保存数据
        MXToast.initMXToast(this);  //Toast 初始化
        DeviceUtils.init(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
