/*
 * Binds the dialog's title and list fields to views found by id, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, so it only works after the
 * content view is set. A missing view, or one of the wrong type, makes the lookup throw.
 */
package com.quavator.driver.custom.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavator.driver.custom.R;

public class ListSelectorDialog_ViewBinding implements Unbinder {
    private ListSelectorDialog target;

    @UiThread
    public ListSelectorDialog_ViewBinding(ListSelectorDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListSelectorDialog_ViewBinding(ListSelectorDialog target, View source) {
        this.target = target;

        target.mTpvTitle = Utils.findRequiredViewAsType(source, R.id.tpv_title, "field 'mTpvTitle'", TextView.class);
        target.mTpvList = Utils.findRequiredViewAsType(source, R.id.tpv_list, "field 'mTpvList'", ListView.class);
    }

    @Override
    public void unbind() {
        ListSelectorDialog target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTpvTitle = null;
        target.mTpvList = null;
    }
}
