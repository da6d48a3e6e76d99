/*
 * Fills the fragment's three annotated view fields from the inflated layout and clears them again
 * on unbind. ButterKnife.bind creates it in onCreateView, and each lookup fails with an error
 * naming the field if the id is missing or belongs to a view of another type.
 */
package com.zenvotec.statussaver.statusvideo.fragmentImage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.statussaver.statusvideo.R;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  @UiThread
  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
    target.txtNothing = Utils.findRequiredViewAsType(source, R.id.txtNothing, "field 'txtNothing'", TextView.class);
    target.refreshImage = Utils.findRequiredViewAsType(source, R.id.refreshImage, "field 'refreshImage'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImage = null;
    target.txtNothing = null;
    target.refreshImage = null;
  }
}
