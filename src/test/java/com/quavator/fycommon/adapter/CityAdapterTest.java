/*
 * Checks that CityAdapter shows one TextView row per CityCodeModel, labelled with the city name.
 * It also checks that getView rebinds a passed-in row instead of inflating a new one.
 */
package com.quavator.fycommon.adapter;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavator.fycommon.model.CityCodeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CityAdapterTest {

    @Test
    public void oneRowPerCityName() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        CityAdapter adapter = new CityAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(new CityCodeModel("北京"), new CityCodeModel("深圳")));
        // The count follows the list size, one row per model.
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, parent);
        assertEquals("深圳", ((TextView) row).getText().toString());
        // Passing the row back as convertView must return the same view, now carrying position 0's
        // name.
        assertSame(row, adapter.getView(0, row, parent)); // recycled row, new text
        assertEquals("北京", ((TextView) row).getText().toString());
    }
}
