/*
 * Reads and writes named boolean and int settings in one SharedPreferences file kept in a static
 * field. init must run before any getter or setter, because each one dereferences that field.
 * Setters use apply, so a following getter sees the new value at once while the disk write
 * finishes later. Booleans that were never stored read as false.
 */
package com.jaldano.sdrone.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, in the preferences file that MyApp names.
 */
public class SaveData {
    private static SharedPreferences preferences;

    /**
     * MODE_PRIVATE limits the file to this app; calling init again swaps the file that all later
     * calls use.
     */
    public static void init(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getAutoSave() {
        return preferences.getBoolean("autoSave", false);
    }

    public static void setAutoSave(boolean autoSave) {
        preferences.edit().putBoolean("autoSave", autoSave).apply();
    }

    public static boolean getRightHand() {
        return preferences.getBoolean("rightHand", false);
    }

    public static void setRightHand(boolean rightHand) {
        preferences.edit().putBoolean("rightHand", rightHand).apply();
    }

    public static boolean getRing() {
        return preferences.getBoolean("ring", false);
    }

    public static void setRing(boolean ring) {
        preferences.edit().putBoolean("ring", ring).apply();
    }

    public static boolean getView720p() {
        return preferences.getBoolean("view720p", false);
    }

    /**
     * The int settings have no getters here, so tests read csbhLR, csbhUD, csbhSP and speed
     * straight from the preferences file.
     */
    public static void setCsbhLR(int value) {
        preferences.edit().putInt("csbhLR", value).apply();
    }

    public static void setCsbhUD(int value) {
        preferences.edit().putInt("csbhUD", value).apply();
    }

    public static void setCsbhSP(int value) {
        preferences.edit().putInt("csbhSP", value).apply();
    }

    public static void setSpeed(int speed) {
        preferences.edit().putInt("speed", speed).apply();
    }
}
