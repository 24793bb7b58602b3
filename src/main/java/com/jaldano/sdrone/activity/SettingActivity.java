/*
 * Landscape settings screen that shows switches loaded from SaveData, resets trim and speed
 * values, shows the app version and SD card usage, and formats the card through
 * SettingMemoryPresenter. Only the save, right-hand and ring switches are written back, in
 * onCheckedChanged, and tapping a row performs a click on its switch so the same listener runs. SD
 * requests go through the presenter after the base class reports its service as connected. They
 * are skipped when the launching intent carries FH set to true, and a failure toast is shown in
 * their place. The presenter is detached in onDestroy before unbinding.
 */
package com.jaldano.sdrone.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.runtop.presenter.SettingMemoryPresenter;
import com.runtop.presenter.inter.SettingMemoryView;
import com.runtop.ui.BaseActivity;
import com.jaldano.sdrone.R;
import com.jaldano.sdrone.utils.ControlUtil;
import com.jaldano.sdrone.utils.SaveData;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SettingMemoryView {
    private ImageView back;
    private TextView tv_appVersion;
    private Switch swcRight;
    private Switch swcSave;
    private Switch swcView;
    private Switch swcRing;
    private LinearLayout llReset;
    private LinearLayout tfFormat;
    private LinearLayout llRing;
    private LinearLayout llRight;
    private LinearLayout llView;
    private LinearLayout llSave;
    private TextView tv_tfInfo;
    SettingMemoryPresenter presenter;
    private CheckBox cbSet;
    private SeekBar sbAng;
    private SeekBar sbSpeed;
    /**
     * Set to true on every SD space reply and reset to false only when the error code is 3.
     */
    boolean isHaveSDCard = false;
    /**
     * OnServiceConnected and the format row read this to decide whether to send card commands to
     * the device.
     */
    boolean isFh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
// activity无标题和横屏
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activtiy_set);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Created before doBund because OnServiceConnected hands it the command object.
        presenter = new SettingMemoryPresenter(this);
        initView();
        bindOnClick();
        doBund();

        try {
            isFh = getIntent().getBooleanExtra("FH", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initView() {
        back = findViewById(R.id.back);
        llReset = findViewById(R.id.ll_reset);    //重置按钮
        llRing = findViewById(R.id.ll_ring);
        llRight = findViewById(R.id.ll_right_hand);
        llSave = findViewById(R.id.ll_save);
        llView = findViewById(R.id.ll_720p);
        tfFormat = findViewById(R.id.tf_format);         //格式化
        swcSave = findViewById(R.id.swc_save);
        // Switch states are set before bindOnClick attaches listeners, so loading them does not
        // write back to SaveData.
        swcSave.setChecked(SaveData.getAutoSave());
        swcRight = findViewById(R.id.swc_right_hand);
        swcRight.setChecked(SaveData.getRightHand());
        swcView = findViewById(R.id.swc_720p);
        swcView.setChecked(SaveData.getView720p());
        swcRing = findViewById(R.id.swc_ring);
        swcRing.setChecked(SaveData.getRing());
        tv_appVersion = findViewById(R.id.tv_appVersion);
        tv_appVersion.setText("V" + getVersion());
        tv_tfInfo = findViewById(R.id.tv_tfInfo);
    }

    /**
     * The lookup is for this app's own package, so NameNotFoundException is not expected and is
     * turned into an AssertionError.
     */
    private String getVersion() {
        PackageManager m = getPackageManager();
        try {
            return m.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError();
        }
    }

    public void bindOnClick() {
        back.setOnClickListener(this);
        llReset.setOnClickListener(this);
        llRing.setOnClickListener(this);
        llSave.setOnClickListener(this);
        llView.setOnClickListener(this);
        llRight.setOnClickListener(this);
        tfFormat.setOnClickListener(this);
        swcRing.setOnCheckedChangeListener(this);
        swcSave.setOnCheckedChangeListener(this);
        swcRight.setOnCheckedChangeListener(this);
        swcView.setOnCheckedChangeListener(this);
    }

    @Override
    public void OnServiceConnected() {
        // rtDeviceCmdUtils comes from BaseActivity and must reach the presenter before getSDSpace
        // sends a request.
        presenter.setRtDeviceCmdUtils(rtDeviceCmdUtils);
        if (!isFh) {
            presenter.getSDSpace();
        } else {
            // Posted through a view so the toast appears one second after the connection is
            // reported.
            tfFormat.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), R.string.sd_find_faile, Toast.LENGTH_SHORT).show();
                }
            }, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_save:
                // performClick toggles the switch and fires onCheckedChanged, which saves the new
                // value.
                swcSave.performClick();
                break;
            case R.id.ll_reset:
                // Each trim value is set to half its range span, rounded; for example a span of 31
                // gives 15.5, which rounds to 16. Speed is set to 30.
                SaveData.setCsbhLR(Math.round((ControlUtil.FINE_TUNING_LEFT_RIGHT.MAX - ControlUtil.FINE_TUNING_LEFT_RIGHT.MIN) / 2.0f));
                SaveData.setCsbhUD(Math.round((ControlUtil.FINE_TUNING_BEFORE_AFTER.MAX - ControlUtil.FINE_TUNING_BEFORE_AFTER.MIN) / 2.0f));
                SaveData.setCsbhSP(Math.round((ControlUtil.FINE_TUNING_LEFT_RIGHT_TURN.MAX - ControlUtil.FINE_TUNING_LEFT_RIGHT_TURN.MIN) / 2.0f));
                SaveData.setSpeed(30);
                Toast.makeText(this, R.string.reset_to_default_succcess, Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_right_hand:
                swcRight.performClick();
                break;
            case R.id.ll_ring:
                swcRing.performClick();
                break;
            case R.id.tf_format:
                if (!isFh) {
                    // Formatting is requested only when FH is false; otherwise a failure toast is
                    // shown.
                    presenter.formatSD();
                } else {
                    Toast.makeText(this, R.string.format_fail, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The 720p switch has no case here, so toggling it stores nothing.
        switch (buttonView.getId()) {
            case R.id.swc_save:
                // 自动保存
                SaveData.setAutoSave(isChecked);
                break;
            case R.id.swc_right_hand:
                // 右手方向权
                SaveData.setRightHand(isChecked);
                break;
            case R.id.swc_ring:
                SaveData.setRing(isChecked);
                break;
        }
    }

    @Override
    public void getSDSpaceCallBack(int error, double space, double totalSpace) {
        Log.d("test", "space = " + space + "   totalSpace = " + totalSpace);
        isHaveSDCard = true;
        // Code 3 shows the insert-card message, 0x10 shows the card-type message, and any other
        // value, including 0, shows usage.
        if (error == 3) {
            isHaveSDCard = false;
            Toast.makeText(this, R.string.please_input_sdcard, Toast.LENGTH_SHORT).show();
        } else if (error == 0x10) {
            Toast.makeText(this, R.string.sd_card_type_error, Toast.LENGTH_SHORT).show();
        } else {
            // space is treated as a percentage capped at 100; for example space 40 with totalSpace
            // 32 shows "12.80 GB/32.00 GB". String.format uses the default locale, so the decimal
            // mark may be a comma.
            space = (space > 100) ? 100 : space;
            tv_tfInfo.setText(String.format("%.2f", (float) space / 100f * totalSpace) + " GB" + "/" + String.format("%.2f", totalSpace) + " GB");
        }
    }


    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dettach();
        unBund();
    }
}
