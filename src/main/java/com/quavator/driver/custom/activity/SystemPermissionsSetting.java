/*
 * Shows a vendor-specific settings guide and, on request, opens that vendor's own startup or
 * security settings app. On creation, initData labels the detected vendor from Build.BRAND and
 * inflates a matching guide into mGuideV through setGuideV. Tapping the brand label opens a list
 * dialog. The choice there relabels the screen and swaps the guide. Tapping the button runs
 * toStartSetting, which dispatches on the device brand to one vendor method. That method launches
 * a package or an explicit activity through the two showActivity overloads.
 */
package com.quavator.driver.custom.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavator.driver.custom.R;
import com.quavator.driver.custom.base.BaseActivity;
import com.quavator.driver.custom.fragment.ListSelectorDialog;
import com.quavator.driver.custom.manager.MobileInfoManager;
import com.quavator.tp.ali_log.utils.Dlog;

import java.util.ArrayList;
import java.util.List;

public class SystemPermissionsSetting extends BaseActivity {

    @BindView(R.id.to_set_btn)
    Button mToSetBtn;
    //品牌选择dialog
    private ListSelectorDialog brandSelectDialog;
    /**
     * Labels shown by the brand dialog. Their order fixes the position-to-key mapping in
     * toSelectBrand, so adding or reordering entries means updating that switch too.
     */
    private final List<String> brandList = new ArrayList<>();
    //用户手动选择的品牌
    private String selectBrand;


    private int selectedColor;
    private int noSelectedColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_permissions_setting);
        // Binding must follow setContentView so the views exist. It must also come before
        // initData, which writes to mBrandTv and mGuideV.
        ButterKnife.bind(this);
        selectedColor = getResources().getColor(R.color.text_light);
        noSelectedColor = getResources().getColor(R.color.text_body);
        initData();
    }

    @BindView(R.id.brand_tv)
    TextView mBrandTv;
    @BindView(R.id.guide_v)
    FrameLayout mGuideV;
    @BindView(R.id.scroll_v)
    ScrollView mScrollV;
    @BindView(R.id.submit_v)
    LinearLayout mSubmitV;
    @BindView(R.id.top_v)
    FrameLayout mTopV;

    private void initData() {
        // Fills the list before any dialog exists. toSelectBrand builds the dialog from this list
        // on the first tap.
        brandList.add("华为手机");
        brandList.add("小米手机");
        brandList.add("OPPO手机");
        brandList.add("vivo手机");

        // The label covers eight vendor checks, but setGuideV has only four vendor layouts, so the
        // other four vendors get their own label with the generic guide. The first check that
        // matches wins.
        String brand = Build.BRAND;
        if (MobileInfoManager.isMeizu(brand)) {
            mBrandTv.setText("魅族手机>>");
        } else if (MobileInfoManager.isHuawei(brand)) {
            mBrandTv.setText("华为手机>>");
        } else if (MobileInfoManager.isXiaomi(brand)) {
            mBrandTv.setText("小米手机>>");
        } else if (MobileInfoManager.isOPPO(brand)) {
            mBrandTv.setText("OPPO手机>>");
        } else if (MobileInfoManager.isVIVO(brand)) {
            mBrandTv.setText("vivo手机>>");
        } else if (MobileInfoManager.isSamsung(brand)) {
            mBrandTv.setText("三星手机>>");
        } else if (MobileInfoManager.isLeTv(brand)) {
            mBrandTv.setText("乐视手机>>");
        } else if (MobileInfoManager.isSmartisanv(brand)) {
            mBrandTv.setText("锤子手机>>");
        } else {
            // An unrecognised brand shows the raw Build.BRAND plus the suffix, without the arrow
            // marker. An empty or null brand gets a fixed fallback text.
            if (!TextUtils.isEmpty(brand)) {
                mBrandTv.setText(brand + "手机");
            } else {
                mBrandTv.setText("未识别");
            }
        }
        setGuideV(Build.BRAND);

    }

    //品牌切换后修改guideV内容
    private void setGuideV(String brand) {
        // Clearing first matters because inflate with a root attaches the new layout into mGuideV;
        // without it, each brand switch would stack another guide. brand is either Build.BRAND or
        // a lowercase key from toSelectBrand, and anything no check matches gets the generic
        // layout.
        if (MobileInfoManager.isHuawei(brand)) {
            mGuideV.removeAllViews();
            LayoutInflater.from(this).inflate(R.layout.item_huawei_guide_setting_v, mGuideV);
        } else if (MobileInfoManager.isXiaomi(brand)) {
            mGuideV.removeAllViews();
            LayoutInflater.from(this).inflate(R.layout.item_xiaomi_guide_setting_v, mGuideV);
        } else if (MobileInfoManager.isOPPO(brand)) {
            mGuideV.removeAllViews();
            LayoutInflater.from(this).inflate(R.layout.item_oppo_guide_setting_v, mGuideV);
        } else if (MobileInfoManager.isVIVO(brand)) {
            mGuideV.removeAllViews();
            LayoutInflater.from(this).inflate(R.layout.item_vivo_guide_setting_v, mGuideV);
        } else {
            mGuideV.removeAllViews();
            LayoutInflater.from(this).inflate(R.layout.item_other_guide_setting_v, mGuideV);
        }
    }

    private void toStartSetting() {
        if (Build.BRAND != null) {
            // The lowercased copy is only logged; the checks below receive the unmodified
            // Build.BRAND.
            String brand = Build.BRAND.toLowerCase();
            Dlog.d(TAG, "---build.brand:" + brand);
        }
        // Dispatch uses the device brand, not selectBrand, so a dialog choice never changes which
        // screen opens. A brand that matches none of these checks makes the button do nothing.
        if (MobileInfoManager.isVIVO(Build.BRAND)) {    //VIVO
            goVIVOStartSetting();
        } else if (MobileInfoManager.isMeizu(Build.BRAND)) {// 魅族
            goMeizuStartSetting();
        } else if (MobileInfoManager.isHuawei(Build.BRAND)) {// 华为
            goHuaweiStartSetting();
        } else if (MobileInfoManager.isXiaomi(Build.BRAND)) {// 小米
            goXiaomiStartSetting();
        } else if (MobileInfoManager.isOPPO(Build.BRAND)) {// OPPO
            goOPPOStartSetting();
        } else if (MobileInfoManager.isSamsung(Build.BRAND)) {// 三星手机
            goSamsungStattSetting();
        } else if (MobileInfoManager.isLeTv(Build.BRAND)) {// 乐视
            goLetvStattSetting();
        } else if (MobileInfoManager.isSmartisanv(Build.BRAND)) {// 锤子
            goSmartisanStartSetting();
        }
    }

    //vivo
    private void goVIVOStartSetting() {
        showActivity("com.iqoo.secure");
    }

    //魅族
    private void goMeizuStartSetting() {
        showActivity("com.meizu.safe");
    }

    //华为
    private void goHuaweiStartSetting() {
        // Each fallback runs only when the previous launch throws, for example when the named
        // activity is absent on this system. If the third launch also throws, the exception leaves
        // this method.
        try {
            showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (Exception e) {
            try {
                showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.power.ui.HwPowerManagerActivity");
            } catch (Exception ee) {
                showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
            }
        }
    }

    //小米
    private void goXiaomiStartSetting() {
        showActivity("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
    }

    //oppo
    private void goOPPOStartSetting() {
        // Four packages are tried in order, each only if launching the one before threw.
        try {
            showActivity("com.coloros.phonemanager");
        } catch (Exception e) {
            try {
                showActivity("com.oppo.safe");
            } catch (Exception e1) {
                try {
                    showActivity("com.coloros.oppoguardelf");
                } catch (Exception e2) {
                    showActivity("com.coloros.safecenter");
                }
            }
        }

    }

    // 三星
    private void goSamsungStattSetting() {
        // The second package is tried only if launching the first one throws.
        try {
            showActivity("com.samsung.android.sm_cn");
        } catch (Exception e) {
            showActivity("com.samsung.android.sm");
        }
    }

    //乐视
    private void goLetvStattSetting() {
        showActivity("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
    }

    //锤子
    private void goSmartisanStartSetting() {
        showActivity("com.smartisanos.security");
    }

    private void showActivity(String packageName) {
        // Starts the package's default launch entry rather than a named settings screen.
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        startActivity(intent);
    }

    private void showActivity(String packageName, String className) {
        Intent intent = new Intent();
        // Explicit component: if that class is absent on the device, startActivity throws
        // ActivityNotFoundException, which is what the callers' try/catch chains react to.
        intent.setComponent(new ComponentName(packageName, className));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick({R.id.brand_tv, R.id.to_set_btn})
    public void onViewClicked(View view) {
        // Both views reach this handler through the generated binding, and the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.brand_tv:
                toSelectBrand();
                break;
            case R.id.to_set_btn:
                toStartSetting();
                break;
        }
    }

    private void toSelectBrand() {
        // The dialog and its listener are created once on the first tap and reused for every later
        // tap.
        if (brandSelectDialog == null) {
            brandSelectDialog = new ListSelectorDialog(this, R.style.base_dialog, brandList);
            brandSelectDialog.setOnItemClickListener(new ListSelectorDialog.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Positions follow brandList order, so 0 to 3 are its four entries. Any other
                    // position falls back to the same key and label as position 0.
                    switch (position) {
                        case 0:
                            selectBrand = "huawei";
                            mBrandTv.setText("华为手机>>");
                            break;
                        case 1:
                            selectBrand = "xiaomi";
                            mBrandTv.setText("小米手机>>");
                            break;
                        case 2:
                            selectBrand = "oppo";
                            mBrandTv.setText("OPPO手机>>");
                            break;
                        case 3:
                            selectBrand = "vivo";
                            mBrandTv.setText("vivo手机>>");
                            break;
                        default:
                            selectBrand = "huawei";
                            mBrandTv.setText("华为手机>>");
                            break;
                    }
                    // Swaps the guide at once; the chosen key is not used anywhere except
                    // setGuideV.
                    setGuideV(selectBrand);
                }
            });
        }
        brandSelectDialog.show();
    }
}
