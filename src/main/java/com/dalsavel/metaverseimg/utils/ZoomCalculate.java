/*
 * Converts zoom values between a 2D range of 3.002–20 and a 3D range of 2500–6600 through two
 * evenly spaced lookup tables of equal length. The conversion is mirrored: the largest 3D zoom
 * maps to the smallest 2D zoom. A fixed offset of 10 is subtracted from 2D results and added to 2D
 * inputs.
 */
package com.dalsavel.metaverseimg.utils;

import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

public class ZoomCalculate {


    private static ZoomCalculate instance = new ZoomCalculate();


    private ZoomCalculate() {
    }

    public static ZoomCalculate getInstance() {
        return instance;
    }

    private static final float offset = 10.0f;

    /**
     * Each table holds 100000 entries, and every lookup scans a whole table.
     */
    private static final int stepLength = 1000 * 100;
    private static final float zoomMax2D = 20.0f;
    private static final float zoomMin2D = 3.002f;
    private static final float zoomMax3D = 6600.0f;
    private static final float zoomMin3D = 2500.0f;

    private float[] zoom2DList = calculateZoomList(zoomMin2D, zoomMax2D);
    private float[] zoom3DList = calculateZoomList(zoomMin3D, zoomMax3D);


    /**
     * Step sizes work out to (6600 - 2500) / 100000 = 0.041 for 3D and about 0.00017 for 2D. The
     * end value itself is never stored.
     */
    private float[] calculateZoomList(float start, float end) {
        float[] list = new float[stepLength];
        float step = (end - start) / stepLength;
        for (int i = 0; i < stepLength; i++) {
            list[i] = start + i * step;
        }
        return list;
    }


    /**
     * 通过3d的值获取接近2d的的值
     */
    public float getNearest2DZoom(float curZoom3D) {
        long start = System.currentTimeMillis();
        float cZoom = curZoom3D;
        if (curZoom3D > zoomMax3D) {
            cZoom = zoomMax3D;
        }
        if (cZoom < zoomMin3D) {
            cZoom = zoomMin3D;
        }

        int index = 0;
        float gap = 100.0f;
        // This is a linear search for the closest entry; with strict < on ties, the first index
        // wins. Because every real gap is below one step, the initial gap of 100 is always
        // replaced.
        for (int i = 0; i < zoom3DList.length; i++) {
            float abs = Math.abs(zoom3DList[i] - cZoom);
            if (abs < gap) {
                gap = abs;
                index = i;
            }
        }
        // The index is mirrored. For example, 4550 gives index 50000 and 2D entry 49999 ≈ 11.501;
        // subtracting 10 gives about 1.501, which is clamped to 3.002.
        float nearest2DZoom = zoom2DList[stepLength - 1 - index];
        MetaLogs.debug(cZoom + "||" + nearest2DZoom + "||" + gap + "||" + index);
        MetaLogs.debug(System.currentTimeMillis() - start);
        nearest2DZoom = nearest2DZoom - offset;
        nearest2DZoom = nearest2DZoom <= zoomMin2D ? zoomMin2D : nearest2DZoom;
        return nearest2DZoom;
    }


    /**
     * 通过2d的值获取接近3d的值
     */
    public float getNearest3DZoom(float curZoom2D) {
        long start = System.currentTimeMillis();
        // For example, 5 becomes 15 and falls near index 70585. The mirrored 3D index is 29414, so
        // the result is about 2500 + 29414 × 0.041 ≈ 3706.
        float cZoom = curZoom2D + offset;
        if (cZoom > zoomMax2D) {
            cZoom = zoomMax2D;
        }
        if (cZoom < zoomMin2D) {
            cZoom = zoomMin2D;
        }

        int index = 0;
        float gap = 100.0f;
        for (int i = 0; i < zoom2DList.length; i++) {
            float abs = Math.abs(zoom2DList[i] - cZoom);
            if (abs < gap) {
                gap = abs;
                index = i;
            }
        }
        float nearest3DZoom = zoom3DList[stepLength - 1 - index];
        MetaLogs.debug(cZoom + "||" + nearest3DZoom + "||" + gap + "||" + index);
        MetaLogs.debug(System.currentTimeMillis() - start);
        return nearest3DZoom;
    }

}
