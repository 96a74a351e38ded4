package com.alnolor.base;

import android.content.Context;

/**
 * List adapter base that keeps the context and the application for its rows.
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {
    protected Context context;
    protected BaseApplication baseApplication;

    public BaseAdapter(Context context) {
        this.context = context;
        this.baseApplication = (BaseApplication) context.getApplicationContext();
    }
}
