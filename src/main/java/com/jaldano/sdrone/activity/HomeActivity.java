/*
 * Home screen with three image buttons, help, start and settings, that open other screens when a
 * touch is released. Each button has a companion image that is pressed and released together with
 * it. The start button picks its target from the Wi-Fi address: an address outside 192.168.99.x
 * opens MainFHActivity, while such an address, or Wi-Fi being off, opens MainActivity. The
 * settings button passes an "FH" extra based on the current SSID. A ring flag read from SaveData
 * in onStart decides whether SoundPlayUtils is set up and whether a sound plays when start is
 * released.
 */
package com.jaldano.sdrone.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.network.WifiAdmin;
import com.jaldano.sdrone.R;
import com.jaldano.sdrone.utils.SaveData;
import com.jaldano.sdrone.utils.SoundPlayUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    private ImageView imgMainHelp;
    private ImageView imgMainStart;
    private ImageView imgMainSet;
    private ImageView imgHome1;
    private ImageView imgHome2;
    private ImageView imgHome3;
    private WifiAdmin wifiAdmin;
    private WifiManager wifiManager;
    /**
     * Re-read on every onStart; playVoice plays only when it is true, and SoundPlayUtils is
     * initialized only in that case.
     */
    boolean isRing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initView();
        bindEvent();
    }

    public void initView() {
        imgMainHelp = findViewById(R.id.img_main_help);
        imgMainStart = findViewById(R.id.img_main_start);
        imgMainSet = findViewById(R.id.img_main_set);
        imgHome1 = findViewById(R.id.home_light1);
        imgHome2 = findViewById(R.id.home_light2);
        imgHome3 = findViewById(R.id.home_light3);
    }

    public void bindEvent() {
        imgMainHelp.setOnTouchListener(this);
        imgMainStart.setOnTouchListener(this);
        imgMainSet.setOnTouchListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isRing = SaveData.getRing();
        if (isRing) {
            SoundPlayUtils.init(this);
        }
        // onTouch disables the start button on release, so returning to this screen enables it
        // again here.
        imgMainStart.setEnabled(true);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_main_help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.img_main_set:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returned to the framework, so every event except ACTION_UP is reported as consumed.
        boolean isClick = true;
        ImageView img = null;
        Intent intent = null;
        // Each case fills both the target intent and the companion image; any other view would
        // leave them null.
        switch (v.getId()) {
            case R.id.img_main_help: {
                intent = new Intent(this, HelpActivity.class);
                img = imgHome1;
            }
            break;
            case R.id.img_main_start: {
                wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                // With Wi-Fi disabled the address is never checked and MainActivity is used.
                if (wifiManager.isWifiEnabled()) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    int ipAddress = wifiInfo.getIpAddress();
                    String ip = intToIp(ipAddress);
                    Log.d("test", "ip = " + ip);
                    if (ip != null && !ip.contains("192.168.99.")) {
                        Log.d("test", "-------------fh  line------------");
                        intent = new Intent(this, MainFHActivity.class);
                    } else {
                        Log.d("test", "-------------runtop  line------------");
                        intent = new Intent(this, MainActivity.class);
                    }
                } else {
                    Log.d("test", "------isWifiEnabled==false----set to default---runtop  line------------");
                    intent = new Intent(this, MainActivity.class);
                }
                img = imgHome2;
            }

            break;
            case R.id.img_main_set: {
                intent = new Intent(this, SettingActivity.class);
                wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String ssid = wifiInfo.getSSID();
                // String.contains is case-sensitive, so only an uppercase "FH" in the SSID sets
                // the extra to true; SettingActivity uses it to skip SD card requests.
                if (ssid.contains("FH")) {
                    intent.putExtra("FH", true);
                } else {
                    intent.putExtra("FH", false);
                }

                img = imgHome3;
            }
            break;
        }

        // ACTION_MOVE and other actions change nothing and still return true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                img.setPressed(true);
                v.setPressed(true);
                break;

            case MotionEvent.ACTION_UP:
                img.setPressed(false);
                v.setPressed(false);
                isClick = false;
                if (v.getId() == R.id.img_main_start) {
                    imgMainStart.setEnabled(false);
                    playVoice(null);
                }
                // Runs on every ACTION_UP, wherever the finger was lifted.
                startActivity(intent);
                break;
        }
        return isClick;
    }


    /**
     * WifiInfo holds the first octet in the lowest byte, so bytes are taken from low to high; for
     * example 0x0563A8C0 gives 192.168.99.5. A value of 0 means no Wi-Fi address, so the interface
     * scan is used instead.
     */
    public String intToIp(int ipAddress) {
          if (ipAddress != 0) {
            return ((ipAddress & 0xFF) + "." +
                    ((ipAddress >> 8) & 0xFF) + "." +
                    ((ipAddress >> 16) & 0xFF) + "." +
                    (ipAddress >> 24 & 0xFF));

        }
        return getLocalIpAddress();
    }

    /**
     * Returns the first address on any interface that is neither loopback nor link-local, which
     * may be IPv6 or belong to a non-Wi-Fi interface. Returns null when none is found or a
     * SocketException occurs.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Plays only for a null argument with ring on; sound 4 is passed to SoundPlayUtils.
     */
    private void playVoice(Object obje) {
        boolean okplay = obje == null;
        Log.d("test", "playVoice=" + okplay);
        if (isRing && okplay) {
            SoundPlayUtils.play(4);
        }
    }
}
