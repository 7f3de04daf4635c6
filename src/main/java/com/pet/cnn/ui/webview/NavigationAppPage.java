/*
 * Bridge object exposed to page JavaScript in a web view. Each @JavascriptInterface method
 * receives a JSON string from the page and reads its fields with org.json. It then forwards to
 * OnNavigationAppPageListener, starts an activity, shows a share dialog or answers a query. Bridge
 * calls run off the UI thread, which is why dialog work is posted with runOnUiThread. A listener
 * must be set through setOnNavigationAppPageListener before the page calls a forwarding method;
 * only openActivityImageShare and closeImageShare check for a missing listener. A missing or
 * mistyped key makes the JSON getter throw, which each method catches and logs, so the action
 * stops at that key.
 */
package com.pet.cnn.ui.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.dalsavel.metaverseimg.utils.notch.utils.ScreenUtil;
import com.google.gson.Gson;
import com.pet.cnn.util.DialogUtil;
import com.pet.cnn.util.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationAppPage {

    /**
     * Host activity. It is used to start activities, check permissions, show dialogs and finish,
     * and it is cast to SharePermissionIm when storage permission is missing.
     */
    private Activity activity;

    public NavigationAppPage(Activity activity){
        this.activity = activity;
    }


    /**
     * Only the "publishNote" path does more than log: it needs a "from" key and passes it to
     * onClickPublishNote. Any other path is only logged, and a missing "path" key ends in the
     * catch block.
     */
    @JavascriptInterface
    public void NavigationAppPage(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "NavigationAppPage";
            MetaLogs.i(action, jsonObject.toString());

            String path = jsonObject.getString("path");
            if ("publishNote".equals(path)) {

                String from = jsonObject.getString("from");
                onNavigationAppPageListener.onClickPublishNote(from);

                jsonObject.put("pathType", "webView");
            }

            String params = jsonObject.toString();
            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "NavigationAppPage";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }

    /**
     * Parses content only to check that it is a JSON object before logging it; malformed input is
     * dropped without a log.
     */
    @JavascriptInterface
    public void endPageReport(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            MetaLogs.i("H5TEST", content);
        } catch (JSONException e) {}
    }

    @JavascriptInterface
    public void beginPageReport(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            MetaLogs.i("H5TEST", content);
        } catch (JSONException e) {}
    }

    /**
     * Gson turns the content into a HashMap, which is then logged. Unlike the other bridge
     * methods, there is no catch here, so a parse failure propagates out of the call.
     */
    @JavascriptInterface
    public void analysisEvent(String content) {
        Gson gson = new Gson();
        Map<String, String> map = gson.fromJson(content, HashMap.class);
        MetaLogs.i("H5TEST", map.toString());
    }

    /**
     * Requires "petType", which is handed to onClickPetSwitch unchanged.
     */
    @JavascriptInterface
    public void petSwitchEvent(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "petSwitchEvent";
            MetaLogs.i(action, jsonObject.toString());

            String petType = jsonObject.getString("petType");
            onNavigationAppPageListener.onClickPetSwitch(petType);

            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "petSwitchEvent";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }

    /**
     * Opens the given "url" in a new WebViewActivity under the "url" extra.
     */
    @JavascriptInterface
    public void openWebview(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "openWebview";
            MetaLogs.i(action, jsonObject.toString());

            String url = jsonObject.getString("url");

            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url",url);
            activity.startActivity(intent);

            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "openWebview";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }


    /**
     * Same as openWebview but targets StaticH5Activity; its logs reuse the "openWebview" tag.
     */
    @JavascriptInterface
    public void openWebviewWithNavigation(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "openWebview";
            MetaLogs.i(action, jsonObject.toString());

            String url = jsonObject.getString("url");

            Intent intent = new Intent(activity, StaticH5Activity.class);
            intent.putExtra("url",url);
            activity.startActivity(intent);

            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "openWebview";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }

    /**
     * Without storage write permission, the raw content and the code 555 go to the host through
     * setH5Result and nothing else happens. The host activity must therefore implement
     * SharePermissionIm, or the cast throws ClassCastException. With permission, the keys url,
     * imgUrl, title and des are all required before the dialog opens.
     */
    @JavascriptInterface
    public void openActivityShare(String content) {

        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            SharePermissionIm permissionIm =(SharePermissionIm) activity;
            permissionIm.setH5Result(content,555);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "openActivityShare";
            MetaLogs.i(action, jsonObject.toString());

            String url = jsonObject.getString("url");  //网址
            String imgUrl = jsonObject.getString("imgUrl");//网络图标
            String title = jsonObject.getString("title");//标题
            String des = jsonObject.getString("des");//描述

            Map<String,Object> map = new HashMap<>();
            map.put("type",7);
            map.put("addressUrl",url);
            map.put("photoUrl",imgUrl);//网络图标
            map.put("title",title);
            map.put("des",des);//描述
            map.put("activity",activity);
            // The dialog is shown through runOnUiThread because bridge calls do not arrive on the
            // main thread.
            activity.runOnUiThread(() -> DialogUtil.shareDialog(activity, map));

            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "openActivityShare";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }

    /**
     * Needs the "img" key. With no listener set, the content is only logged. A JSON error here
     * only prints a stack trace.
     */
    @JavascriptInterface
    public void openActivityImageShare(String content){
        MetaLogs.debug("openActivityImageShare",content);
        if(onNavigationAppPageListener!=null){
            try {
                JSONObject jsonObject = new JSONObject(content);
                String imgUrl = jsonObject.getString("img");//网络图片
                onNavigationAppPageListener.openImageShare(imgUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns, synchronously to the calling script, the value ScreenUtil.getDpi gives for the
     * application context; nothing is measured from the page.
     */
    @JavascriptInterface
    public int getContentHeight(){
        int dpi = ScreenUtil.getDpi(MetaApp.mContext);
        MetaLogs.debug("--------------"+dpi);
        return dpi;
    }


    /**
     * Takes no argument and does nothing when no listener is set.
     */
    @JavascriptInterface
    public void closeImageShare(){
        MetaLogs.debug("closeImageShare");
        if(onNavigationAppPageListener!=null){
            onNavigationAppPageListener.closeImageShare();
        }
    }

    /**
     * Uses the same permission gate as openActivityShare but reports code 444 instead of 555.
     * Requires url, imgUrl, an imgUrlList array and title; there is no des key.
     */
    @JavascriptInterface
    public void openShopDetailShare(String content) {

        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            SharePermissionIm permissionIm =(SharePermissionIm) activity;
            permissionIm.setH5Result(content,444);
            return;
        }


        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "openShopDetailShare";
            MetaLogs.i(action, jsonObject.toString());

            String url = jsonObject.getString("url");  //网址
            String imgUrl = jsonObject.getString("imgUrl");//网络图标

            JSONArray jsonArray = jsonObject.getJSONArray("imgUrlList");//长图网络图标
            List<String> imageList = new ArrayList<>();
            // Copies the JSON array into a plain List<String> in order; getString turns non-string
            // elements into text, and an empty array yields an empty list.
            for (int i=0;i< jsonArray.length();i++){
                imageList.add(jsonArray.getString(i));
            }



            String title = jsonObject.getString("title");//标题

            Map<String,Object> map = new HashMap<>();
            map.put("type",7);
            map.put("addressUrl",url);
            map.put("photoUrl",imgUrl);//网络图标
            map.put("title",title);//标题
            map.put("imgUrlList",imageList);
            map.put("activity",activity);
            activity.runOnUiThread(() -> DialogUtil.shareDialog(activity, map));

            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "openShopDetailShare";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }


    /**
     * The page must send a valid JSON object before the activity is finished, though its contents
     * are ignored. Anything else is logged and the page stays open.
     */
    @JavascriptInterface
    public void finishView(String content){
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "finishView";
            MetaLogs.i(action, jsonObject.toString());
            activity.finish();
        } catch (JSONException e) {
            String action = "finishView";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }

    /**
     * Requires "path". For "reportHandlePopup", both reportHandle keys are also required, so a
     * message missing either ends in the catch. Other paths are only logged.
     */
    @JavascriptInterface
    public void openAppDialog(String content){
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "openAppDialog";
            MetaLogs.i(action, jsonObject.toString());

            String path = jsonObject.getString("path");
            switch(path){
                case "reportHandlePopup":
                    String reportHandleType = jsonObject.getString("reportHandleType");
                    String reportHandlePopUpMessage = jsonObject.getString("reportHandlePopUpMessage");
                    break;
            }



            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "openAppDialog";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }

    /**
     * Only checks that the content is JSON and logs it.
     */
    @JavascriptInterface
    public void openTaoBaoDetail(String content){
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "openTaoBaoDetail";
            MetaLogs.i(action, jsonObject.toString());

            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "openTaoBaoDetail";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }

    /**
     * Requires "uni" and "fromPayResult", both passed unchanged to onClickAliPay.
     */
    @JavascriptInterface
    public void aliPay(String content){
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "aliPay";
            MetaLogs.i(action, jsonObject.toString());

            String uni = jsonObject.getString("uni");
            String fromPayResult = jsonObject.getString("fromPayResult");

            onNavigationAppPageListener.onClickAliPay(uni,fromPayResult);

            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "aliPay";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }

    /**
     * Same keys and shape as aliPay, forwarded to onClickWxPay instead.
     */
    @JavascriptInterface
    public void wxPay(String content){
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "wxPay";
            MetaLogs.i(action, jsonObject.toString());

            String uni = jsonObject.getString("uni");
            String fromPayResult = jsonObject.getString("fromPayResult");

            onNavigationAppPageListener.onClickWxPay(uni,fromPayResult);

            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "wxPay";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }

    /**
     * Requires "path" and "action". Here "action" is a key read from the page, not the log tag of
     * the same name used elsewhere, and the logs are untagged.
     */
    @JavascriptInterface
    public void setAppAction(String content){
        try {
            JSONObject jsonObject = new JSONObject(content);

            String path = jsonObject.getString("path");
            String action = jsonObject.getString("action");
            onNavigationAppPageListener.appAction(path,action);

            String msg = content;
            MetaLogs.e(msg);

        } catch (JSONException e) {
            String msg = "Get message extra JSON error!";
            MetaLogs.e(msg);
        }
    }

    /**
     * Content is parsed only as a gate; any valid JSON object triggers onBackPage.
     */
    @JavascriptInterface
    public void backRouterHandle(String content){
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "backRouterHandle";
            MetaLogs.i(action, jsonObject.toString());

            onNavigationAppPageListener.onBackPage();

            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "backRouterHandle";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }

    /**
     * Same gate as backRouterHandle, followed by openLoginPage on the listener.
     */
    @JavascriptInterface
    public void openLoginPage(String content){
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "openLoginPage";
            MetaLogs.i(action, jsonObject.toString());

            onNavigationAppPageListener.openLoginPage();

            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "openLoginPage";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }

    /**
     * Answers the page synchronously. The result starts as true and changes only for the names
     * "weixin" and "aliPay", so an unknown name or malformed JSON also returns true. For example,
     * {"appPackage":"aliPay"} with Alipay absent returns false, while {"appPackage":"qq"} returns
     * true.
     */
    @JavascriptInterface
    public boolean isAppInstall(String content){
        boolean isInstall = true;
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "isAppInstall";
            MetaLogs.i(action, jsonObject.toString());

            String appPackage = jsonObject.getString("appPackage");

            switch (appPackage){
                case "weixin":
                    isInstall = SystemUtils.isAppInstall(activity,"com.tencent.mm");
                    break;
                case "aliPay":
                    isInstall = SystemUtils.isAppInstall(activity,"com.eg.android.AlipayGphone");
                    break;
            }



            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "isAppInstall";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
        return isInstall;
    }

    @JavascriptInterface
    public void switchPageBackPressed(String content){
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "switchPageBackPressed";
            MetaLogs.i(action, jsonObject.toString());

            // getBoolean accepts a JSON boolean or the strings "true" and "false"; any other value
            // throws and is logged.
            boolean isBackPressed = jsonObject.getBoolean("isBackPressed");

            onNavigationAppPageListener.switchPageBackPressed(isBackPressed);

            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "switchPageBackPressed";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }


    /**
     * isShow, path and title are all required; if any one is missing, the listener is not called.
     */
    @JavascriptInterface
    public void navigationBar(String content){
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = "navigationBar";
            MetaLogs.i(action, jsonObject.toString());

            boolean isShow = jsonObject.getBoolean("isShow");
            String path = jsonObject.getString("path");
            String title = jsonObject.getString("title");

            onNavigationAppPageListener.navigationBar(isShow,path,title);

            String msg = "H5 content : " + content;
            MetaLogs.e(action, msg);


        } catch (JSONException e) {
            String action = "navigationBar";
            String msg = "Get message extra JSON error!";
            MetaLogs.e(action, msg);
        }
    }

    /**
     * The content argument is ignored. Any exception thrown while forwarding, including when no
     * listener is set, is caught and logged with its message.
     */
    @JavascriptInterface
    public void  openCustomerService(String content){
        try {
            onNavigationAppPageListener.openCustomerService();
        } catch (Exception e) {
            MetaLogs.e("openCustomerService",e.getMessage());
        }
    }

    /**
     * No-argument overload, so the page can call this with or without a payload; both overloads
     * behave the same.
     */
    @JavascriptInterface
    public void  openCustomerService(){
        try {
            onNavigationAppPageListener.openCustomerService();
        } catch (Exception e) {
            MetaLogs.e("openCustomerService",e.getMessage());
        }
    }


    /**
     * Package-private and assigned only through the setter below; null until then.
     */
    OnNavigationAppPageListener onNavigationAppPageListener;
    /**
     * Callbacks the host supplies to act on page requests. They are invoked on the bridge thread,
     * so implementations that touch views must switch to the main thread themselves.
     */
    public interface OnNavigationAppPageListener{
        void onClickPublishNote(String from);
        void onClickPetSwitch(String petType);
        void onBackPage();
        void onClickAliPay(String uni,String fromPayResult);
        void onClickWxPay(String uni,String fromPayResult);
        void appAction(String path,String action);
        void openLoginPage();
        void switchPageBackPressed(boolean isBackPressed);
        void navigationBar(boolean isShow,String path,String title);
        void openCustomerService();
        void openImageShare(String imageUrl);
        void closeImageShare();
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setOnNavigationAppPageListener(OnNavigationAppPageListener onNavigationAppPageListener) {
        this.onNavigationAppPageListener = onNavigationAppPageListener;
    }
}
