package com.calmeren.baoviet;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calmeren.baoviet.activity.MainApplication;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the started app once its start-up config load has run, the app's HTTP
 * calls sent to a local server, and waiting on the main looper.
 */
public class TestSupport {

    /** The app as it started, after the config load that its start set going has ended. */
    public static MainApplication app() throws Exception {
        AsyncTask<Void, Void, Void> barrier = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }
        };
        barrier.execute().get();
        shadowOf(getMainLooper()).idle();
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** Sends every request of the app's HTTP client to the server, keeping path and query. */
    public static void route(MainApplication app, MockWebServer server) {
        app.okHttpClient = app.okHttpClient.newBuilder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url().newBuilder().host(server.getHostName()).port(server.getPort()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
    }

    /** Shows the adapter's pages in a pager on the host screen. */
    public static ViewPager pager(FragmentActivity host, PagerAdapter adapter) {
        ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        pager.setAdapter(adapter);
        return pager;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
