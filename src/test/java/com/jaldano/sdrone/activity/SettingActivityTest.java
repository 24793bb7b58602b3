/*
 * Opens SettingActivity with or without the FH extra and checks its switches, reset row, SD card
 * line and back button. Values are checked against the flydv009 preferences file and the static
 * card state that RTDeviceCmdUtils holds. The card state is set with insertCard, insertWrongCard
 * or removeCard before a screen opens. Card results arrive as messages posted to the main looper,
 * so tests idle that looper or advance its clock before reading the card line or the latest toast.
 */
package com.jaldano.sdrone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.jaldano.sdrone.R;
import com.jaldano.sdrone.utils.SaveData;
import com.runtop.sdk.RTDeviceCmdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The file is opened directly so the test can write view720p, which SaveData cannot set, and
     * read the ints, which SaveData cannot get; mode 0 equals MODE_PRIVATE.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("flydv009", 0);

    private static ActivityController<SettingActivity> open(boolean fh) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("FH", fh);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup();
    }

    private static String cardLine(SettingActivity settings) {
        // tv_tfInfo holds the card line, for example "12.80 GB/32.00 GB".
        return ((TextView) settings.findViewById(R.id.tv_tfInfo)).getText().toString();
    }

    @Test
    public void showsSavedSwitchesAndVersion() {
        SaveData.setAutoSave(true);
        SaveData.setRing(true);
        preferences.edit().putBoolean("view720p", true).apply();
        SettingActivity settings = open(false).get();
        assertTrue(((Switch) settings.findViewById(R.id.swc_save)).isChecked());
        // Right hand is never stored here, so its switch is expected off from the false default.
        assertFalse(((Switch) settings.findViewById(R.id.swc_right_hand)).isChecked());
        assertTrue(((Switch) settings.findViewById(R.id.swc_720p)).isChecked());
        assertTrue(((Switch) settings.findViewById(R.id.swc_ring)).isChecked());
        assertEquals("V1.0", ((TextView) settings.findViewById(R.id.tv_appVersion)).getText().toString());
    }

    @Test
    public void switchesAndTheirRowsSaveTheSetting() {
        SettingActivity settings = open(false).get();
        settings.findViewById(R.id.swc_save).performClick();
        assertTrue(SaveData.getAutoSave());
        // A row click toggles the same setting as its switch: this second click turns auto-save
        // from true back to false.
        settings.findViewById(R.id.ll_save).performClick();
        assertFalse(SaveData.getAutoSave());
        settings.findViewById(R.id.ll_right_hand).performClick();
        assertTrue(SaveData.getRightHand());
        settings.findViewById(R.id.ll_ring).performClick();
        // A newly built HomeActivity is expected to read ring from preferences into isRing.
        assertTrue(Robolectric.buildActivity(HomeActivity.class).setup().get().isRing);
        settings.findViewById(R.id.swc_ring).performClick();
        assertFalse(SaveData.getRing());
    }

    @Test
    public void resetStoresHalfTheTrimSpansAndSpeed30() {
        open(false).get().findViewById(R.id.ll_reset).performClick();
        // The expected values are half of each ControlUtil span, rounded up: 9 gives 5, 20 gives
        // 10 and 15 gives 8.
        assertEquals(5, preferences.getInt("csbhLR", -1));
        assertEquals(10, preferences.getInt("csbhUD", -1));
        assertEquals(8, preferences.getInt("csbhSP", -1));
        assertEquals(30, preferences.getInt("speed", -1));
        assertEquals("Reset to default", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardLineFormatAndCardErrors() {
        // insertCard takes the total size first, then the used size: a 32 GB card with 12.8 GB
        // used.
        RTDeviceCmdUtils.insertCard(32, 12.8);
        SettingActivity settings = open(false).get();
        assertEquals("12.80 GB/32.00 GB", cardLine(settings));
        settings.findViewById(R.id.tf_format).performClick();
        // Formatting sets the used size to 0, and the refreshed line arrives in a posted message,
        // so the looper has to run before it can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.00 GB/32.00 GB", cardLine(settings));
        RTDeviceCmdUtils.removeCard();
        // Card state is static, so removing the card changes what the next opened screen reports,
        // here as a toast.
        open(false);
        assertEquals("Please insert an SD card", ShadowToast.getTextOfLatestToast());
        RTDeviceCmdUtils.insertWrongCard();
        open(false);
        assertEquals("Wrong SD card type", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fhCameraIsNeitherAskedNorFormatted() {
        RTDeviceCmdUtils.insertCard(32, 12.8);
        SettingActivity settings = open(true).get();
        // With a valid card inserted, the FH screen is expected to stay silent for 900 ms and to
        // show "SD card not found" by 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("SD card not found", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.tf_format).performClick();
        assertEquals("Format failed", ShadowToast.getTextOfLatestToast());
        assertEquals("", cardLine(settings));
        // A failed format on the FH screen must leave the card untouched, so 12.8 GB is still
        // used.
        assertEquals(12.8, new RTDeviceCmdUtils().getUsedGB(), 0);
    }

    @Test
    public void backClosesAndNoCallbackReachesTheClosedScreen() {
        RTDeviceCmdUtils.insertCard(32, 12.8);
        ActivityController<SettingActivity> controller = open(false);
        SettingActivity settings = controller.get();
        // The format click queues a refresh; the screen is destroyed before the looper runs, and
        // the unchanged line shows that the refresh never reached the closed screen.
        settings.findViewById(R.id.tf_format).performClick();
        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12.80 GB/32.00 GB", cardLine(settings));
    }
}
