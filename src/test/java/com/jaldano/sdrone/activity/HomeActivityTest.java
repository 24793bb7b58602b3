/*
 * Drives HomeActivity with synthetic touches and a shadowed Wi-Fi connection, and checks which
 * screen each button starts. setUp gives every test a freshly resumed activity. connect rewrites
 * the shadow WifiManager's connection info, tap sends a press and a release and returns the next
 * started intent, and showAgain brings the activity back to resumed so the start button can be
 * pressed again.
 */
package com.jaldano.sdrone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;
import android.view.View;

import com.jaldano.sdrone.R;
import com.jaldano.sdrone.utils.SaveData;
import com.jaldano.sdrone.utils.SoundPlayUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private WifiManager wifiManager;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        wifiManager = (WifiManager) home.getSystemService(Context.WIFI_SERVICE);
    }

    private void connect(String ssid, int lastByte, int thirdByte) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{(byte) 192, (byte) 168, (byte) thirdByte, (byte) lastByte}));
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    private void touch(int viewId, int action) {
        // The event goes through the view's touch dispatch, not a click call, so pressed-state
        // handling runs as it would for a finger.
        home.findViewById(viewId).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** Presses and releases the view, and returns what it started, or null. */
    private Intent tap(int viewId) {
        touch(viewId, MotionEvent.ACTION_DOWN);
        touch(viewId, MotionEvent.ACTION_UP);
        // getNextStartedActivity removes the intent it returns, so each tap sees only what that
        // tap started.
        return shadowOf(home).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private void showAgain() {
        controller.pause().stop().restart().resume();
    }

    @Test
    public void helpPressesItsLightAndOpensHelp() {
        View light = home.findViewById(R.id.home_light1);
        // light1 is a separate view from the help button, so this checks that touching help also
        // presses the light.
        touch(R.id.img_main_help, MotionEvent.ACTION_DOWN);
        assertTrue(light.isPressed());
        touch(R.id.img_main_help, MotionEvent.ACTION_UP);
        assertFalse(light.isPressed());
        assertEquals(HelpActivity.class.getName(), screen(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void startPicksControlScreenByWifiAndStaysDisabledUntilShownAgain() throws Exception {
        // The tests expect third byte 1 to lead to MainFHActivity, and third byte 99 or Wi-Fi off
        // to lead to MainActivity.
        connect("drone", 7, 1);
        assertEquals(MainFHActivity.class.getName(), screen(tap(R.id.img_main_start)));
        // The start button is expected to stay disabled after a tap until showAgain runs.
        assertFalse(home.findViewById(R.id.img_main_start).isEnabled());

        showAgain();
        connect("drone", 7, 99);
        assertEquals(MainActivity.class.getName(), screen(tap(R.id.img_main_start)));

        showAgain();
        wifiManager.setWifiEnabled(false);
        assertEquals(MainActivity.class.getName(), screen(tap(R.id.img_main_start)));
    }

    @Test
    public void startPlaysSoundFourOnlyWithRingOn() throws Exception {
        connect("drone", 7, 99);
        // init does nothing if a pool already exists, so the field read below is the single pool
        // in use.
        SoundPlayUtils.init(home);
        Field field = SoundPlayUtils.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool pool = (SoundPool) field.get(null);
        // Clears anything played during setup, so only the tap counts.
        shadowOf(pool).clearPlayed();
        tap(R.id.img_main_start);
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.start));

        // Ring is saved before showAgain, so the resumed activity is expected to pick it up.
        SaveData.setRing(true);
        showAgain();
        tap(R.id.img_main_start);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.start));
    }

    @Test
    public void settingsTellsWhetherTheCameraIsFh() throws Exception {
        connect("FH_drone", 7, 1);
        Intent fh = tap(R.id.img_main_set);
        assertEquals(SettingActivity.class.getName(), screen(fh));
        // Each getBooleanExtra default is the opposite of the expected value, so a missing extra
        // fails both checks.
        assertTrue(fh.getBooleanExtra("FH", false));
        connect("drone", 7, 1);
        assertFalse(tap(R.id.img_main_set).getBooleanExtra("FH", true));
    }
}
