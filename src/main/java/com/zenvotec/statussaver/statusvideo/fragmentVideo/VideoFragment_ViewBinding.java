/*
 * Assigns the fragment's grid, empty-state text and refresh layout from the inflated view when
 * ButterKnife.bind runs in onCreateView, and nulls them on unbind. A missing id or a view of the
 * wrong class makes the lookup throw, and the error message names the field.
 */
package com.zenvotec.statussaver.statusvideo.fragmentVideo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotec.statussaver.statusvideo.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", RecyclerView.class);
    target.txtNothingVideo = Utils.findRequiredViewAsType(source, R.id.txtNothingVideo, "field 'txtNothingVideo'", TextView.class);
    target.refreshVideo = Utils.findRequiredViewAsType(source, R.id.refreshVideo, "field 'refreshVideo'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // Clearing target first makes unbind one-shot: a repeated call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideo = null;
    target.txtNothingVideo = null;
    target.refreshVideo = null;
  }
}
