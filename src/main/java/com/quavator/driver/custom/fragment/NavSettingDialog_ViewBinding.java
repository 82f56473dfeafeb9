/*
 * Connects the settings dialog's five views to its fields and click handlers, and undoes that on
 * unbind. Each view is found by id, cast to its field type, kept in a private field, and given a
 * debouncing click listener. The four preference rows call onViewClicked, which tells them apart
 * by view id; the submit button calls onSubmit.
 */
package com.quavator.driver.custom.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavator.driver.custom.R;

public class NavSettingDialog_ViewBinding implements Unbinder {
    private NavSettingDialog target;

    /**
     * The found views are kept so unbind can detach their listeners after the target's fields have
     * been nulled.
     */
    private View noCongestionCbView;
    private View noCostCbView;
    private View noHighCbView;
    private View highSpeedCbView;
    private View submitBtnView;

    @UiThread
    public NavSettingDialog_ViewBinding(NavSettingDialog target) {
        // Uses the window's decor view as the search root, so the dialog's content view has to be
        // set first, as NavSettingDialog does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NavSettingDialog_ViewBinding(final NavSettingDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and castView throws when the view is not
        // a LinearLayout. A layout mismatch therefore fails at bind time, not on the first click.
        view = Utils.findRequiredView(source, R.id.no_congestion_cb, "field 'noCongestionCb' and method 'onViewClicked'");
        target.noCongestionCb = Utils.castView(view, R.id.no_congestion_cb, "field 'noCongestionCb'", LinearLayout.class);
        noCongestionCbView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // posted re-enable, so a fast double tap does not toggle a row twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_cost_cb, "field 'noCostCb' and method 'onViewClicked'");
        target.noCostCb = Utils.castView(view, R.id.no_cost_cb, "field 'noCostCb'", LinearLayout.class);
        noCostCbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_high_cb, "field 'noHighCb' and method 'onViewClicked'");
        target.noHighCb = Utils.castView(view, R.id.no_high_cb, "field 'noHighCb'", LinearLayout.class);
        noHighCbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.high_speed_cb, "field 'highSpeedCb' and method 'onViewClicked'");
        target.highSpeedCb = Utils.castView(view, R.id.high_speed_cb, "field 'highSpeedCb'", LinearLayout.class);
        highSpeedCbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmit'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        NavSettingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running twice.
        this.target = null;

        target.noCongestionCb = null;
        target.noCostCb = null;
        target.noHighCb = null;
        target.highSpeedCb = null;
        target.submitBtn = null;

        // Each anonymous listener holds the final target, so removing the listeners stops the
        // views from keeping the dialog reachable.
        noCongestionCbView.setOnClickListener(null);
        noCongestionCbView = null;
        noCostCbView.setOnClickListener(null);
        noCostCbView = null;
        noHighCbView.setOnClickListener(null);
        noHighCbView = null;
        highSpeedCbView.setOnClickListener(null);
        highSpeedCbView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
