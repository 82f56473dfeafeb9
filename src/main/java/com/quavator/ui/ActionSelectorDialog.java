/*
 * Dialog with a title, a vertical list of action buttons and a cancel button. Each action button
 * stores its Runnable as the view tag. Callers construct the dialog, set a title, then add
 * actions. A click on any button, including cancel, runs the tagged Runnable if there is one and
 * then dismisses the dialog.
 */
package com.quavator.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavator.fycommon.R;
import com.quavator.util.DensityUtils;

public class ActionSelectorDialog extends Dialog implements View.OnClickListener {

    private TextView mCenterTitle;
    private TextView mTpvCancelBtn;
    private LinearLayout mActionViewsV;

    public ActionSelectorDialog(Context context) {
        super(context);
        init(context);
    }

    public ActionSelectorDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }


    private void init(Context context) {
        // The width is 78% of the screen, truncated to an int; for example, a 1080 px screen gives
        // 842 px.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (DensityUtils.getScreenWidth(context) * 0.78), ViewGroup.LayoutParams.MATCH_PARENT);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_action_select, null);
        // The content view must be set before the findViewById calls below, which search it.
        setContentView(dialogView, params);
        mCenterTitle = findViewById(R.id.center_title);
        mActionViewsV = findViewById(R.id.action_views_v);
        mTpvCancelBtn = findViewById(R.id.tpv_cancel_btn);
        mTpvCancelBtn.setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Routes the title to the custom centered TextView instead of the window title.
        mCenterTitle.setText(title);
    }

    public TextView addAction(String title, Runnable runnable) {
        TextView tpView = new TextView(getContext());
        // Keeping the Runnable in the tag lets the shared onClick find it; a null runnable makes
        // the button only dismiss the dialog.
        tpView.setTag(runnable);
        tpView.setText(title);
        tpView.setBackgroundResource(R.drawable.selector_action_btn);
        tpView.setTextColor(Color.WHITE);
        tpView.setGravity(Gravity.CENTER);
        tpView.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Ten ems fixes the text width, so every action button has the same width.
        tpView.setEms(10);
        // 35 dp height and 10 dp top and bottom margins, converted to pixels for this display.
        int height = DensityUtils.dip2px(getContext(), 35);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
        params.topMargin = DensityUtils.dip2px(getContext(), 10);
        params.bottomMargin = DensityUtils.dip2px(getContext(), 10);
        mActionViewsV.addView(tpView, params);
        tpView.setOnClickListener(this);
        return tpView;
    }

    public void addDefaultAction(String title, Runnable runnable) {
        TextView tpView = addAction(title, runnable);
        // Builds the button exactly as addAction does, then replaces its background with the
        // default-action style.
        tpView.setBackgroundResource(R.drawable.selector_default_action_btn);
    }



    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // The cancel button has no Runnable tag, so a click on it only dismisses the dialog.
        if (tag instanceof Runnable) {
            Runnable runnable = (Runnable) tag;
            runnable.run();

        }
        dismiss();
    }
}
