/*
 * Drives NavSettingDialog under Robolectric through show, clicks on its four option views, submit
 * and cancel. After each step it checks that the views' selected flags and getNavSetting agree. A
 * listener records every submitted array, so the test also shows that an unchanged submit sends
 * nothing and that cancel restores the last submitted choice.
 */
package com.quavator.driver.custom.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavSettingDialogTest {

    @Test
    public void togglesSubmitAndCancel() {
        Application app = RuntimeEnvironment.getApplication();
        // avoid-congestion left unset (so on), "不走高速" stored on
        app.getSharedPreferences("kv", Context.MODE_PRIVATE).edit()
                .putBoolean(NavSettingDialog.SETTING_NAV_NO_HIGH, true).commit();
        // The stored flag is written before the dialog is built, and the first check after show
        // expects it selected.
        NavSettingDialog dialog = new NavSettingDialog(app);
        final List<boolean[]> updates = new ArrayList<>();
        dialog.setListener(new NavSettingDialog.NavSelectorListener() {
            // Each update is cloned, so later changes to the dialog's array cannot alter what was
            // recorded.
            public void onNavSettingUpdate(boolean[] s) { updates.add(s.clone()); }
        });
        dialog.show();
        assertSelected(dialog, true, true, false, false);

        click(dialog.submitBtn); // nothing changed: no callback
        assertEquals(0, updates.size());

        dialog.show();
        click(dialog.highSpeedCb); // 高速优先 clears 不走高速
        assertSelected(dialog, true, false, false, true);
        click(dialog.noCostCb);    // 不走收费 clears 高速优先
        assertSelected(dialog, true, false, true, false);
        // After this click and the next, noCostCb and highSpeedCb both end unselected while
        // noHighCb is on.
        click(dialog.highSpeedCb);
        click(dialog.noHighCb);    // 不走高速 clears 高速优先
        assertSelected(dialog, true, true, false, false);
        click(dialog.noCongestionCb);
        click(dialog.submitBtn);
        assertEquals(1, updates.size());
        assertArrayEquals(new boolean[]{false, true, false, false}, updates.get(0));
        assertTrue(!dialog.isShowing());

        dialog.show();
        click(dialog.noCongestionCb);
        click(dialog.highSpeedCb);
        dialog.cancel(); // back to the last submitted state
        assertSelected(dialog, false, true, false, false);
        // Cancel undid the two clicks made since show, so the array again equals the one submitted
        // earlier.
        assertArrayEquals(new boolean[]{false, true, false, false}, dialog.getNavSetting());
        click(dialog.submitBtn);
        assertEquals(1, updates.size());
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-enables ButterKnife's debounced clicks
    }

    /**
     * Expected flags go in the order noCongestionCb, noHighCb, noCostCb, highSpeedCb, matching
     * both the views read here and the array from getNavSetting.
     */
    private static void assertSelected(NavSettingDialog d, boolean... expected) {
        assertArrayEquals(expected, new boolean[]{d.noCongestionCb.isSelected(), d.noHighCb.isSelected(),
                d.noCostCb.isSelected(), d.highSpeedCb.isSelected()});
        assertArrayEquals(expected, d.getNavSetting());
    }
}
