package com.alnolor.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens: an Activity that can host support fragments.
 */
public class BaseActivity extends FragmentActivity {
}
