// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): the privacy consent
// the SDK asks for. The stand-in loads no map data, so consent changes nothing.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
