/*
 * Connects the slider's two annotated fields to views found by id in a source view and clears them
 * again on unbind; the one-argument constructor uses the slider itself as the source.
 */
package com.quavator.driver.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavator.driver.custom.R;

public class SliderRelativeLayoutButton_ViewBinding implements Unbinder {
  private SliderRelativeLayoutButton target;

  public SliderRelativeLayoutButton_ViewBinding(SliderRelativeLayoutButton target) {
    this(target, target);
  }

  public SliderRelativeLayoutButton_ViewBinding(SliderRelativeLayoutButton target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view has the
    // wrong type.
    target.mSliderTextTv = Utils.findRequiredViewAsType(source, R.id.slider_text_tv, "field 'mSliderTextTv'", TextView.class);
    target.mSliderIcon = Utils.findRequiredViewAsType(source, R.id.slider_icon, "field 'mSliderIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SliderRelativeLayoutButton target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSliderTextTv = null;
    target.mSliderIcon = null;
  }
}
