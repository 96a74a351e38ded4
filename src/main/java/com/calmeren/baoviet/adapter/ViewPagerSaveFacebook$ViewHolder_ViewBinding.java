/*
 * Binds the six row views of the saved-posts list's ViewHolder by resource id, and clears them on
 * unbind. The ids are the same as the history row's bindings, because both adapters inflate the
 * same row layout. The constructor must run before the holder's fields are used.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.calmeren.docbao.baomoi24h.R;

public class ViewPagerSaveFacebook$ViewHolder_ViewBinding implements Unbinder {
  private ViewPagerSaveFacebook.ViewHolder target;

  @UiThread
  public ViewPagerSaveFacebook$ViewHolder_ViewBinding(ViewPagerSaveFacebook.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, throws here with an exception naming the quoted
    // field. Layout errors of this kind therefore surface when the row is first created.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.fragment_listview_save_row_savetin_tvDelete, "field 'tvDelete'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.fragment_listview_save_row_savetin_iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_listview_save_row_savetin_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.fragment_listview_save_row_savetin_tvDes, "field 'tvDes'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'llBottom'", LinearLayout.class);
    target.swItem = Utils.findRequiredViewAsType(source, R.id.slItem, "field 'swItem'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerSaveFacebook.ViewHolder target = this.target;
    // Calling unbind twice throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the guard above trip on any later call.
    this.target = null;

    target.tvDelete = null;
    target.iv = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.llBottom = null;
    target.swItem = null;
  }
}
