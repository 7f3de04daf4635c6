/*
 * WeChat callback activity from the Umeng library that also has AutoSize scale its layout against
 * a 375 dp design width.
 */
package com.dalsavel.metaverseimg.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

import me.jessyan.autosize.internal.CustomAdapt;

public class WXEntryActivity extends WXCallbackActivity implements CustomAdapt {

    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
