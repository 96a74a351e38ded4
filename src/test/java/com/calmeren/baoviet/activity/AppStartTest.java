/*
 * Checks the app's start as a whole. The manifest's launcher is DetailNew, which builds with its
 * help panel and progress view. The database has all six app tables, the bundled database was
 * copied into the app's database folder, the default theme is light, and the start logged the
 * config URL.
 */
package com.calmeren.baoviet.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.calmeren.baoviet.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromItsManifest() throws Exception {
        // TestSupport.app returns only after the start-up config load has ended, so its log line
        // is already recorded.
        MainApplication app = TestSupport.app();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(DetailNew.class.getName(), intent.getComponent().getClassName());

        DetailNew detail = Robolectric.buildActivity(DetailNew.class, intent).setup().get();
        assertNotNull(detail.rlHelp);
        assertNotNull(detail.pb);

        Cursor cursor = app.dbHelper.getData("SELECT name FROM sqlite_master WHERE type = 'table'");
        int tables = 0;
        // matches needs the whole name to equal one of the alternatives, so each of the six app
        // tables counts once and every other table is ignored.
        while (cursor.moveToNext())
            if (cursor.getString(0).matches("save_tin|save_video|favorite|facebookpage|save_facebook_post|history_new"))
                tables++;
        cursor.close();
        assertEquals(6, tables);
        // the asset was copied into the app's own database folder
        SQLiteDatabase copied = SQLiteDatabase.openDatabase(app.getDatabasePath("baoviet.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, DatabaseUtils.queryNumEntries(copied, "sqlite_master", "name = 'favorite'"));
        copied.close();
        // A fresh test app has no theme preference stored, so the config keeps its default light
        // flag.
        assertTrue(app.getDaoResponse().getTheme().isLightOrDark());
        // the start set the config load going, with the version code and the app's code
        boolean configAsked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("baoviet"))
            configAsked |= item.msg.equals("api tong: http://api.news.example/api_tong/1/baomoi24h");
        assertTrue(configAsked);
    }
}
