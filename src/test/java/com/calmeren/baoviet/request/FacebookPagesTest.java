/*
 * Tests for FacebookPages, which fetches the page categories and writes the raw response to
 * files/txt/page.json. It returns the parsed list, along with the caller's tag, through the
 * callback. When the fetch fails it falls back to that cache, and with no cache it returns an
 * empty list. The dispatcher serves stubs/api files by path and answers 500 otherwise. The first
 * test also feeds one category's children into ViewPagerHomeFacebook to check that each tab loads
 * its own posts.
 */
package com.calmeren.baoviet.request;

import android.widget.ListView;

import com.alnolor.base.utils.BaseUtils;
import com.calmeren.baoviet.TestSupport;
import com.calmeren.baoviet.activity.DetailNew;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.adapter.ViewPagerHomeFacebook;
import com.calmeren.baoviet.dao.FacebookPageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class FacebookPagesTest {
    private final MockWebServer server = new MockWebServer();
    private MainApplication app;
    private File cache;
    private ArrayList<FacebookPageItem> pages;
    private String value;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.app();
        cache = new File(app.getFilesDir(), "txt/page.json");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                File file = new File("stubs/api" + request.getPath());
                return file.isFile() ? new MockResponse().setBody(BaseUtils.readTxtFile(file)) : new MockResponse().setResponseCode(500);
            }
        });
        server.start();
        TestSupport.route(app, server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * pages is reset so the wait sees only this call's callback; the tag passed in comes back as
     * value.
     */
    private void fetch(String tag) throws Exception {
        pages = null;
        new FacebookPages(app, new FacebookPages.CallBackRequest() {
            @Override
            public void onDone(ArrayList<FacebookPageItem> list, String v) {
                pages = list;
                value = v;
            }
        }, tag).execute();
        TestSupport.waitFor(() -> pages != null);
    }

    @Test
    public void pagesReachTheCallbackAndTheirTabsListThePosts() throws Exception {
        fetch("home");
        assertEquals("home", value);
        assertEquals(2, pages.size());
        assertEquals("Tin tức", pages.get(0).getCat_name());
        assertEquals(2, pages.get(0).getChild().size());
        assertEquals("2001", pages.get(0).getChild().get(0).getId_page());
        // The cache file must match the stub response exactly.
        assertEquals(BaseUtils.readTxtFile(new File("stubs/api/get_page.php")), BaseUtils.readTxtFile(cache));

        DetailNew host = Robolectric.buildActivity(DetailNew.class).setup().get();
        ViewPagerHomeFacebook adapter = new ViewPagerHomeFacebook(host.getSupportFragmentManager(), pages.get(0).getChild());
        TestSupport.pager(host, adapter);
        assertEquals(2, adapter.getCount());
        assertEquals("Thời sự", adapter.getPageTitle(1));
        // getItemAt returns the fragment the adapter keeps, the same one getItem gives the pager.
        assertSame(adapter.getItemAt(0), adapter.getItem(0));

        // The second tab is created as the neighbour of the first; the wait ensures its view
        // exists before it is read.
        TestSupport.waitFor(() -> adapter.getItemAt(1).getView() != null);
        ListView posts = (ListView) adapter.getItemAt(0).getView();
        // Posts load asynchronously, so each list is polled until it reaches its expected size.
        TestSupport.waitFor(() -> posts.getCount() == 2);
        assertEquals("Mưa lớn ở miền Trung", posts.getItemAtPosition(0));
        assertEquals("Cập nhật tình hình giao thông sáng nay.", posts.getItemAtPosition(1));
        ListView otherPosts = (ListView) adapter.getItemAt(1).getView();
        TestSupport.waitFor(() -> otherPosts.getCount() == 1);
        assertEquals("Quốc hội họp phiên cuối năm", otherPosts.getItemAtPosition(0));
    }

    @Test
    public void failedFetchFallsBackToTheCacheElseNothing() throws Exception {
        // Every request now fails, which forces the fallback paths.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        // Seeds a cache holding one category, so the result can only come from the cache.
        BaseUtils.writeTxtFile(cache, "[{\"cat_id\":\"9\",\"cat_name\":\"Đã lưu\",\"child\":[]}]");
        fetch("cache");
        assertEquals("cache", value);
        assertEquals(1, pages.size());
        assertEquals("Đã lưu", pages.get(0).getCat_name());

        cache.delete();
        fetch("none");
        assertEquals("none", value);
        // With no cache, the callback still fires, with an empty list rather than null.
        assertEquals(0, pages.size());
    }
}
