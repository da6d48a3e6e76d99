/*
 * Butter Knife binding for LoadingActivity. The constructor finds btnClose, imgBanner and
 * frameAdLoading in the source view, stores them in the activity's fields, and sends btnClose
 * clicks to onViewClicked. unbind clears those fields and the listener.
 */
package com.zenvotec.statussaver.statusvideo.loading;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.statussaver.statusvideo.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  private View btnCloseClickView;

  public LoadingActivity_ViewBinding(LoadingActivity target) {
    // With only an activity given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so activity_loading must
    // contain all three views.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'imgBanner'", ImageView.class);
    target.frameAdLoading = Utils.findRequiredViewAsType(source, R.id.frameAdLoading, "field 'frameAdLoading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LoadingActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.imgBanner = null;
    target.frameAdLoading = null;

    btnCloseClickView.setOnClickListener(null);
    btnCloseClickView = null;
  }
}
