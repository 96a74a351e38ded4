/*
 * Looks up every @BindView view of DetailNew inside a view tree, assigns each one to the matching
 * field, and sets them all back to null on unbind. ButterKnife.bind(activity) resolves to this
 * class by name and uses the one-argument constructor. Lookups go through
 * Utils.findRequiredViewAsType, which throws if an id is absent or the view has another type, and
 * names the quoted field in the message.
 */
package com.calmeren.baoviet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.docbao.baomoi24h.R;

public class DetailNew_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value afterwards marks that the bindings
   * are gone.
   */
  private DetailNew target;

  @UiThread
  public DetailNew_ViewBinding(DetailNew target) {
    // Searches the window's decor view, which holds the whole content hierarchy, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailNew_ViewBinding(DetailNew target, View source) {
    this.target = target;

    // If any lookup throws, the fields after it stay unassigned, while the ones before it keep
    // their views.
    target.pb = Utils.findRequiredViewAsType(source, R.id.detail_single_pb, "field 'pb'", LoadingView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.detail_single_rl, "field 'rl'", RelativeLayout.class);
    target.btBackToTop = Utils.findRequiredViewAsType(source, R.id.detail_single_btTop, "field 'btBackToTop'", Button.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.detail_single_footer, "field 'llFooter'", LinearLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlShare, "field 'rlShare'", RelativeLayout.class);
    target.rlShare_iv = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlShare_iv, "field 'rlShare_iv'", ImageView.class);
    target.rlShare_tv = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlShare_tv, "field 'rlShare_tv'", TextView.class);
    target.rlReload = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlReload, "field 'rlReload'", RelativeLayout.class);
    target.rlReload_iv = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlReload_iv, "field 'rlReload_iv'", ImageView.class);
    target.rlDownload = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlDownload, "field 'rlDownload'", RelativeLayout.class);
    target.rlDownload_iv = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlDownload_iv, "field 'rlDownload_iv'", ImageView.class);
    target.rlTheme = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlTheme, "field 'rlTheme'", RelativeLayout.class);
    target.rlTheme_iv = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlTheme_iv, "field 'rlTheme_iv'", ImageView.class);
    target.rlFont = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlFont, "field 'rlFont'", RelativeLayout.class);
    target.rlFont_iv = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlFont_iv, "field 'rlFont_iv'", ImageView.class);
    target.rlPopupMore = Utils.findRequiredViewAsType(source, R.id.rlPopupMore, "field 'rlPopupMore'", RelativeLayout.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.ivBlur, "field 'ivBlur'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvChiaSe, "field 'tvShare'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.rlHelp = Utils.findRequiredViewAsType(source, R.id.detail_single_rlHelp, "field 'rlHelp'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailNew target = this.target;
    // A second unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even the first call leaves no reference from this
    // binding to the activity.
    this.target = null;

    // Setting each field to null means the activity no longer holds its views through these
    // fields.
    target.pb = null;
    target.rl = null;
    target.btBackToTop = null;
    target.llFooter = null;
    target.rlShare = null;
    target.rlShare_iv = null;
    target.rlShare_tv = null;
    target.rlReload = null;
    target.rlReload_iv = null;
    target.rlDownload = null;
    target.rlDownload_iv = null;
    target.rlTheme = null;
    target.rlTheme_iv = null;
    target.rlFont = null;
    target.rlFont_iv = null;
    target.rlPopupMore = null;
    target.ivBlur = null;
    target.tvShare = null;
    target.tvSource = null;
    target.tvCopy = null;
    target.rlHelp = null;
  }
}
