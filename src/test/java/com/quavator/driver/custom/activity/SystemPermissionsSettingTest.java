package com.quavator.driver.custom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavator.driver.custom.R;
import com.quavator.driver.custom.fragment.ListSelectorDialog;
import com.quavator.driver.custom.view.IconTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

@RunWith(RobolectricTestRunner.class)
public class SystemPermissionsSettingTest {

    private final String brand = Build.BRAND;

    /** ButterKnife's click debounce is static and re-enabled through the main looper; start each test enabled. */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void restoreBrand() {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
    }

    private SystemPermissionsSetting launch(String deviceBrand) {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", deviceBrand);
        return Robolectric.buildActivity(SystemPermissionsSetting.class).setup().get();
    }

    /** Clicks, then lets the main looper run as between two taps. */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String label(SystemPermissionsSetting a) {
        return ((TextView) a.findViewById(R.id.brand_tv)).getText().toString();
    }

    private static String guide(SystemPermissionsSetting a) {
        return ((TextView) a.mGuideV.getChildAt(0)).getText().toString();
    }

    /** A Xiaomi phone gets its label and guide; "去设置" opens the autostart page; a pick changes label and guide only. */
    @Test
    public void guideFollowsBrandAndOpensVendorSettings() {
        SystemPermissionsSetting a = launch("Xiaomi");
        assertEquals("小米手机>>", label(a));
        assertEquals(a.getString(R.string.guide_xiaomi), guide(a));

        tap(a.findViewById(R.id.brand_tv));
        ListSelectorDialog dialog = (ListSelectorDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.tpv_list);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("华为手机", list.getAdapter().getItem(0));
        list.performItemClick(null, 3, 3);
        assertFalse(dialog.isShowing());
        assertEquals("vivo手机>>", label(a));
        assertEquals(1, a.mGuideV.getChildCount());
        assertEquals(a.getString(R.string.guide_vivo), guide(a));

        tap(a.mToSetBtn);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"), started.getComponent());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** Other brands: Huawei has its own guide; an unknown brand is shown raw, an empty one as unknown, both with the generic guide and a button that does nothing. */
    @Test
    public void otherBrands() {
        SystemPermissionsSetting a = launch("HUAWEI");
        assertEquals("华为手机>>", label(a));
        assertEquals(a.getString(R.string.guide_huawei), guide(a));
        tap(a.mToSetBtn);
        assertEquals("com.huawei.systemmanager",
                shadowOf(a).getNextStartedActivity().getComponent().getPackageName());

        a = launch("Nokia");
        assertEquals("Nokia手机", label(a));
        assertEquals(a.getString(R.string.guide_other), guide(a));
        tap(a.mToSetBtn);
        assertNull(shadowOf(a).getNextStartedActivity());

        a = launch("");
        assertEquals("未识别", label(a));
        assertEquals(a.getString(R.string.guide_other), guide(a));
    }

    /** The back icon, an IconTextView drawn with the icon font, closes the screen. */
    @Test
    public void backIconCloses() {
        SystemPermissionsSetting a = launch("Xiaomi");
        IconTextView back = a.findViewById(R.id.icon_back);
        assertNotNull(back.getTypeface());
        assertFalse(a.isFinishing());
        back.performClick();
        assertTrue(a.isFinishing());
    }
}
