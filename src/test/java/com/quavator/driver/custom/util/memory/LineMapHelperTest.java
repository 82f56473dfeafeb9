/*
 * Checks how LineMapHelper resolves a driver commission by line id. It reads the in-memory map,
 * falls back to the JSON stored under line_list when that map is empty, and gives 0 for an unknown
 * line. Saving a map replaces the previous one and stores it, and the stored text alone is enough
 * to rebuild the lookup.
 */
package com.quavator.driver.custom.util.memory;

import static org.junit.Assert.assertEquals;

import com.quavator.driver.custom.http.OKHttpClientHelper;
import com.quavator.driver.custom.model.DriverLineModel;
import com.quavator.util.KV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LineMapHelperTest {

    @Test
    public void commissionByLineSavedAndReloaded() throws Exception {
        LineMapHelper helper = LineMapHelper.getInstance();
        // An empty save first clears whatever an earlier test left, so the lookup starts at 0.
        helper.saveLineMapByLineList(new HashMap<String, DriverLineModel>());
        assertEquals(0, helper.getDriverCommission(12));

        // stored by an earlier run: read back when the map is empty
        KV.putString("line_list", "{\"12\":{\"driverCommission\":30}}").commit();
        assertEquals(30, helper.getDriverCommission(12));
        assertEquals(0, helper.getDriverCommission(13));

        // Built through the app's Moshi instance, so only driverCommission is set on the model.
        DriverLineModel line = OKHttpClientHelper.getInstance().getMOSHI().adapter(DriverLineModel.class)
                .fromJson("{\"driverCommission\":15}");
        helper.saveLineMapByLineList(Collections.singletonMap("7", line)); // replaces, not merges
        assertEquals(15, helper.getDriverCommission(7));
        assertEquals(0, helper.getDriverCommission(12));
        String saved = KV.getString("line_list");

        helper.saveLineMapByLineList(new HashMap<String, DriverLineModel>());
        KV.putString("line_list", saved).commit();
        assertEquals(15, helper.getDriverCommission(7));
    }
}
