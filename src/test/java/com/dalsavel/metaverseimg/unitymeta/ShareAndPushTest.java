/*
 * Checks two flows on the launched home: share requests from Unity and the opening of a push
 * notification. The share test logs in and tries to share before anything is opened. It then opens
 * the first item of the drawer's city grid and shares to WeChat and Weibo, first without and then
 * with their packages installed, and finally sends a PNG to be saved. The push test hands an empty
 * NotificationMessage to MetaPushReceiver and expects a POI card inside the explore page.
 */
package com.dalsavel.metaverseimg.unitymeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.metaverseimg.HomeHost;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.push.MetaPushReceiver;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.UmShareHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;

/**
 * Sharing from Unity through the UMeng stand-in, and opening a push notification
 * through the JPush stand-in's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndPushTest extends HomeTestBase {

    private void share(String platform, int state, String picture) {
        // Waits until MetaL.TOAST leaves 1 before sending, as logIn does.
        HomeHost.await(() -> MetaL.TOAST != 1);
        // A null picture still goes out as the quoted text null, with isPhotoAlbum false. For
        // example, share(WEIXIN, 0, null) sends shareState 0 and isPhotoAlbum false.
        unitySays("ShareAppURLAndPicture", "{\"platfromPath\":\"" + platform + "\",\"shareState\":" + state
                + ",\"isPhotoAlbum\":" + (picture != null) + ",\"pictureData\":\"" + picture + "\",\"sceneId\":\"401\"}");
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The package is registered with Robolectric's package manager, which the home's
        // installed-app check then sees.
        shadowOf(home.getPackageManager()).installPackage(info);
    }

    @Test
    public void unitySharesTheOpenedItemsLinkOnInstalledPlatformsOrSavesThePicture() {
        logIn("13800000731");
        // Nothing opened yet: there is nothing to share.
        share(UmShareHelper.SHARE_MEDIA_WEIXIN, 0, null);
        // With no item opened, the request records no share action at all.
        assertTrue(UMShareAPI.sharedActions().isEmpty());

        unitySays("start", "null");
        View drawer = ReflectionHelpers.getField(controller(), "mHomeDrawerLayout");
        RecyclerView grid = drawer.findViewById(R.id.rvHomeCityList);
        HomeHost.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        // Robolectric does not lay this grid out by itself, so it is measured and laid out at 1080
        // pixels wide to create the view holders that findViewHolderForAdapterPosition needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // Header views come first in the adapter, so the position equal to the header count is the
        // first real item; with one header, the first city is at position 1.
        int header = ((com.recycler.baseholder.BaseQuickAdapter<?, ?>) grid.getAdapter()).getHeaderLayoutCount();
        grid.findViewHolderForAdapterPosition(header).itemView.performClick();
        // Opening an item sends SendDownLoadSize, which marks it as opened for the shares below.
        HomeHost.await(() -> sent("SendDownLoadSize") != null);

        share(UmShareHelper.SHARE_MEDIA_WEIXIN, 0, null);
        // While the app is missing, the install tip is shown instead of a share.
        assertTrue(HomeHost.showing(home.getString(R.string.install_app_tip)));
        install("com.tencent.mm");
        install("com.sina.weibo");
        share(UmShareHelper.SHARE_MEDIA_WEIXIN, 0, null);
        share(UmShareHelper.SHARE_MEDIA_SINA, 0, null);
        // Shares are recorded asynchronously, so the test waits for both before reading them in
        // order.
        HomeHost.await(() -> UMShareAPI.sharedActions().size() == 2);
        List<ShareAction> shared = UMShareAPI.sharedActions();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.get(0).getPlatform());
        assertEquals("元宇宙数字故宫", ((UMWeb) shared.get(0).getMedia()).getTitle());
        assertEquals(SHARE_MEDIA.SINA, shared.get(1).getPlatform());

        // A picture of the scene goes to the album.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 64 by 64 PNG is encoded without line breaks so it fits in the JSON string.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // An empty platform with shareState 1 and a picture is a save to the album, not a share.
        share("", 1, Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        HomeHost.await(() -> HomeHost.showing("保存成功"));
    }

    @Test
    public void openingAnyPushNotificationBuildsTheCardOfPoi1197OnTheExplorePage() {
        unitySays("start", "null");
        // The message carries no extras, yet the card built is always the one for POI 1197.
        new MetaPushReceiver().onNotifyMessageOpened(home, new NotificationMessage());
        HomeHost.await(() -> ReflectionHelpers.getField(controller(), "mPoiCardView") != null);
        View card = ReflectionHelpers.getField(controller(), "mPoiCardView");
        // The card must be attached inside the explore page's rlCardViewParent, not elsewhere.
        assertEquals(explore().findViewById(R.id.rlCardViewParent), card.getParent());
        assertEquals("故宫博物院", ((TextView) card.findViewById(R.id.tvCollapsedPoiName)).getText().toString());
    }
}
