/*
 * Holds the path of an httpCache directory under the external storage root, computed once when the
 * class loads.
 */
package com.dalsavel.metaverseimg.http;

import android.os.Environment;

public class DirConfig {

    public static final String HTTP_CACHE= Environment.getExternalStorageDirectory().getAbsolutePath() + "/httpCache";
}
