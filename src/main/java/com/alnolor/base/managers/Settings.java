/*
 * Static wrapper over the app's default SharedPreferences for a launch time, a country code, an
 * install date and three timestamps. init must run first, because pref and editor stay null until
 * then and every accessor dereferences them. All writes share one editor and call apply(). The
 * country and install date are write-once: later setters keep the first stored value.
 */
package com.alnolor.base.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class Settings {

    /**
     * Process-wide handles; editor is created once in init and reused for every put, so edits from
     * any caller go through the same instance.
     */
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;

    public static final String KEY_TIME_START_APP = "pref_key_time_start_app";
    public static final String KEY_COUNTRY = "pref_key_country";
    public static final String KEY_DATE_INSTALL = "pref_key_date_install";
    public static final String KEY_TIME_SHOW_UPDATE = "pref_key_time_show_update";
    public static final String KEY_ADS_TIME_CLICK_POPUP = "pref_key_ads_time_click_popup";
    public static final String KEY_ADS_TIME_SHOW_POPUP = "pref_key_ads_time_show_popup";

    public static void init(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
    }

    public static boolean getBoolean(String Key, boolean value) {
        return pref.getBoolean(Key, value);
    }

    /**
     * Each put method writes one key and calls apply(), which updates the in-memory values at once
     * and persists in the background without reporting failure.
     */
    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public static void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns 0 when no start time is stored; the timestamp getters below use the same default.
     */
    public static long getTimeStartApp() {
        return pref.getLong(KEY_TIME_START_APP, 0);
    }

    public static void setTimeStartApp(long value) {
        putLong(KEY_TIME_START_APP, value);
    }

    public static String getCountry() {
        return pref.getString(KEY_COUNTRY, "VN");
    }

    public static void setCountry(String country) {
        // Reading with an empty default lets an empty result mean "never stored"; once a non-empty
        // country is saved, later calls leave it unchanged.
        String oldCountry = pref.getString(KEY_COUNTRY, "");
        if (oldCountry.equals("")) {
            putString(KEY_COUNTRY, country);
        }
    }

    public static void setDateInstall() {
        String date = pref.getString(KEY_DATE_INSTALL, "");
        if (date.equals("")) {
            // Calendar.MONTH is zero-based, hence the +1; month index 0 with day 7 yields
            // "<year>-01-07".
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month =  c.get(Calendar.MONTH);
            int day =  c.get(Calendar.DAY_OF_MONTH);
            date = year + "-" + standardNumber(month + 1) + "-" + standardNumber(day);
            putString(KEY_DATE_INSTALL, date);
        }
    }

    /**
     * Pads values up to 9 with one leading zero, so 7 becomes "07" while 12 stays "12"; the only
     * caller passes months 1 to 12 and days 1 to 31.
     */
    private static String standardNumber(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /**
     * Records today's date on the first read if none exists, then reads again; apply() updates
     * memory immediately, so the second read sees the new value.
     */
    public static String getDateInstall() {
        String date = pref.getString(KEY_DATE_INSTALL, "");
        if (date.equals("")) {
            setDateInstall();
        }
        return pref.getString(KEY_DATE_INSTALL, "");
    }

    public static long getTimeShowUpdate() {
        return pref.getLong(KEY_TIME_SHOW_UPDATE, 0L);
    }

    public static void setTimeShowUpdate(long timeShowUpdate) {
        putLong(KEY_TIME_SHOW_UPDATE, timeShowUpdate);
    }

    public static long getTimeClickPopup() {
        return pref.getLong(KEY_ADS_TIME_CLICK_POPUP, 0L);
    }

    public static void setTimeClickPopup(long timeClickPopup) {
        putLong(KEY_ADS_TIME_CLICK_POPUP, timeClickPopup);
    }

    public static long getTimeShowPopup() {
        return pref.getLong(KEY_ADS_TIME_SHOW_POPUP, 0L);
    }

    public static void setTimeShowPopup(long timeShowPopup) {
        putLong(KEY_ADS_TIME_SHOW_POPUP, timeShowPopup);
    }
}
