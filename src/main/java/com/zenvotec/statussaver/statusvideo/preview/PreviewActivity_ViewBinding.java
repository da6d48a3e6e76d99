/*
 * Butter Knife binding for PreviewActivity. The constructor finds the ad frame, video view, image
 * view and preview layout, plus four image buttons, in the source view and writes them into the
 * activity's fields. Each button gets a debouncing listener that calls onViewClicked(View) with
 * the clicked view, so one switch on the id handles back, save, share and WhatsApp. unbind clears
 * all eight fields and detaches the four listeners.
 */
package com.zenvotec.statussaver.statusvideo.preview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotec.statussaver.statusvideo.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  private View btnBackClickView;

  private View btnDownClickView;

  private View btnShareClickView;

  private View btnDbClickView;

  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // With no source view given, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another class, so
    // activity_preview must hold each view with the declared type.
    target.frameAdsPreview = Utils.findRequiredViewAsType(source, R.id.frameAdsPreview, "field 'frameAdsPreview'", FrameLayout.class);
    target.videoPreview = Utils.findRequiredViewAsType(source, R.id.videoPreview, "field 'videoPreview'", VideoView.class);
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.framePreview = Utils.findRequiredViewAsType(source, R.id.framePreview, "field 'framePreview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBackPreview, "field 'btnBackPreview' and method 'onViewClicked'");
    target.btnBackPreview = Utils.castView(view, R.id.btnBackPreview, "field 'btnBackPreview'", ImageView.class);
    // The click view is kept so unbind can clear its listener after the activity's field has been
    // nulled.
    btnBackClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button follows the same steps: find, cast, store the click view, attach a listener
    // that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnDownPreview, "field 'btnDownPreview' and method 'onViewClicked'");
    target.btnDownPreview = Utils.castView(view, R.id.btnDownPreview, "field 'btnDownPreview'", ImageView.class);
    btnDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSharePreview, "field 'btnSharePreview' and method 'onViewClicked'");
    target.btnSharePreview = Utils.castView(view, R.id.btnSharePreview, "field 'btnSharePreview'", ImageView.class);
    btnShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDbPreview, "field 'btnDbPreview' and method 'onViewClicked'");
    target.btnDbPreview = Utils.castView(view, R.id.btnDbPreview, "field 'btnDbPreview'", ImageView.class);
    btnDbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    // A second unbind throws here, before the click views, which are already null, are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameAdsPreview = null;
    target.videoPreview = null;
    target.imgPreview = null;
    target.framePreview = null;
    target.btnBackPreview = null;
    target.btnDownPreview = null;
    target.btnSharePreview = null;
    target.btnDbPreview = null;

    // Removing the listeners drops each one's captured reference to the activity.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnDownClickView.setOnClickListener(null);
    btnDownClickView = null;
    btnShareClickView.setOnClickListener(null);
    btnShareClickView = null;
    btnDbClickView.setOnClickListener(null);
    btnDbClickView = null;
  }
}
