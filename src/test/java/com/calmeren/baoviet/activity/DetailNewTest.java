/*
 * Robolectric tests of DetailNew's theme switch, font popup, help overlay, blur panel and back
 * transition, reached through the screen's package-visible fields. Each test starts from the app
 * after its start-up config load and opens the screen from the launcher intent. It then clicks
 * controls and checks colors, drawable resource ids and stored preferences.
 */
package com.calmeren.baoviet.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calmeren.baoviet.TestSupport;
import com.calmeren.baoviet.dao.Response;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.baomoi24h.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailNewTest {
    private MainApplication app;

    /**
     * Robolectric gives each test a fresh application, so preferences start empty unless a test
     * writes them first.
     */
    @Before
    public void setUp() throws Exception {
        app = TestSupport.app();
    }

    private DetailNew open() {
        return Robolectric.buildActivity(DetailNew.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    private static int background(View view) {
        // This assumes the background is a ColorDrawable. getColor returns ARGB, so "#212121"
        // reads as 0xFF212121.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int image(ImageView view) {
        // Robolectric records the resource id each drawable was loaded from, so images are
        // compared by that id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private PopupWindow fontPopup(DetailNew detail) {
        detail.rlFont.performClick();
        // The popup is found through Robolectric's record of the most recent popup window shown by
        // the app.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void themeFontAndHelpWorkOnTheScreen() {
        DetailNew detail = open();
        // The light defaults apply: a "#FFFFFF" background.
        assertEquals(0xFFFFFFFF, background(detail.rl));
        assertEquals(R.drawable.btn_post_setting_darkbg, image(detail.rlTheme_iv));

        // One click switches to dark and stores false under the theme key. The screen takes the
        // dark item's colors: "#212121" background, "#424242" foreground on the divider and
        // "#EEEEEE" text.
        detail.rlTheme.performClick();
        assertFalse(app.pref.getBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, true));
        assertEquals(0xFF212121, background(detail.rl));
        assertEquals(0xFF212121, background(detail.llFooter));
        assertEquals(0xFF424242, background(detail.findViewById(R.id.detail_single_line)));
        assertEquals(0xFFEEEEEE, detail.rlShare_tv.getCurrentTextColor());
        // In dark mode the icons switch to their _light drawable variants.
        assertEquals(R.drawable.btn_post_setting_lightbg_light, image(detail.rlTheme_iv));
        assertEquals(R.drawable.ic_share_grey_24dp_light, image(detail.rlShare_iv));

        View fontView = fontPopup(detail).getContentView();
        TextView current = fontView.findViewById(R.id.fragment_detail_popup_font_tvCurrent);
        // With no size stored, the popup shows the content default of 19.
        assertEquals("19", current.getText().toString());
        ((SeekBar) fontView.findViewById(R.id.fragment_detail_popup_font_sb)).setProgress(23);
        // Progress 23 shows 23 and stores 4, the offset from the default (23 − 19).
        assertEquals("23", current.getText().toString());
        assertEquals(4, app.pref.getInt(Constant.PREF_FONT_SIZE, 0));

        assertEquals(View.VISIBLE, detail.rlHelp.getVisibility());
        // Clicking the help overlay hides it and stores false under the help key, so the overlay
        // stays hidden on later opens.
        detail.rlHelp.performClick();
        assertEquals(View.GONE, detail.rlHelp.getVisibility());
        assertFalse(app.pref.getBoolean(Constant.PREF_KEY_HELP2, true));

        // the next start reads the stored theme back and opens on it, without the help
        app.setDaoResponse(new Response());
        assertFalse(app.getDaoResponse().getTheme().isLightOrDark());
        DetailNew next = open();
        assertEquals(View.GONE, next.rlHelp.getVisibility());
        assertEquals(0xFF212121, background(next.rl));
        // In dark mode the font icon is its _light variant. Switching back to light restores the
        // plain one.
        assertEquals(R.drawable.ic_size_dark_24dp_light, image(next.rlFont_iv));
        next.rlTheme.performClick();
        assertEquals(0xFFFFFFFF, background(next.rl));
        assertEquals(R.drawable.ic_size_dark_24dp, image(next.rlFont_iv));
    }

    @Test
    public void fontPopupRules() {
        // A stored offset of 3 should open the popup at 19 + 3 = 22.
        app.editor.putInt(Constant.PREF_FONT_SIZE, 3).commit();
        DetailNew detail = open();
        PopupWindow popup = fontPopup(detail);
        View fontView = popup.getContentView();
        TextView current = fontView.findViewById(R.id.fragment_detail_popup_font_tvCurrent);
        SeekBar seekBar = fontView.findViewById(R.id.fragment_detail_popup_font_sb);
        assertEquals("22", current.getText().toString());

        // Progress 5 shows 10 but leaves the stored offset at 3.
        seekBar.setProgress(5);
        assertEquals("10", current.getText().toString());
        assertEquals(3, app.pref.getInt(Constant.PREF_FONT_SIZE, 0));

        // Default resets the progress to 19 and stores an offset of 0.
        fontView.findViewById(R.id.fragment_detail_popup_font_tvDefault).performClick();
        assertEquals(19, seekBar.getProgress());
        assertEquals("19", current.getText().toString());
        assertEquals(0, app.pref.getInt(Constant.PREF_FONT_SIZE, -1));

        fontView.findViewById(R.id.fragment_detail_popup_font_ivClose).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void blurHidesThePanelAndBackSlidesOut() {
        DetailNew detail = open();
        // Showing the panel and the blur directly stands in for opening the more menu.
        detail.rlPopupMore.setVisibility(View.VISIBLE);
        detail.ivBlur.setVisibility(View.VISIBLE);
        detail.ivBlur.performClick();
        // Advances 500 ms of simulated time so any delayed hiding finishes before visibility is
        // checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, detail.rlPopupMore.getVisibility());
        assertEquals(View.GONE, detail.ivBlur.getVisibility());

        // Back finishes the screen and queues the in_from_left and out_to_right transition
        // animations.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertEquals(R.anim.in_from_left, shadowOf(detail).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.out_to_right, shadowOf(detail).getPendingTransitionExitAnimationResourceId());
    }
}
