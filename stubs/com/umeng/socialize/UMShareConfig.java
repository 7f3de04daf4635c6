// Stand-in for the UMeng share SDK (sign-in/share service, not rebuilt): sign-in options. The
// stand-in always asks the user, so the option changes nothing.
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
