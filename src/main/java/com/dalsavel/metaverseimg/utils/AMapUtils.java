/*
 * Wraps the AMap map and search SDKs for app-wide use. updatePrivacy marks the privacy terms as
 * shown and agreed on both the map initializer and the search settings, using the application
 * context. The two factories build an offline map manager and a POI search on that same context,
 * and return null when construction throws, so callers must check. The other helpers are plain
 * math on coordinates and zoom levels.
 */
package com.dalsavel.metaverseimg.utils;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiSearchV2;

public class AMapUtils {

    /**
     * Equatorial radius in kilometres; getDistance multiplies by it, then converts the result to
     * metres.
     */
    private static final double EARTH_RADIUS = 6378.137;

    public static void updatePrivacy() {
        MapsInitializer.updatePrivacyShow(MetaApp.mContext, true, true);
        MapsInitializer.updatePrivacyAgree(MetaApp.mContext, true);

        ServiceSettings.updatePrivacyShow(MetaApp.mContext,true,true);
        ServiceSettings.updatePrivacyAgree(MetaApp.mContext,true);
    }


    public static OfflineMapManager getOfflineMapManager(){
        try {
            // The listener only logs the SDK's message strings, so download progress and removal
            // results never reach the caller.
            return new OfflineMapManager(MetaApp.mContext, new OfflineMapManager.OfflineMapDownloadListener() {
                @Override
                public void onDownload(int i, int i1, String s) {
                    MetaLogs.debug(s);
                }

                @Override
                public void onCheckUpdate(boolean b, String s) {
                    MetaLogs.debug(s);
                }

                @Override
                public void onRemove(boolean b, String s, String s1) {
                    MetaLogs.debug(s+"||"+s1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static PoiSearchV2 getPoiSearchV2(PoiSearchV2.Query query){
        try {
            return new PoiSearchV2(MetaApp.mContext,query);
        } catch (AMapException e) {
            e.printStackTrace();
            return null;
        }

    }


    public static int getPoiLevelByZoom(float zoom, int otherlevel){
        int level1Start = 3;
        int level1End = 8;
        int level2Start = 8;
        int level2End = 13;
        int level3Start = 13;
        int level3End = 20;
        int level1Poi = 1;
        int level2Poi = 2;
        int level3Poi = 3;
        int poiLevel = -1;
        // Bands are checked in order, so a shared edge goes to the lower level: zoom 8 gives 1,
        // zoom 13 gives 2 and zoom 13.5 gives 3. Anything below 3 or above 20 stays -1.
        if(zoom >= level1Start && zoom <= level1End) {
            poiLevel = level1Poi;
        }else if(zoom >= level2Start && zoom <= level2End) {
            poiLevel = level2Poi;
        }else if(zoom >= level3Start && zoom <= level3End) {
            poiLevel = level3Poi;
        }
        return poiLevel;
    }

    /*
    计算两个点之间的距离
     */
    public static double getDistance(double lat_a, double lng_a, double lat_b, double lng_b)
    {
        double radLat1 = getRadian(lat_a);
        double radLat2 = getRadian(lat_b);
        double a = radLat1 - radLat2;
        double b = getRadian(lng_a) - getRadian(lng_b);
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // becomes the central angle between the points.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) + Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places of a kilometre before scaling to metres. Two points one
        // degree of latitude apart give 111.3195 km, which is returned as 111319.5.
        s = Math.round(s * 10000) / 10000.0;
        s = s * 1000;
        return s;
    }

    private static double getRadian(double degree)
    {
        return degree * Math.PI / 180.0;
    }



    /*
    判断位置是否在中国境内
     */
    public static boolean innerChina(double lng, double lat) {
        if (!(lng >= 72.004 && lng <= 137.8347))
            return false;
        if (lat < 0.8293 || lat > 55.8271)
            return false;
        return true;
    }

    public static boolean innerEarth(double lng, double lat){
        // Uses strict comparisons, so any zero or negative longitude or latitude returns false.
        return  (lng>0 && lng <180) && (lat>0 && lat < 90)?true:false;
    }
}
