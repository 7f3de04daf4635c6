/*
 * Static helpers that open shop or web pages from an Activity. goTMShop checks whether the
 * tmPackName package is installed and launches its deep link if so, else it opens the web URL
 * through an ACTION_VIEW intent. goTbShop instead opens the in-app AgentWebActivity on
 * MetaL.HomePage after a network check. Package names and URLs sit in public static fields that
 * callers can read and, apart from tbPackName, reassign.
 */
package com.dalsavel.metaverseimg.http;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.agentweb.AgentWebActivity;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.pet.cnn.util.SystemUtils;

public class ShopHelper {

    public static final String tbPackName = "com.taobao.taobao";
    public static String tbShopHomeIntent = "taobao://shop.m.taobao.com/shop/shop_index.htm?";//淘宝店主页
    public static String tbShopHomeWebUrl = "https://uland.taobao.com/sem/tbsearch"; //淘宝店的h5主页
    public static String tmPackName = "com.tmall.wireless";
    public static String tmShopHomeIntent = "tmall://page.tm/shop?shopId=185441148";//天猫店主页
    public static String tmShopHomeWebUrl = "https://yunnanbaiyaoyagao.tmall.com/?from_branding=true&ali_trackid=41_4d6f7310bc0ddbfceff333c0fcb6e3ba"; //天猫店的h5主页

    /**
     * Uses the app-wide MetaApp.mContext, so it can be called without an Activity.
     */
    public static boolean isTBInstall() {
        return SystemUtils.isAppInstall(MetaApp.mContext, tbPackName);
    }

    public static boolean isTMInstall() {
        return SystemUtils.isAppInstall(MetaApp.mContext, tmPackName);
    }

    public static void goTbShop(Activity activity) {
        // With no network a toast is shown and nothing is started.
        if (!NetworkUtils.isAvailable(MetaApp.mContext)) {
            ToastUtil.showAnimToast(activity.getString(R.string.net_work_error));
            return;
        }
        Intent intent = new Intent(activity, AgentWebActivity.class);
        // AgentWebActivity reads the page address and title from these two extra keys.
        intent.putExtra("intent_url_key", MetaL.HomePage);
        intent.putExtra("intent_url_title", "宇宙猜想 - 连接更广阔的世界");
        AgentWebActivity.startWebActivity(activity, intent);
    }

    public static void goTMShop(Activity activity) {
        // The installed-app check decides between the deep link and the web page, and gotoShop
        // shows no toast when launching fails.
        if (isTMInstall()) {
            gotoShop(activity, tmShopHomeIntent);
        } else {
            startWebByDefaultBrowser(activity, tmShopHomeWebUrl);
        }
    }

    /**
     * 使用浏览器打开网页
     */
    public static void startWebByBrowser(Activity activity,String url) {
        Intent intent = new Intent();

        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);

        //设置intent的data和Type属性。
        intent.setData(Uri.parse(url));

        //跳转
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            //有匹配的程序
            ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
            MetaLogs.e("componentName = " + componentName.getClassName());

            //注意使用Intent.ACTION_VIEW会跳转到浏览器中。
            activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            //没有匹配的程序
            Toast.makeText(activity.getApplicationContext(), "没有匹配的程序", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 使用浏览器打开网页
     */
    public static void startWebByDefaultBrowser(Activity activity,String url) {
        // Unlike startWebByBrowser, no handler is looked up first; a failed launch is caught and
        // shown as a toast.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "没有匹配的程序", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Launches the URI with no toast on failure; exceptions are only printed.
     */
    private static void gotoShop(Activity context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
