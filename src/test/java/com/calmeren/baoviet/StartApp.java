/*
 * Runs the whole app start under Robolectric with native graphics and reports what appears. It
 * finds the launcher activity through the package manager and takes it through the full lifecycle.
 * It then runs the main looper for about four seconds so the background loads can post their
 * results. It prints the application and screen classes, the stored script and data versions and
 * the current font size, prints the visible view tree, and draws the window into a PNG file.
 */
package com.calmeren.baoviet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (run by start.sh, not by mvn test): opens the manifest's
 * launcher, lets the config load run against the stub server, prints the screen and saves
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class named in the manifest's launcher intent is loaded by reflection, so the test
        // follows whatever activity that intent names.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // The loop runs for a fixed four seconds of wall-clock time, not until a condition holds.
        // Each pass advances the looper 100 ms of simulated time and sleeps 50 ms of real time so
        // background threads can progress.
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("Application: " + app.getClass().getName() + ", screen: " + activity.getClass().getName());
        // Each version reads 0 when the config load stored nothing.
        System.out.println("Config: script version " + app.pref.getInt(Constant.PREF_KEY_JS_VERSION, 0)
                + ", data version " + app.pref.getInt(Constant.PREF_KEY_DATA_VERSION, 0)
                + ", font size " + app.getDaoResponse().getTheme().getDetail_pageItem().getContent().getFont_size());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The size comes from the layout pass that setup ran. Native graphics mode makes draw
        // produce real pixels, and createBitmap throws if either size is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views with no id (View.NO_ID is -1) print an empty name.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        // Each level of depth indents its children by two more spaces.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
