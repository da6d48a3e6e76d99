/*
 * Butter Knife binding for MainActivity. The constructor finds the tab bar, the view pager and two
 * image buttons in the source view and stores them in the activity's fields. Each button gets a
 * debouncing listener that calls the same onViewClicked(View) with the clicked view, so that
 * method tells the buttons apart by id. unbind clears the four fields and both listeners.
 */
package com.zenvotec.statussaver.statusvideo.main;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvotec.statussaver.statusvideo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnQuestionClickView;

  private View btnShareClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no source view given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tabBarId = Utils.findRequiredViewAsType(source, R.id.tabBarId, "field 'tabBarId'", TabLayout.class);
    target.viewPaper = Utils.findRequiredViewAsType(source, R.id.viewPaper, "field 'viewPaper'", ViewPager.class);
    // The button view is kept in a click-view field, so unbind can still detach its listener after
    // the activity's field has been nulled.
    view = Utils.findRequiredView(source, R.id.btnQuestion, "field 'btnQuestion' and method 'onViewClicked'");
    target.btnQuestion = Utils.castView(view, R.id.btnQuestion, "field 'btnQuestion'", ImageView.class);
    btnQuestionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", ImageView.class);
    btnShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here, before the click views, which are already null, are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBarId = null;
    target.viewPaper = null;
    target.btnQuestion = null;
    target.btnShare = null;

    // Removing the listeners drops their captured reference to the activity.
    btnQuestionClickView.setOnClickListener(null);
    btnQuestionClickView = null;
    btnShareClickView.setOnClickListener(null);
    btnShareClickView = null;
  }
}
