/*
 * Wires SystemPermissionsSetting's annotated fields and click handler to views found under a root
 * view, and undoes that wiring on unbind. The constructor looks up each required id, casts it and
 * stores it on the target. It attaches a debouncing click listener to the two clickable views,
 * forwarding to onViewClicked. unbind clears those fields and listeners exactly once.
 */
package com.quavator.driver.custom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavator.driver.custom.R;

public class SystemPermissionsSetting_ViewBinding implements Unbinder {
  private SystemPermissionsSetting target;

  private View toSetBtnView;

  private View brandTvView;

  public SystemPermissionsSetting_ViewBinding(SystemPermissionsSetting target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SystemPermissionsSetting_ViewBinding(final SystemPermissionsSetting target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and method bound to it.
    view = Utils.findRequiredView(source, R.id.brand_tv, "field 'mBrandTv' and method 'onViewClicked'");
    target.mBrandTv = Utils.castView(view, R.id.brand_tv, "field 'mBrandTv'", TextView.class);
    brandTvView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run the
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_set_btn, "field 'mToSetBtn' and method 'onViewClicked'");
    target.mToSetBtn = Utils.castView(view, R.id.to_set_btn, "field 'mToSetBtn'", Button.class);
    toSetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSubmitV = Utils.findRequiredViewAsType(source, R.id.submit_v, "field 'mSubmitV'", LinearLayout.class);
    target.mGuideV = Utils.findRequiredViewAsType(source, R.id.guide_v, "field 'mGuideV'", FrameLayout.class);
    target.mScrollV = Utils.findRequiredViewAsType(source, R.id.scroll_v, "field 'mScrollV'", ScrollView.class);
    target.mTopV = Utils.findRequiredViewAsType(source, R.id.top_v, "field 'mTopV'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SystemPermissionsSetting target = this.target;
    // A second unbind throws, because the first one nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrandTv = null;
    target.mToSetBtn = null;
    target.mSubmitV = null;
    target.mGuideV = null;
    target.mScrollV = null;
    target.mTopV = null;

    // Listeners are detached so these views no longer hold a reference back to the activity.
    brandTvView.setOnClickListener(null);
    brandTvView = null;
    toSetBtnView.setOnClickListener(null);
    toSetBtnView = null;
  }
}
