/*
 * Detail screen whose footer offers a light/dark toggle and a font-size popup, coloured from the
 * theme config held by MainApplication. onCreate sets the layout, binds views with ButterKnife,
 * then init wires the listeners, builds the popup, applies the theme and may show a help overlay.
 * Theme mode lives on the application's response object and is mirrored to preferences under
 * PREF_KEY_LIGHT_OR_DARK. Font size is kept in preferences as an offset from the theme's default
 * size: the popup adds the offset for display, and impleSeekbar subtracts the default when saving.
 */
package com.calmeren.baoviet.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnolor.base.BaseActivity;
import com.alnolor.base.utils.Log;
import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.baoviet.dao.ConfigThemeDetailPageItem;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.baomoi24h.R;

public class DetailNew extends BaseActivity {

    /**
     * Cast from getApplication() in onCreate; supplies the theme config, preferences, editor and
     * typefaces that every handler here reads.
     */
    private MainApplication application;
    @BindView(R.id.detail_single_pb)
    LoadingView pb;

    @BindView(R.id.detail_single_btTop)
    Button btBackToTop;

    @BindView(R.id.detail_single_rl)
    RelativeLayout rl;

    @BindView(R.id.detail_single_footer)
    LinearLayout llFooter;

    @BindView(R.id.detail_single_footer_rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.detail_single_footer_rlShare_iv)
    ImageView rlShare_iv;
    @BindView(R.id.detail_single_footer_rlShare_tv)
    TextView rlShare_tv;

    @BindView(R.id.detail_single_footer_rlReload)
    RelativeLayout rlReload;
    @BindView(R.id.detail_single_footer_rlReload_iv)
    ImageView rlReload_iv;

    @BindView(R.id.detail_single_footer_rlDownload)
    RelativeLayout rlDownload;
    @BindView(R.id.detail_single_footer_rlDownload_iv)
    ImageView rlDownload_iv;

    @BindView(R.id.detail_single_footer_rlTheme)
    RelativeLayout rlTheme;
    @BindView(R.id.detail_single_footer_rlTheme_iv)
    ImageView rlTheme_iv;

    @BindView(R.id.detail_single_footer_rlFont)
    RelativeLayout rlFont;
    @BindView(R.id.detail_single_footer_rlFont_iv)
    ImageView rlFont_iv;

    @BindView(R.id.rlPopupMore)
    RelativeLayout rlPopupMore;

    @BindView(R.id.ivBlur)
    ImageView ivBlur;

    @BindView(R.id.tvChiaSe)
    TextView tvShare;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvCopy)
    TextView tvCopy;

    @BindView(R.id.detail_single_rlHelp)
    RelativeLayout rlHelp;

    /**
     * Built by initPopupwindow and stays null if an exception is thrown before its constructor
     * runs, which the font button checks for.
     */
    private PopupWindow popupWindow = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag exists only from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_detail_new);
        // Binding must come before init, since init dereferences every bound field and they are
        // null until now.
        ButterKnife.bind(this);
        // Throws ClassCastException if the running Application is not a MainApplication.
        application = (MainApplication) getApplication();
        init();
    }

    private void init() {

        btBackToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ivBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slides the panel down by its own height over 300 ms; both views are hidden only
                // in onAnimationEnd, so the slide stays visible while it runs.
                rlPopupMore.animate().translationY(rlPopupMore.getHeight()).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        rlPopupMore.setVisibility(View.INVISIBLE);
                        ivBlur.setVisibility(View.GONE);
                    }
                });
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        tvSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        rlReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        rlDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        rlTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the light/dark flag on the shared theme object first, so the icon choice
                // below and changeTheme both read the new value.
                application.getDaoResponse().getTheme().setLightOrDark(!application.getDaoResponse().getTheme().isLightOrDark());
                application.editor.putBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, application.getDaoResponse().getTheme().isLightOrDark());
                // commit() writes synchronously, so the choice is on disk before the screen
                // repaints.
                application.editor.commit();
                if (application.getDaoResponse().getTheme().isLightOrDark())
                    rlTheme_iv.setImageResource(R.drawable.btn_post_setting_darkbg);
                else
                    rlTheme_iv.setImageResource(R.drawable.btn_post_setting_lightbg);

                // Repaints the backgrounds and reassigns every footer icon, rlTheme_iv included,
                // for the new mode.
                changeTheme();
            }
        });

        rlFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the font popup only if it was built and is not already showing, centred
                // over rl.
                if (popupWindow != null) {
                    if (!popupWindow.isShowing()) {
                        popupWindow.showAtLocation(rl, Gravity.CENTER, 0, 0);
                    }
                }
            }
        });

        // The popup is built before changeTheme runs here, so the views take the theme colours
        // before the first frame.
        initPopupwindow();
        changeTheme();

        // The help overlay defaults to visible; tapping it hides it and stores false, so later
        // openings of this screen skip it.
        if (application.pref.getBoolean(Constant.PREF_KEY_HELP2, true)) {
            rlHelp.setVisibility(View.VISIBLE);
            rlHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setVisibility(View.GONE);
                    application.editor.putBoolean(Constant.PREF_KEY_HELP2, false);
                    application.editor.commit();
                }
            });
        }
    }

    /**
     * Shows the current font size as the theme's default size plus a stored offset: a default of
     * 19 with an offset of 3 displays 22 and puts the seek bar at 22. Any exception, including a
     * non-numeric default size, is swallowed.
     */
    void initPopupwindow() {
        try {
            View viewpopupwindow = LayoutInflater.from(this).inflate(R.layout.fragment_detail_popup_font, null);
            popupWindow = new PopupWindow(viewpopupwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tvDefault = viewpopupwindow.findViewById(R.id.fragment_detail_popup_font_tvDefault);
            TextView tvCurrent = viewpopupwindow.findViewById(R.id.fragment_detail_popup_font_tvCurrent);
            SeekBar sb = viewpopupwindow.findViewById(R.id.fragment_detail_popup_font_sb);
            ImageView ivClose = viewpopupwindow.findViewById(R.id.fragment_detail_popup_font_ivClose);
            int sizeDefault = Integer.parseInt(application.getDaoResponse().getTheme().getDetail_pageItem().getContent().getFont_size());
            // Offset is 0 when nothing is stored, so the first run shows the theme default.
            int sizePref = application.pref.getInt(Constant.PREF_FONT_SIZE, 0);

            int size = sizeDefault + sizePref;
            tvCurrent.setText("" + size);

            // Resetting the seek bar to the default fires onProgressChanged, which stores offset 0
            // when the default is 10 or more.
            tvDefault.setOnClickListener(new impleClick(sizeDefault, sb));
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            // Progress is set before the listener is attached, so placing the initial value writes
            // nothing to preferences.
            sb.setProgress(size);
            sb.setOnSeekBarChangeListener(new impleSeekbar(tvCurrent, sizeDefault));

            tvCurrent.setTypeface(application.baseTypeface.getRegular());
            tvDefault.setTypeface(application.baseTypeface.getRegular());
            ((TextView) viewpopupwindow.findViewById(R.id.fragment_detail_popup_font_tva)).setTypeface(application.baseTypeface.getRegular());
            ((TextView) viewpopupwindow.findViewById(R.id.fragment_detail_popup_font_tvA)).setTypeface(application.baseTypeface.getRegular());
            // A background drawable plus outside-touchable and focusable lets taps outside the
            // popup and the back key dismiss it; older platforms need the background for the
            // outside-touch dismissal.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.AnimationPopup);
        } catch (Exception e) {

        }
    }

    /**
     * Colours arrive as strings parsed by Color.parseColor, which throws IllegalArgumentException
     * on a malformed value; the catch logs it, and the views after the failing call keep their
     * previous look.
     */
    public void changeTheme() {
        try {
            ConfigThemeDetailPageItem configThemeDetailPageItem = application.getDaoResponse().getTheme().getDetail_pageItem();
            rl.setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getBackground()));
            llFooter.setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getBackground()));

            findViewById(R.id.detail_single_line).setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getForeground()));
            findViewById(R.id.detail_single_line2).setBackgroundColor(Color.parseColor(configThemeDetailPageItem.getForeground()));
            rlShare_tv.setTextColor(Color.parseColor(configThemeDetailPageItem.getContent().getColor()));

            // A true flag selects the plain drawables, and a false flag selects the variants
            // ending in _light.
            if (application.getDaoResponse().getTheme().isLightOrDark()) {
                rlShare_iv.setImageResource(R.drawable.ic_share_grey_24dp);
                rlReload_iv.setImageResource(R.drawable.ic_refresh_grey_24dp);
                rlDownload_iv.setImageResource(R.drawable.ic_download_grey_24dp);
                rlTheme_iv.setImageResource(R.drawable.btn_post_setting_darkbg);
                rlFont_iv.setImageResource(R.drawable.ic_size_dark_24dp);
            } else {
                rlShare_iv.setImageResource(R.drawable.ic_share_grey_24dp_light);
                rlReload_iv.setImageResource(R.drawable.ic_refresh_grey_24dp_light);
                rlDownload_iv.setImageResource(R.drawable.ic_download_grey_24dp_light);
                rlTheme_iv.setImageResource(R.drawable.btn_post_setting_lightbg_light);
                rlFont_iv.setImageResource(R.drawable.ic_size_dark_24dp_light);
            }
        } catch (Exception e) {
            Log.e("error change theme detail: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; overriding the transition afterwards
        // replaces the default exit animation with the left-in/right-out pair.
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * Turns seek bar progress into the stored offset: with a default of 19, progress 22 shows "22"
     * and stores 3, and progress 15 stores -4.
     */
    class impleSeekbar implements SeekBar.OnSeekBarChangeListener {
        private TextView tvCurrent;
        /**
         * The initial 19 is always replaced by the constructor argument.
         */
        private int sizeDefault = 19;

        impleSeekbar(TextView tvCurrent, int sizeDefault) {
            this.tvCurrent = tvCurrent;
            this.sizeDefault = sizeDefault;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Below 10 the label reads "10" but nothing is stored, so the last offset saved from a
            // position of 10 or more is kept.
            if (i < 10) {
                tvCurrent.setText("10");
            } else {
                tvCurrent.setText("" + i);
                int sizePref = i - sizeDefault;
                application.editor.putInt(Constant.PREF_FONT_SIZE, sizePref);
                // commit() runs synchronously on the UI thread for every progress step, including
                // each step of a drag.
                application.editor.commit();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Resets the seek bar to the theme's default size; the change then flows through impleSeekbar.
     */
    class impleClick implements View.OnClickListener {
        private SeekBar sb;
        private int sizeDefault = 19;

        impleClick(int sizeDefault, SeekBar sb) {
            this.sizeDefault = sizeDefault;
            this.sb = sb;
        }

        @Override
        public void onClick(View view) {
            sb.setProgress(sizeDefault);
        }
    }
}
