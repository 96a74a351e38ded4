/*
 * Robolectric tests for the saved-items, history, image and related-news adapters, run inside a
 * live DetailNew activity. Each test seeds rows through app.dbHelper, builds an adapter, and
 * attaches it to a ListView or ViewPager hosted by the activity. It then asserts on the row
 * ViewHolders or fragment views that the adapter produces. Post ages are given in seconds before
 * now, so the relative-time labels the tests expect stay stable from run to run.
 */
package com.calmeren.baoviet.adapter;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.calmeren.baoviet.TestSupport;
import com.calmeren.baoviet.activity.DetailNew;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.BoxBody;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.FacebookPostItem;
import com.calmeren.baoviet.fragment.Image;
import com.calmeren.docbao.baomoi24h.R;
import com.daimajia.swipe.SwipeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SavedItemsTest {
    private MainApplication app;
    private DetailNew host;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.app();
        host = Robolectric.buildActivity(DetailNew.class).setup().get();
    }

    /**
     * Makes the ListView the activity's content before attaching the adapter, so rows built with
     * this list as parent sit in a real view hierarchy.
     */
    private ListView list(android.widget.BaseAdapter adapter) {
        ListView listView = new ListView(host);
        host.setContentView(listView);
        listView.setAdapter(adapter);
        return listView;
    }

    /**
     * Builds the post through the app's Gson, so the JSON keys must match the model's mapped field
     * names. created_time is epoch seconds minus ageSeconds; for example, 7200 gives a post two
     * hours old, which the rows render as "2 giờ trước". from.name is fixed, so every expected
     * description starts with "Tin nóng - ".
     */
    private FacebookPostItem post(String id, String name, String message, long ageSeconds) {
        return app.gson.fromJson("{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"message\":\"" + message
                + "\",\"created_time\":\"" + (System.currentTimeMillis() / 1000 - ageSeconds) + "\",\"from\":{\"name\":\"Tin nóng\"}}",
                FacebookPostItem.class);
    }

    @Test
    public void savedTabsListTheSavedItems() throws Exception {
        // Seeds one news item, two videos and one post; of the videos, only v1 points at a file
        // that exists.
        app.dbHelper.addSaveTin("{\"news_id\":\"1\",\"title\":\"Tin đã lưu\"}", "1");
        File video = File.createTempFile("video", ".mp4");
        app.dbHelper.addSaveVideo("{\"vod_id\":\"v1\",\"path\":\"" + video.getPath() + "\"}", "v1");
        app.dbHelper.addSaveVideo("{\"vod_id\":\"v2\",\"path\":\"/no/such/video.mp4\"}", "v2");
        app.dbHelper.addSaveFacebook(post("p1", "Bài đã lưu", "", 60));

        ViewPagerSave adapter = new ViewPagerSave(host.getSupportFragmentManager(), host);
        // Selecting the middle page makes the pager create all three tabs, since each neighbour of
        // the current page is kept.
        TestSupport.pager(host, adapter).setCurrentItem(1);
        assertEquals(Arrays.asList("Tin tức", "Video", "Facebook"),
                Arrays.asList(adapter.getPageTitle(0), adapter.getPageTitle(1), adapter.getPageTitle(2)));
        TestSupport.waitFor(() -> adapter.getItem(2).getView() != null);
        // getItem must hand back the same fragment each time, or the views read below would not be
        // the ones the pager shows.
        assertSame(adapter.getItem(2), adapter.getItem(2));

        ListView news = (ListView) adapter.getItem(0).getView();
        assertEquals(1, news.getCount());
        assertEquals("Tin đã lưu", news.getItemAtPosition(0));
        ListView videos = (ListView) adapter.getItem(1).getView();
        assertEquals(1, videos.getCount());
        // The video whose file is missing is left out, so the tab lists only the temp file's path.
        assertEquals(video.getPath(), videos.getItemAtPosition(0));
        ListView posts = (ListView) adapter.getItem(2).getView();
        // The row is built directly through getView with no convertView, and its fields are read
        // through the ViewHolder stored as the tag.
        ViewPagerSaveFacebook.ViewHolder row = (ViewPagerSaveFacebook.ViewHolder) posts.getAdapter().getView(0, null, posts).getTag();
        assertEquals("Bài đã lưu", row.tvTitle.getText().toString());
    }

    @Test
    public void savedPostRowsFallBackDeleteAndOpen() {
        // p1 has an empty name and is 2 minutes old; p2 has a name and is 2 hours old.
        app.dbHelper.addSaveFacebook(post("p1", "", "Chỉ có nội dung", 120));
        app.dbHelper.addSaveFacebook(post("p2", "Có tên", "Nội dung", 7200));
        ViewPagerSaveFacebook adapter = new ViewPagerSaveFacebook(host);
        ListView listView = list(adapter);

        View first = adapter.getView(0, null, listView);
        ViewPagerSaveFacebook.ViewHolder newest = (ViewPagerSaveFacebook.ViewHolder) first.getTag();
        // Position 0 is p2, the last one saved, even though its post is older: rows follow save
        // order, not created_time.
        assertEquals("Có tên", newest.tvTitle.getText().toString());
        assertEquals("Tin nóng - 2 giờ trước", newest.tvDes.getText().toString());
        ViewPagerSaveFacebook.ViewHolder older = (ViewPagerSaveFacebook.ViewHolder) adapter.getView(1, null, listView).getTag();
        // With an empty name, the title falls back to the message.
        assertEquals("Chỉ có nội dung", older.tvTitle.getText().toString());
        assertEquals("Tin nóng - 2 phút trước", older.tvDes.getText().toString());

        // Gives the row a real size so the SwipeLayout has a width to open across when delete mode
        // swipes it.
        first.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        first.layout(0, 0, 480, 160);
        // changeDelete toggles delete mode: after the first call, rebinding opens the swipe, and
        // after the second it closes again.
        adapter.changeDelete();
        // the recycled row held a picture; the post it now binds has none
        newest.iv.setImageDrawable(new ColorDrawable(Color.RED));
        // Rebinding the recycled row must clear the ImageView, because p2 has no picture.
        adapter.getView(0, first, listView);
        assertNull(newest.iv.getDrawable());
        swipeUntil(newest.swItem, SwipeLayout.Status.Open);
        adapter.changeDelete();
        adapter.getView(0, first, listView);
        swipeUntil(newest.swItem, SwipeLayout.Status.Close);

        // Deleting from the row removes p2 from both the adapter and the saved table, leaving only
        // p1.
        newest.llBottom.performClick();
        assertEquals(1, adapter.getCount());
        assertEquals("p1", adapter.getList().get(0).getId());
        assertEquals(1, app.dbHelper.getListSaveFacebook().size());
    }

    /**
     * Each poll calls computeScroll itself so the settle animation keeps advancing. A timeout or
     * other failure is rethrown as an AssertionError, so callers need no throws clause.
     */
    private static void swipeUntil(SwipeLayout swipe, SwipeLayout.Status status) {
        try {
            TestSupport.waitFor(() -> {
                swipe.computeScroll();
                return swipe.getOpenStatus() == status;
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void historyRowsMixNewsAndPostsNewestFirst() {
        long now = System.currentTimeMillis() / 1000;
        // the publisher's clock is 7 hours ahead; the news came out 3 hours ago
        app.dbHelper.addHistory("{\"news_id\":\"n1\",\"title\":\"Tin A\",\"publisherName\":\"Báo A\",\"timezone\":7,\"date\":\""
                + (now + 4 * 3600 - 5) + "\"}", "n1");
        app.dbHelper.addHistory(post("p1", "", "Bài không tên", 600));
        ViewPagerHistory adapter = new ViewPagerHistory(host);
        ListView listView = list(adapter);

        // The post was added to history last, so it comes first.
        ViewPagerHistory.ViewHolder postRow = (ViewPagerHistory.ViewHolder) adapter.getView(0, null, listView).getTag();
        assertEquals("Bài không tên", postRow.tvTitle.getText().toString());
        assertEquals("Tin nóng - 10 phút trước", postRow.tvDes.getText().toString());
        ViewPagerHistory.ViewHolder newsRow = (ViewPagerHistory.ViewHolder) adapter.getView(1, null, listView).getTag();
        assertEquals("Tin A", newsRow.tvTitle.getText().toString());
        assertEquals("Báo A - 3 giờ trước", newsRow.tvDes.getText().toString());

        // Deleting the news row leaves only the post in the adapter.
        newsRow.llBottom.performClick();
        assertEquals(1, adapter.getCount());
        assertTrue(adapter.getList().get(0) instanceof FacebookPostItem);
    }

    @Test
    public void imagePagesLoadTheirUrls() throws Exception {
        MockWebServer server = new MockWebServer();
        // The server returns one real PNG; the second URL is empty and should never be requested.
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(Files.readAllBytes(new File("src/main/res/drawable/ic_share_grey_24dp.png").toPath()))));
        server.start();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(server.url("/anh.png").toString(), ""));
        ViewPager pager = TestSupport.pager(host, new ViewPagerImageFacebook(host.getSupportFragmentManager(), urls));
        TestSupport.waitFor(() -> pager.getChildCount() == 2);
        TestSupport.waitFor(() -> loaded(pager.getChildAt(0)) || loaded(pager.getChildAt(1)));
        // Whichever page did not load is taken as the empty-URL page. It must keep its placeholder
        // bitmap, and the server must have seen exactly one request.
        View empty = pager.getChildAt(loaded(pager.getChildAt(0)) ? 1 : 0);
        assertFalse(loaded(empty));
        assertNotNull(((BitmapDrawable) ((ImageView) empty.findViewById(R.id.fragment_image_pb)).getDrawable()).getBitmap());
        assertEquals(1, server.getRequestCount());
        server.shutdown();

        BoxBody box = new BoxBody();
        box.setContent("http://api.news.example/img/anh1.png");
        // Image.newInstance stores the box's content under the "url_image" argument.
        assertEquals(box.getContent(), Image.newInstance(box).getArguments().getString("url_image"));
    }

    /**
     * A page counts as loaded when the main ImageView has a drawable and the placeholder's
     * BitmapDrawable no longer holds a bitmap. The cast assumes the placeholder is a
     * BitmapDrawable.
     */
    private static boolean loaded(View page) {
        BitmapDrawable loading = (BitmapDrawable) ((ImageView) page.findViewById(R.id.fragment_image_pb)).getDrawable();
        return ((ImageView) page.findViewById(R.id.fragment_image_iv)).getDrawable() != null && loading.getBitmap() == null;
    }

    @Test
    public void detailPagerCountFollowsTheRelatedNews() {
        ViewPagerDetailNew adapter = new ViewPagerDetailNew(host.getSupportFragmentManager(), host);
        // The count follows app.getListLienQuan() live: adding an item changes it without any
        // notify call.
        assertEquals(0, adapter.getCount());
        app.getListLienQuan().add(new DAONew());
        assertEquals(1, adapter.getCount());
    }
}
