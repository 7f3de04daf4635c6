/*
 * Shares content through the Umeng social SDK, choosing between a web-link share and an image
 * share based on the model's shareState. startShare first turns the caller's platform label into a
 * SHARE_MEDIA value using two parallel arrays. It then either checks that the target client app is
 * installed and shares a link, or shares or saves an image built from the model's base64Image. One
 * static listener receives every share result and keeps whichever host activity the latest
 * startShare call gave it.
 */
package com.dalsavel.metaverseimg.utils;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.unitymeta.IPermissionResult;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.util.BitmapUtil;
import com.pet.cnn.util.PetMediaManagerUtils;
import com.pet.cnn.util.SystemUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Objects;

public class UmShareHelper {

    /**
     * These labels are the values callers put in sharePlatform. They are matched both by the array
     * lookup and by the switch cases in startShare, so changing a label changes both paths.
     */
    public static final String SHARE_MEDIA_SINA = "微博";
    public static final String SHARE_MEDIA_QQ = "QQ好友";
    public static final String SHARE_MEDIA_WEIXIN = "微信好友";
    public static final String SHARE_MEDIA_QZONE = "QQ空间";
    public static final String SHARE_MEDIA_WEIXIN_CIRCLE = "朋友圈";
    public static final String SHARE_MEDIA_PICTURE = "保存到相册";

    /**
     * One shared listener serves every share. Its host activity is overwritten on each startShare,
     * so callbacks use the most recent caller's activity.
     */
    private static MyUmShareListener umShareListener = new MyUmShareListener();
    /**
     * medias and mediasStr are parallel: entry i of one pairs with entry i of the other. The
     * save-to-album label has no entry here.
     */
    private static final SHARE_MEDIA[] medias = new SHARE_MEDIA[]{
            SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE};
    private static final String[] mediasStr = new String[]{
            SHARE_MEDIA_SINA, SHARE_MEDIA_QQ, SHARE_MEDIA_WEIXIN, SHARE_MEDIA_QZONE, SHARE_MEDIA_WEIXIN_CIRCLE
    };

    public static void startShare(MetaShareModel shareModel) {
        // If no label matches, as with the save-to-album label, shareMedia keeps whatever value
        // the model already held.
        for (int i = 0; i < mediasStr.length; i++) {
            if (mediasStr[i].equals(shareModel.sharePlatform)) {
                shareModel.shareMedia = medias[i];
                break;
            }
        }
        // This must run before any share starts so that onError can read mHost when it shows the
        // install tip.
        umShareListener.setHostActivity(shareModel.hostActivity);
        String installTip = shareModel.hostActivity.getString(R.string.install_app_tip);
        // State 0 shares a web link and state 1 shares or saves an image. Any other value does
        // nothing.
        switch (shareModel.shareState) {
            case 0:
                switch (shareModel.sharePlatform) {
                    case SHARE_MEDIA_SINA:
                        // Each platform's client package is checked first. When it is missing,
                        // only a toast is shown and no share is attempted.
                        if (!SystemUtils.isAppInstall(shareModel.hostActivity, "com.sina.weibo")) {
                            ToastUtil.showAnimToast(shareModel.hostActivity, installTip);
                        } else {
                            // This is the only platform whose thumbnail is downloaded into a
                            // Bitmap before sharing; the others pass the icon URL straight
                            // through.
                            startShareActionWithBitmap(shareModel);
                        }
                        break;
                    case SHARE_MEDIA_QQ:
                    case SHARE_MEDIA_QZONE:
                        if (!SystemUtils.isAppInstall(shareModel.hostActivity, "com.tencent.mobileqq")) {
                            ToastUtil.showAnimToast(shareModel.hostActivity, installTip);
                        } else {
                            startShareActionWithUrl(shareModel);
                        }
                        break;
                    case SHARE_MEDIA_WEIXIN:
                    case SHARE_MEDIA_WEIXIN_CIRCLE:
                        if (!SystemUtils.isAppInstall(shareModel.hostActivity, "com.tencent.mm")) {
                            ToastUtil.showAnimToast(shareModel.hostActivity, installTip);
                        } else {
                            startShareActionWithUrl(shareModel);
                        }
                        break;
                    // Saving to the album only happens in state 1, so in state 0 this label does
                    // nothing.
                    case SHARE_MEDIA_PICTURE:
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                if (SHARE_MEDIA_PICTURE.equals(shareModel.sharePlatform)) {
                    // The permission request is asynchronous, so the save runs only inside
                    // onGranted and the denied path just shows a toast.
                    String[] permissions2 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    MetaPermissionUtils.requestPermissions(shareModel.hostActivity, permissions2, new IPermissionResult() {
                        @Override
                        public void onGranted() {
                            // The file name uses the current time in milliseconds, for example
                            // "share_" followed by the millisecond count.
                            String imgName = "share_" + System.currentTimeMillis();
                            PetMediaManagerUtils.saveBitmapToSdCard(shareModel.hostActivity.getApplicationContext(), shareModel.base64Image, imgName);
                            ToastUtil.showAnimToast(shareModel.hostActivity, "保存成功");
                        }

                        @Override
                        public void onDenied() {
                            ToastUtil.showAnimToast("请打开相册权限再保存");
                        }
                    });
                } else {
                    // The same base64Image is used both as the shared image and as its thumbnail.
                    UMImage image = new UMImage(shareModel.hostActivity, shareModel.base64Image);
                    image.setThumb(new UMImage(shareModel.hostActivity, shareModel.base64Image));
                    new ShareAction(shareModel.hostActivity)
                            .withMedia(image)
                            .setPlatform(shareModel.shareMedia)//传入平台
                            .setCallback(umShareListener)//回调监听器
                            .share();

                }
                break;
            default:
                break;
        }
    }


    /**
     * Shares a link to MetaL.HomeDownloadPage, with the model's title and content as text and a
     * thumbnail loaded from shareIconUrl.
     */
    private static void startShareActionWithUrl(MetaShareModel shareModel) {
        UMWeb web = new UMWeb(MetaL.HomeDownloadPage);
        web.setTitle(shareModel.title);//标题
        web.setDescription(shareModel.content);//描述
        web.setThumb(new UMImage(shareModel.hostActivity, shareModel.shareIconUrl));
        new ShareAction(shareModel.hostActivity).withMedia(web)
                .setPlatform(shareModel.shareMedia)
                .setCallback(umShareListener).share();
    }

    private static void startShareActionWithBitmap(MetaShareModel shareModel) {
        // The share happens only when BitmapUtil delivers the bitmap in its callback, so
        // startShare returns before the share begins.
        BitmapUtil.getBitmapFromUrl(shareModel.shareIconUrl, new BitmapUtil.OnBitmapCallback() {
            @Override
            public void onBitmapCallback(Bitmap bitmap) {
                UMWeb web = new UMWeb(MetaL.HomeDownloadPage);
                web.setTitle(shareModel.title);//标题
                web.setDescription(shareModel.content);//描述
                web.setThumb(new UMImage(shareModel.hostActivity, bitmap));
                new ShareAction(shareModel.hostActivity).withMedia(web)
                        .setPlatform(shareModel.shareMedia)
                        .setCallback(umShareListener).share();
            }
        });
    }

    /**
     * Logs every share outcome. Only a success or an error whose message contains "2008" produces
     * a user-facing toast.
     */
    public static class MyUmShareListener implements UMShareListener {

        private Activity mHost;

        public void setHostActivity(Activity activity) {
            mHost = activity;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
            MetaLogs.debug(share_media.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            //分享成功的回调
            MetaLogs.debug(share_media.getName());
            ToastUtil.showAnimToast("分享成功");
        }


        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            MetaLogs.e(share_media.getName() + "--" + throwable.getMessage());

            // Any other error is only logged.
            if (Objects.requireNonNull(throwable.getMessage()).contains("2008")) {
                ToastUtil.showAnimToast(mHost.getString(R.string.install_app_tip));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // A cancellation is only logged, with no toast.
            MetaLogs.e(share_media.getName());
        }
    }

}
