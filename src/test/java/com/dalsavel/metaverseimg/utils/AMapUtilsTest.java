/*
 * Checks AMapUtils.getPoiLevelByZoom at six zooms from 3 to 20, always with 0 as the second
 * argument.
 */
package com.dalsavel.metaverseimg.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The zoom-to-level rule the 2D map asks the server by.
 */
@RunWith(RobolectricTestRunner.class)
public class AMapUtilsTest {

    @Test
    public void zoomGivesTheLevelOfPlacesTheMapAsksFor() {
        // Zooms up to 8 give level 1, 8.5 to 13 give 2, and 13.5 and above give 3, so the pairs
        // test both sides of each boundary.
        float[] zooms = {3, 8, 8.5f, 13, 13.5f, 20};
        int[] levels = {1, 1, 2, 2, 3, 3};
        for (int i = 0; i < zooms.length; i++) {
            assertEquals("zoom " + zooms[i], levels[i], AMapUtils.getPoiLevelByZoom(zooms[i], 0));
        }
    }
}
