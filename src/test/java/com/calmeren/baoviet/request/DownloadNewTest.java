/*
 * Tests for DownloadNew, which saves an article for offline reading. It runs the JavaScript
 * function named by the article's functionName from files/txt/js.js, makes any HTTP request the
 * script returns, and stores the final content in the saved-news table. The outcome is seen only
 * through the toast it shows. The dispatcher serves files from stubs/api by request path and
 * otherwise echoes the method and body back.
 */
package com.calmeren.baoviet.request;

import com.alnolor.base.utils.BaseUtils;
import com.calmeren.baoviet.TestSupport;
import com.calmeren.baoviet.activity.DetailNew;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.RequestBao;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.baomoi24h.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadNewTest {
    private final MockWebServer server = new MockWebServer();
    private MainApplication app;
    private DetailNew activity;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.app();
        activity = Robolectric.buildActivity(DetailNew.class).setup().get();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                File page = new File("stubs/api" + request.getPath());
                if (page.isFile())
                    return new MockResponse().setBody(BaseUtils.readTxtFile(page));
                // The echo lets a test see exactly which method and body reached the server.
                return new MockResponse().setBody("echo " + request.getMethod() + " " + request.getBody().readUtf8());
            }
        });
        server.start();
        TestSupport.route(app, server);
        // Each test starts from the stock script kept with the stubs.
        useScript(BaseUtils.readTxtFile(new File("stubs/api/js/baoviet.js")));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Replaces the script DownloadNew will run; the POST test calls this before save.
     */
    private void useScript(String script) {
        BaseUtils.writeTxtFile(new File(app.getFilesDir(), "txt/js.js"), script);
    }

    /**
     * The constructor alone starts the work. The toast count is taken first, so an older toast
     * cannot satisfy the wait, and the latest toast's text is returned.
     */
    private String save(String json) throws Exception {
        int shown = ShadowToast.shownToastCount();
        new DownloadNew(app.gson.fromJson(json, DAONew.class), new RequestBao(), activity);
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void savesAnArticleForOfflineReading() throws Exception {
        String article = "{\"news_id\":\"1001\",\"title\":\"Không khí lạnh\",\"desc\":\"Tóm tắt\",\"functionName\":\"getArticle\"}";
        assertEquals(activity.getString(R.string.savescreen_savetin_done), save(article));
        // The article's news_id becomes the requested page path.
        assertEquals("/news/1001.html", server.takeRequest().getPath());

        ArrayList<DAONew> saved = app.dbHelper.getListSaveTin();
        assertEquals(1, saved.size());
        assertEquals("1001", saved.get(0).getNews_id());
        // The stored copy has its functionName replaced with Constant.functionNameSave.
        assertEquals(Constant.functionNameSave, saved.get(0).getFunctionName());
        assertTrue(saved.get(0).getContent(), saved.get(0).getContent().contains("nhiệt độ ở Hà Nội giảm xuống 12 độ C"));
        // Slashes are escaped in the stored JSON, so the image path appears as img\/anh1.png.
        assertTrue(saved.get(0).getContent().contains("img\\/anh1.png"));

        // Saving the same article again shows the "ready" message and adds no second row.
        assertEquals(activity.getString(R.string.savescreen_savetin_ready), save(article));
        assertEquals(1, app.dbHelper.getListSaveTin().size());
    }

    @Test
    public void scriptErrorShowsTheError() throws Exception {
        // An article with only a functionName makes the stock script report an error, so nothing
        // is stored.
        assertEquals(activity.getString(R.string.savescreen_savetin_error), save("{\"functionName\":\"getArticle\"}"));
        assertEquals(0, app.dbHelper.getListSaveTin().size());
    }

    @Test
    public void postRequestCarriesItsParamsAndContentType() throws Exception {
        // ask returns a POST request with form params and next_function "read". read receives the
        // response as request_content and returns it as a single text block. The saved content
        // therefore holds the echo of the POST body.
        useScript("function ask(json) { return JSON.stringify({is_error: false, is_next_function: true, next_function: 'read',"
                + " request: {url: 'http://api.news.example/search', method: 'POST', params: 'id=7&q=tin',"
                + " header: {'Content-Type': 'application/x-www-form-urlencoded'}}, temp_data: ''}); }\n"
                + "function read(json) { var body = JSON.parse(json).request_content; return JSON.stringify({is_error: false,"
                + " is_next_function: false, content: JSON.stringify([{type: 'text', content: body}])}); }");
        assertEquals(activity.getString(R.string.savescreen_savetin_done), save("{\"news_id\":\"7\",\"functionName\":\"ask\"}"));

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        // The echo shows the params were sent as the request body.
        assertTrue(app.dbHelper.getListSaveTin().get(0).getContent().contains("echo POST id=7&q=tin"));
    }
}
