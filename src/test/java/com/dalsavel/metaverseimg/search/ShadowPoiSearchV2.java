package com.dalsavel.metaverseimg.search;

import android.content.Context;

import com.amap.api.services.poisearch.PoiSearchV2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test support: the AMap POI search as a test answers it. It keeps the query and the listener the
 * app hands it and sends nothing, so that the test can give the answer itself.
 */
@Implements(PoiSearchV2.class)
public class ShadowPoiSearchV2 {
    static PoiSearchV2.Query query;
    static PoiSearchV2.OnPoiSearchListener listener;

    @Implementation
    protected void __constructor__(Context context, PoiSearchV2.Query query) {
        ShadowPoiSearchV2.query = query;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearchV2.OnPoiSearchListener listener) {
        ShadowPoiSearchV2.listener = listener;
    }

    @Implementation
    protected void searchPOIAsyn() {
    }
}
