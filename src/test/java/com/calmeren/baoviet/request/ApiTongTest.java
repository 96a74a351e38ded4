/*
 * Tests for ApiTong, which fetches the config JSON, then downloads the script and data files named
 * in it. It writes each of these under files/txt and records the script and data versions in
 * preferences. The dispatcher serves the three paths, and TestSupport.route sends the app's
 * requests, including CONFIG's absolute URLs, to the mock server, so matching is by path only.
 * configFails turns the config path into a 500 to exercise the fallbacks, and load runs one
 * request and waits for either callback.
 */
package com.calmeren.baoviet.request;

import com.alnolor.base.utils.BaseUtils;
import com.calmeren.baoviet.TestSupport;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ApiTongTest {
    /**
     * js_version 3 and data_source_version 2 are the values the tests expect stored, and
     * sameVersions seeds preferences with them.
     */
    private static final String CONFIG = "{\"theme\":{\"detail_page_dark\":{\"background\":\"#101010\",\"foreground\":\"#303030\","
            + "\"content\":{\"color\":\"#F0F0F0\",\"font_size\":\"21\"}}},\"js_version\":3,"
            + "\"js_web_url\":\"http://api.news.example/js/baoviet.js\",\"data_source_version\":2,"
            + "\"data_source_src\":\"http://api.news.example/data/data.txt\"}";

    private final MockWebServer server = new MockWebServer();
    private MainApplication app;
    private File txt;
    private String result;
    private boolean configFails;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.app();
        txt = new File(app.getFilesDir(), "txt");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/api_tong/1/baomoi24h":
                        return configFails ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(CONFIG);
                    case "/js/baoviet.js":
                        return new MockResponse().setBody("function f(json) { return json; }");
                    case "/data/data.txt":
                        return new MockResponse().setBody("{\"version\":2}");
                }
                // Any other path gets a 404, so an unexpected request shows up as a failed
                // download rather than a hang.
                return new MockResponse().setResponseCode(404);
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
     * result must be null before each call, because waitFor stops on any non-null value; the
     * second load in serverError resets it first.
     */
    private void load() throws Exception {
        new ApiTong(app, new ApiTong.CallBackRequest() {
            @Override
            public void onDone() {
                result = "done";
            }

            @Override
            public void onError() {
                result = "error";
            }
        }).execute();
        TestSupport.waitFor(() -> result != null);
    }

    @Test
    public void loadsConfigScriptAndData() throws Exception {
        // The stored light/dark preference (false) is expected to come back through the parsed
        // theme's isLightOrDark.
        app.editor.putBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, false).commit();
        load();

        assertEquals("done", result);
        // The config request is the first one the server sees.
        assertEquals("/api_tong/1/baomoi24h", server.takeRequest().getPath());
        assertEquals(3, app.getDaoResponse().getJs_version());
        assertFalse(app.getDaoResponse().getTheme().isLightOrDark());
        assertEquals("#101010", app.getDaoResponse().getTheme().getDetail_pageItem().getBackground());
        assertEquals(CONFIG, BaseUtils.readTxtFile(new File(txt, "apitong.json")));
        assertEquals("function f(json) { return json; }", BaseUtils.readTxtFile(new File(txt, "js.js")));
        assertEquals("{\"version\":2}", BaseUtils.readTxtFile(new File(txt, "data.txt")));
        assertEquals(3, app.pref.getInt(Constant.PREF_KEY_JS_VERSION, 0));
        assertEquals(2, app.pref.getInt(Constant.PREF_KEY_DATA_VERSION, 0));
    }

    @Test
    public void serverErrorUsesTheCacheElseTheDefault() throws Exception {
        configFails = true;
        // The cached copy carries js_version 5 instead of 3, so seeing 5 proves the cache was used
        // and not the defaults.
        BaseUtils.writeTxtFile(new File(txt, "apitong.json"), CONFIG.replace("\"js_version\":3", "\"js_version\":5"));
        load();
        assertEquals(5, app.getDaoResponse().getJs_version());
        assertEquals(5, app.pref.getInt(Constant.PREF_KEY_JS_VERSION, 0));

        new File(txt, "apitong.json").delete();
        result = null;
        load();
        // With no cache either, the built-in default applies: js_version 0 and content font size
        // "19".
        assertEquals(0, app.getDaoResponse().getJs_version());
        assertEquals("19", app.getDaoResponse().getTheme().getDetail_pageItem().getContent().getFont_size());
        // parseColor throws on a malformed string, so this checks that the default background is a
        // valid color.
        android.graphics.Color.parseColor(app.getDaoResponse().getTheme().getDetail_pageItem().getBackground());
    }

    @Test
    public void sameVersionsDownloadNothingAndNoDataIsAnError() throws Exception {
        // Stored versions already match CONFIG, so neither file is downloaded. With data.txt
        // deleted and nothing downloaded, the load reports an error.
        app.editor.putInt(Constant.PREF_KEY_JS_VERSION, 3).putInt(Constant.PREF_KEY_DATA_VERSION, 2).commit();
        new File(txt, "data.txt").delete();
        load();

        assertEquals(1, server.getRequestCount());
        assertFalse(new File(txt, "js.js").exists());
        assertEquals("error", result);
    }
}
