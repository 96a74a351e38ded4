/*
 * Tests for DBHelper, using the app's shared instance, across saved news, saved posts, history,
 * searched pages, favourites and saved videos. Add methods return 1 when a row is inserted and 0
 * when its key already exists. Lists come back most recent first. getListFavorite falls back to
 * the six most viewed codes when none is marked. The last test rebuilds the database from an older
 * schema to exercise the upgrade path.
 */
package com.calmeren.baoviet.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calmeren.baoviet.TestSupport;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.DAOVideo;
import com.calmeren.baoviet.dao.FacebookPageItem;
import com.calmeren.baoviet.dao.FacebookPageSearch;
import com.calmeren.baoviet.dao.FacebookPostItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private MainApplication app;
    private DBHelper db;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.app();
        db = app.dbHelper;
    }

    /**
     * The same id goes in the JSON and as the key argument of the add methods.
     */
    private String news(String id, String title) {
        return "{\"news_id\":\"" + id + "\",\"title\":\"" + title + "\"}";
    }

    private FacebookPostItem post(String id) {
        return app.gson.fromJson("{\"id\":\"" + id + "\",\"message\":\"Bài " + id + "\"}", FacebookPostItem.class);
    }

    /**
     * Only news_id is set, so deleteSaveTin succeeds with an object carrying just the key.
     */
    private DAONew saved(String id) {
        return app.gson.fromJson(news(id, ""), DAONew.class);
    }

    @Test
    public void storageWorksOnTheAppsDatabase() {
        assertEquals(1, db.addSaveTin(news("1", "Tin một"), "1"));
        assertEquals("Tin một", db.getListSaveTin().get(0).getTitle());
        db.deleteSaveTin(saved("1"));
        assertEquals(0, db.getListSaveTin().size());

        assertEquals(1, db.addSaveFacebook(post("p1")));
        assertEquals("Bài p1", db.getListSaveFacebook().get(0).getMessage());
        db.deleteSaveFacebook("p1");
        assertEquals(0, db.getListSaveFacebook().size());

        assertEquals(1, db.addHistory(news("n1", "Tin lịch sử"), "n1"));
        assertEquals(1, db.addHistory(post("p2")));
        // getListHistoryNew returns both news and posts, while getListHistory returns only the
        // news rows.
        assertEquals(2, db.getListHistoryNew().size());
        assertEquals(1, db.getListHistory().size());
        db.deleteHistory(post("p2"));
        assertEquals(1, db.getListHistoryNew().size());
        db.deleteAllHistory();
        assertEquals(0, db.getListHistoryNew().size());

        assertEquals(1, db.addPage(new FacebookPageSearch("", "Trang A", "100", "5000", "http://api.news.example/img/anh1.png")));
        assertTrue(db.checkPageInDb("100"));
        FacebookPageSearch page = db.getPageSearch().get(0);
        assertEquals(Arrays.asList("Trang A", "100", "5000", "http://api.news.example/img/anh1.png"),
                Arrays.asList(page.getName(), page.getId(), page.getFan_count(), page.getUrlIcon()));
        // getPageAdd wraps saved pages into one category with cat_id "1234". Each child uses the
        // page id as both id and id_page and refers back to "1234".
        FacebookPageItem favourite = db.getPageAdd();
        assertEquals("1234", favourite.getCat_id());
        FacebookPageItem.Child child = favourite.getChild().get(0);
        assertEquals(Arrays.asList("100", "Trang A", "http://api.news.example/img/anh1.png", "100", "5000", "1234"),
                Arrays.asList(child.getId(), child.getName(), child.getIcon(), child.getId_page(), child.getNumber_like(), child.getId_cat_page()));
        assertEquals(1, db.deletePage("100"));
        assertFalse(db.checkPageInDb("100"));

        db.addFavorite("a");
        db.addFavorite("a");
        // Adding the same code twice increments count_view to 2 while status stays 0.
        Cursor cursor = db.getData("favorite", new String[]{"count_view", "status"}, null);
        cursor.moveToFirst();
        assertEquals(2, cursor.getInt(0));
        assertEquals(0, cursor.getInt(1));
        cursor.close();
        // Marking "b", which was never added, still makes it listed. Once a code is marked, only
        // marked codes are returned, so "a" drops out.
        db.changeStatusFavorite("b", 1);
        assertEquals(Arrays.asList("b"), db.getListFavorite());
        assertEquals(Arrays.asList("b"), db.getListFavorite(true));
    }

    @Test
    public void duplicatesGiveZeroAndAreNotStored() {
        db.addSaveTin(news("1", "Tin một"), "1");
        // The duplicate is rejected and the first title is kept.
        assertEquals(0, db.addSaveTin(news("1", "Tin khác"), "1"));
        assertEquals("Tin một", db.getListSaveTin().get(0).getTitle());
        assertEquals(1, db.getListSaveTin().size());

        db.addSaveFacebook(post("p1"));
        assertEquals(0, db.addSaveFacebook(post("p1")));
        assertEquals(1, db.getListSaveFacebook().size());

        db.addHistory(news("x", "Tin"), "x");
        // History keys are shared by news and posts, so post "x" collides with news "x".
        assertEquals(0, db.addHistory(post("x")));
        assertEquals(1, db.getListHistoryNew().size());

        db.addPage(new FacebookPageSearch("", "Trang A", "100", "1", ""));
        assertEquals(0, db.addPage(new FacebookPageSearch("", "Trang B", "100", "2", "")));
        assertEquals(1, db.getPageSearch().size());
    }

    @Test
    public void listsComeNewestFirst() {
        db.addSaveTin(news("1", "Cũ"), "1");
        db.addSaveTin(news("2", "Mới"), "2");
        assertEquals("Mới", db.getListSaveTin().get(0).getTitle());

        db.addHistory(news("n1", "Tin"), "n1");
        db.addHistory(post("p1"));
        db.addHistory(news("n2", "Tin mới"), "n2");
        ArrayList<Object> history = db.getListHistoryNew();
        assertEquals("n2", ((DAONew) history.get(0)).getNews_id());
        assertEquals("p1", ((FacebookPostItem) history.get(1)).getId());
        assertEquals("n1", ((DAONew) history.get(2)).getNews_id());
        assertEquals("n2", db.getListHistory().get(0).getNews_id());

        db.addPage(new FacebookPageSearch("", "Trang A", "100", "1", ""));
        db.addPage(new FacebookPageSearch("", "Trang B", "200", "2", ""));
        assertEquals("200", db.getPageSearch().get(0).getId());
    }

    @Test
    public void favouritesFallBackToTheSixMostViewed() {
        String[] codes = {"c1", "c3", "c9", "c4", "c7", "c2", "c8"};
        // Each code is added as many times as its number: counts 1, 3, 9, 4, 7, 2 and 8. The six
        // highest, in descending order, are c9, c8, c7, c4, c3 and c2, so c1 is left out.
        for (String code : codes)
            for (int i = 0; i < Integer.parseInt(code.substring(1)); i++)
                db.addFavorite(code);
        assertEquals(Arrays.asList("c9", "c8", "c7", "c4", "c3", "c2"), db.getListFavorite());
        // No code is marked yet, so the marked-only list is empty.
        assertEquals(0, db.getListFavorite(true).size());

        db.changeStatusFavorite("c1", 1);
        // After one code is marked, the fallback no longer applies and only the marked code is
        // returned.
        assertEquals(Arrays.asList("c1"), db.getListFavorite());
    }

    @Test
    public void savedVideoWhoseFileIsGoneIsPruned() throws Exception {
        File kept = File.createTempFile("video", ".mp4");
        db.addSaveVideo("{\"vod_id\":\"v1\",\"path\":\"" + kept.getPath() + "\"}", "v1");
        db.addSaveVideo("{\"vod_id\":\"v2\",\"path\":\"/no/such/video.mp4\"}", "v2");
        // The missing file's entry is dropped from the list and also deleted from the table, as
        // the raw count of 1 shows.
        ArrayList<DAOVideo> videos = db.getListSaveVideo();
        assertEquals(1, videos.size());
        assertEquals("v1", videos.get(0).getVod_id());
        Cursor cursor = db.getData("SELECT * FROM save_video");
        assertEquals(1, cursor.getCount());
        cursor.close();
    }

    @Test
    public void upgradeCreatesTheNewerTablesOnce() throws Exception {
        // Closes the helper, drops the three tables, and records version 11 in the package-named
        // preferences, simulating an install from before those tables existed.
        db.close();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(app.getDatabasePath("baoviet.db").getPath(), null, 0);
        for (String table : new String[]{"facebookpage", "save_facebook_post", "history_new"})
            old.execSQL("DROP TABLE " + table);
        old.close();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putInt("version", 11).commit();

        DBHelper upgraded = new DBHelper(app);
        // createDataBase must recreate the dropped tables, so inserts into all three succeed.
        upgraded.createDataBase();
        assertEquals(1, upgraded.addHistory(news("n1", "Tin"), "n1"));
        assertEquals(1, upgraded.addSaveFacebook(post("p1")));
        assertEquals(1, upgraded.addPage(new FacebookPageSearch("", "Trang", "1", "1", "")));
        upgraded.close();

        // A second helper must find the upgrade done and keep the history row, rather than
        // recreating the tables and losing it.
        DBHelper again = new DBHelper(app);
        again.createDataBase();
        again.openDataBase();
        assertEquals(1, again.getListHistory().size());
        again.close();
    }
}
