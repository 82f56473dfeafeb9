/*
 * Shows an ActionSelectorDialog with a title and two actions. Tapping an action must run only its
 * own Runnable and dismiss the dialog; the cancel button must dismiss it without running either
 * one.
 */
package com.quavator.ui;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.quavator.fycommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionSelectorDialogTest {

    @Test
    public void actionRunsAndDismissesCancelDismisses() {
        // Slot 0 counts the first action and slot 1 the default action; an array is used because
        // the anonymous Runnables can only capture effectively final locals.
        final int[] runs = {0, 0};
        ActionSelectorDialog dialog = new ActionSelectorDialog(RuntimeEnvironment.getApplication());
        dialog.setTitle("导航");
        TextView first = dialog.addAction("高德", new Runnable() { public void run() { runs[0]++; } });
        dialog.addDefaultAction("百度", new Runnable() { public void run() { runs[1]++; } });
        dialog.show();
        assertEquals("导航", ((TextView) dialog.findViewById(R.id.center_title)).getText().toString());
        first.performClick();
        assertEquals(1, runs[0]);
        assertEquals(0, runs[1]);
        assertFalse(dialog.isShowing());

        // The same dialog can be shown again after an action has dismissed it.
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tpv_cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        // The total stays at 1, so cancel ran neither action.
        assertEquals(1, runs[0] + runs[1]);
    }
}
