// Stand-in for the UMeng share SDK (sign-in/share service, not rebuilt): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE;

    public String getName() {
        return name().toLowerCase();
    }

    /** The platform with this name (any case), or null when there is none. */
    public static SHARE_MEDIA convertToEmun(String name) {
        for (SHARE_MEDIA media : values()) {
            if (media.name().equalsIgnoreCase(name == null ? "" : name.trim())) {
                return media;
            }
        }
        return null;
    }
}
