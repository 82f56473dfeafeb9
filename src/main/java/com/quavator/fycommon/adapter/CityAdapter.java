/*
 * Feeds a list widget from a list of CityCodeModel and shows each city's name in a plain TextView
 * built in code. getCount and getItem read the list passed to the constructor, so a later change
 * to that list appears once the widget is notified. getView reuses a recycled view as it is and
 * only replaces its text.
 */
package com.quavator.fycommon.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavator.fycommon.R;
import com.quavator.fycommon.model.CityCodeModel;
import com.quavator.util.DensityUtils;

import java.util.List;

public class CityAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference and never copied; a null list makes getCount throw.
     */
    private List<CityCodeModel> mList;

    public CityAdapter(Context context, List<CityCodeModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CityCodeModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Only a new TextView gets the fixed styling: 45dp tall, 16dp left padding and 16sp text
        // centred vertically. A recycled view already carries that styling, so each row changes
        // only the text.
        TextView tv;
        if (view == null) {
            tv = new TextView(mContext);
            tv.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            tv.setHeight(DensityUtils.dip2px(mContext, 45));
            tv.setPadding(DensityUtils.dip2px(mContext, 16), 0, 0, 0);
            tv.setTextColor(mContext.getResources().getColor(R.color.text_body));
            tv.setTextSize(16f);
            tv.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            tv = (TextView) view;
        }
        tv.setText(getItem(position).getName());
        return tv;
    }

}
