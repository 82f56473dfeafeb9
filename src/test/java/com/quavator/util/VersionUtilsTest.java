/*
 * Pins VersionUtils.hasNewVersion: true only when the first version is higher than the second,
 * compared number by number.
 */
package com.quavator.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class VersionUtilsTest {

    @Test
    public void newOnlyWhenStrictlyHigher() {
        assertTrue(VersionUtils.hasNewVersion("5.10", "5.9"));     // numeric, not text order
        assertTrue(VersionUtils.hasNewVersion("5.5.1", "5.5"));    // missing part is 0
        assertFalse(VersionUtils.hasNewVersion("5.5", "5.5.0"));
        assertFalse(VersionUtils.hasNewVersion("5.5.2", "5.5.2"));
        assertFalse(VersionUtils.hasNewVersion("5.4.9", "5.5"));
        assertFalse(VersionUtils.hasNewVersion("5.x", "5.0"));     // unparsable part is 0
        // A null or empty version answers false instead of throwing.
        assertFalse(VersionUtils.hasNewVersion(null, "5.5"));
        assertFalse(VersionUtils.hasNewVersion("5.5", ""));
    }
}
