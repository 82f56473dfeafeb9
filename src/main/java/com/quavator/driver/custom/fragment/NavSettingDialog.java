/*
 * Bottom-sheet dialog for four route preferences held in a boolean array: index 0 avoid
 * congestion, 1 avoid highways, 2 avoid tolls, 3 prefer highways. The constructor loads the array
 * from KV and copies it to lastSetting as the committed snapshot. Taps change navSetting and the
 * rows' selected state together; submit commits a changed array and hands it to the listener, and
 * cancel rolls back to the snapshot. The class reads KV but never writes it, so saving the choice
 * falls to whoever receives the update.
 */
package com.quavator.driver.custom.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavator.driver.custom.R;
import com.quavator.util.KV;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 地图导航设置
 *
 **/

public class NavSettingDialog extends BottomSheetDialog {
    @BindView(R.id.no_congestion_cb)
    LinearLayout noCongestionCb;
    @BindView(R.id.no_cost_cb)
    LinearLayout noCostCb;
    @BindView(R.id.no_high_cb)
    LinearLayout noHighCb;
    @BindView(R.id.high_speed_cb)
    LinearLayout highSpeedCb;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    // 导航偏好设置
    private boolean[] navSetting;
    /**
     * Copy of the last committed preferences. It is compared with navSetting to decide whether
     * submit reports a change and whether cancel rolls back.
     */
    private boolean[] lastSetting;
    private Context mContext;

    public static final String SETTING_NAV_NO_CONGESTION = "setting_no_congestion";
    public static final String SETTING_NAV_NO_HIGH = "setting_no_high";
    public static final String SETTING_NAV_NO_COST = "setting_no_cost";
    public static final String SETTING_NAV_FIRST_HIGH = "setting_first_high";

    private NavSelectorListener listener;
    public interface NavSelectorListener {
        void onNavSettingUpdate(boolean[] newSetting);
    }

    public void setListener(NavSelectorListener listener) {
        this.listener = listener;
    }

    public NavSettingDialog(Context context) {
        super(context);

        this.mContext = context;

        setContentView(R.layout.dialog_nav_setting);

        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // This is always null when reached from the constructor, so the array is loaded from KV
        // here. Index 0 is stored negated: a saved true for SETTING_NAV_NO_CONGESTION turns
        // avoiding congestion off.
        if(navSetting == null) {
            navSetting = new boolean[4];
            // 避免拥堵，未设置时默认开启
            navSetting[0] = !KV.getBoolean(SETTING_NAV_NO_CONGESTION);
            // 不走高速
            navSetting[1] = KV.getBoolean(SETTING_NAV_NO_HIGH);
            // 不走收费
            navSetting[2] = KV.getBoolean(SETTING_NAV_NO_COST);
            // 高速优先
            navSetting[3] = KV.getBoolean(SETTING_NAV_FIRST_HIGH);

            updateLastSetting();
        }

        resetViewData();
    }

    /**
     * Copies element by element into the existing snapshot array, and ignores arrays of any length
     * other than 4.
     */
    private synchronized void updateLastSetting () {
        if (navSetting == null || navSetting.length != 4) {
            return;
        }

        if (lastSetting == null) {
            lastSetting = new boolean[4];
        }

        if (lastSetting.length == navSetting.length) {
            for (int i = 0; i < 4; i++) {
                lastSetting[i] = navSetting[i];
            }
        }
    }

    /**
     * Overwrites navSetting in place, so any reference handed out earlier through getNavSetting or
     * the listener sees the rolled-back values.
     */
    private void updateSetting (boolean[] newSetting) {
        if (newSetting == null || newSetting.length != 4) {
            return;
        }

        if (navSetting == null) {
            navSetting = new boolean[4];
        }

        if (navSetting.length == newSetting.length) {
            for (int i = 0; i < 4; i++) {
                navSetting[i] = newSetting[i];
            }
        }
    }

    /**
     * Returns the live array, not a copy, so writes to it change the dialog's working state.
     */
    public boolean[] getNavSetting() {
        return navSetting;
    }

    private void resetViewData () {
        noCongestionCb.setSelected(navSetting[0]);
        noHighCb.setSelected(navSetting[1]);
        noCostCb.setSelected(navSetting[2]);
        highSpeedCb.setSelected(navSetting[3]);
    }

    @OnClick({R.id.no_congestion_cb, R.id.no_cost_cb, R.id.no_high_cb, R.id.high_speed_cb})
    public void onViewClicked(View view) {

        // The state before the tap is read once, because each case flips the row and needs the old
        // value for the exclusion checks.
        boolean prev = view.isSelected();
        switch (view.getId()) {
            case R.id.no_congestion_cb:
                noCongestionCb.setSelected(!noCongestionCb.isSelected());
                navSetting[0] = !prev;

                break;
            // Turning on avoid-highways or avoid-tolls clears prefer-highways, and turning on
            // prefer-highways clears both; turning any of them off changes nothing else. Example:
            // [true, true, false, false] plus a tap on prefer-highways gives [true, false, false,
            // true].
            case R.id.no_high_cb:
                noHighCb.setSelected(!prev);
                navSetting[1] = !prev;

                // 同步处理高速优先
                if(!prev && highSpeedCb.isSelected()){
                    highSpeedCb.setSelected(false);
                    navSetting[3] = false;
                }

                break;
            case R.id.no_cost_cb:
                noCostCb.setSelected(!prev);
                navSetting[2] = !prev;

                // 同步处理高速优先
                if(!prev && highSpeedCb.isSelected()){
                    highSpeedCb.setSelected(false);
                    navSetting[3] = false;
                }

                break;
            case R.id.high_speed_cb:
                highSpeedCb.setSelected(!prev);
                navSetting[3] = !prev;

                // 同步处理不走高速、不走收费
                if(!prev){
                    if(noHighCb.isSelected()){
                        noHighCb.setSelected(false);
                        navSetting[1] = false;
                    }
                    if(noCostCb.isSelected()){
                        noCostCb.setSelected(false);
                        navSetting[2] = false;
                    }
                }

                break;
        }
    }

    // 导航设置是否发生变更
    private boolean navSettingChanged () {
        // False when either array is missing; otherwise true if any of the four flags differ.
        return navSetting != null
                && lastSetting != null
                && (navSetting[0] != lastSetting[0]
                || navSetting[1] != lastSetting[1]
                || navSetting[2] != lastSetting[2]
                || navSetting[3] != lastSetting[3])
                ;
    }

    // 取消时如果处于修改状态，回退到上次保存的状态
    @Override
    public void cancel() {
        // Rolls back only when something differs from the snapshot, so reopening the dialog shows
        // the committed state.
        if(navSettingChanged()){
            updateSetting(lastSetting);
            resetViewData();
        }

        super.cancel();
    }

    @OnClick(R.id.submit_btn)
    public void onSubmit() {
        // 提交时如果导航设定有变更，回调给监听者更新
        if (listener != null && navSettingChanged())
        {
            // The snapshot is taken before the callback, so the listener receives an array that
            // already matches lastSetting. It is the live navSetting array, which later taps keep
            // changing.
            updateLastSetting();
            listener.onNavSettingUpdate(navSetting);
        }
        // With no listener, or no change, this only dismisses. dismiss does not go through cancel,
        // so unsubmitted edits stay in navSetting.
        dismiss();
    }
}
