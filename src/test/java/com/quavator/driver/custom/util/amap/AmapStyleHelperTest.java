/*
 * Checks that AmapStyleHelper.init copies the style.data and style_extra.data assets into
 * files/AmapStyle byte for byte, and that the helper then reports its offline resources present.
 * The singleton is reset first. Because the copy runs off the test thread, the test polls up to
 * 500 times at 10 ms, about five seconds, before asserting.
 */
package com.quavator.driver.custom.util.amap;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AmapStyleHelperTest {

    @Test
    public void initCopiesStyleFilesFromAssets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field f = AmapStyleHelper.class.getDeclaredField("sAmapStyleHelper");
        f.setAccessible(true);
        f.set(null, null); // the singleton may hold an earlier test's app
        AmapStyleHelper.init(app);
        AmapStyleHelper helper = AmapStyleHelper.getInstance(app);
        for (int i = 0; i < 500 && !(copied(app, "style.data") && copied(app, "style_extra.data")); i++) {
            Thread.sleep(10); // copied on a pool thread
        }
        assertTrue(copied(app, "style.data"));
        assertTrue(copied(app, "style_extra.data"));
        assertTrue(helper.checkOfflineResources());
    }

    /**
     * Reads the asset in one call sized by available(), then compares it with the copy; a missing
     * copy yields false through the short-circuit instead of readAllBytes throwing.
     */
    private static boolean copied(Application app, String name) throws Exception {
        File file = new File(new File(app.getFilesDir(), "AmapStyle"), name);
        try (InputStream in = app.getAssets().open(name)) {
            byte[] asset = new byte[in.available()];
            in.read(asset);
            return file.exists() && Arrays.equals(asset, Files.readAllBytes(file.toPath()));
        }
    }
}
