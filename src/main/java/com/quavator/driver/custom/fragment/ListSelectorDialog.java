/*
 * Shows a list of strings in a dialog, passes the index of the tapped row to an optional listener,
 * then closes itself. Each constructor inflates the layout, binds the title and list views, and
 * attaches a ListSelectorAdapter over the caller's list. setTitle and setOnItemClickListener may
 * be called afterwards.
 */
package com.quavator.driver.custom.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavator.driver.custom.R;
import com.quavator.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择框
 *
 **/
public class ListSelectorDialog extends Dialog {
    @BindView(R.id.tpv_title)
    TextView mTpvTitle;
    @BindView(R.id.tpv_list)
    ListView mTpvList;

    private ListSelectorAdapter mAdapter;
    private List<String> showList = new ArrayList<>();

    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public ListSelectorDialog(@NonNull Context context, List<String> list) {
        super(context);

        init(context, list);
    }

    public ListSelectorDialog(@NonNull Context context, int themeResId, List<String> list) {
        super(context, themeResId);

        init(context, list);
    }

    /**
     * 设置标题
     */
    public void setTitle (String title) {
        // For String arguments this overload is chosen over Dialog.setTitle(CharSequence). It
        // writes to the layout's title view, not the window title.
        mTpvTitle.setText(title);
    }

    private void init (Context context, List<String> list) {
        // Width is 78% of the screen width, truncated: a 1080 px screen gives (int) 842.4 = 842
        // px. Height fills the parent.
        ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams((int)(DensityUtils.getScreenWidth(context) * 0.78),
                ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_list_select, null), lParams);

        // Binding must come after setContentView, because the binding looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);

        // The caller's list is shared, not copied. A null list gives an empty dialog, since the
        // adapter counts it as zero rows.
        showList = list;
        // Rows here are 45 dp high instead of the adapter's 35 dp default.
        mAdapter = new ListSelectorAdapter(context, 45, showList);
        mTpvList.setAdapter(mAdapter);

        mTpvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(position);
                }

                // The dialog closes on every tap, whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void setOnItemClickListener (ItemClickListener listener) {
        this.listener = listener;
    }

    static class ListSelectorAdapter extends BaseAdapter {

        private Context mContext;
        private float heightDP;  // 行高DP值
        private List<String> listData;

        public ListSelectorAdapter(Context context, List<String> listData) {
            this(context, 35, listData);
        }

        public ListSelectorAdapter(Context context, float heightDP, List<String> listData) {
            this.mContext = context;
            this.heightDP = heightDP;
            this.listData = listData;
        }

        @Override
        public int getCount() {
            return listData != null ? listData.size() : 0;
        }

        @Override
        public String getItem(int i) {
            // An index at or past the end gives null instead of throwing.
            return (listData != null && listData.size() > i) ? listData.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            String item = getItem(i);
            if (item != null) {
                // A new TextView is built on each call, and the recycled view argument is ignored.
                // Text size 13 is in sp, the unit setTextSize(float) uses.
                TextView tv = new TextView(mContext);
                tv.setHeight(DensityUtils.dip2px(mContext, heightDP));
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(mContext.getResources().getColor(R.color.text_body));
                tv.setTextSize(13);
                tv.setText(item);

                return tv;
            }else {
                return null;
            }
        }
    }
}
