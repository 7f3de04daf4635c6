/*
 * Builds, shows and returns the app's modal dialogs: a version-update prompt, confirmation prompts
 * whose text depends on the host page, permission and scene-download prompts, and a bottom share
 * sheet. Most builders call hideNavBar before show(), so dialogs over full-screen pages keep the
 * navigation bar hidden. They then size the window after show(). The share sheet maps each tapped
 * channel to a platform, checks that the client app is installed, and hands the content map to
 * shareRequest. shareRequest stores the item id in the static articleId and sends a Umeng
 * ShareAction, with results reported through the single static shareListener. Closing the version
 * dialog advances a counter stored under the SPUtil key "VersionClose".
 */
package com.pet.cnn.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavel.doikki.videoplayer.tiktok.DialogShareDynamicInterface;
import com.dalsavel.doikki.videoplayer.tiktok.FeedUmShareListener;
import com.dalsavel.doikki.videoplayer.tiktok.RequestShareImageUtils;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.device.DeviceManagerActivity;
import com.dalsavel.metaverseimg.main.VersionAdapter;
import com.dalsavel.metaverseimg.model.VersionModel;
import com.dalsavel.metaverseimg.unitymeta.EarthUnityActivity;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.SPUtil;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.pet.cnn.ui.DialogHintInterface;
import com.pet.cnn.ui.bindPhone.BindPhoneActivity;
import com.pet.cnn.ui.setting.SettingActivity;
import com.pet.cnn.ui.setting.account.AccountActivity;
import com.pet.cnn.ui.setting.opinionback.OpinionBackActivity;
import com.pet.cnn.ui.setting.pwdverify.PwdVerifyActivity;
import com.pet.cnn.ui.setting.resetverify.ResetVerifyActivity;
import com.pet.cnn.ui.shareimage.ShareDialogAdapter;
import com.pet.cnn.ui.shareimage.ShareImageActivity;
import com.pet.cnn.ui.webview.ShareImageChannelModel;
import com.recycler.baseholder.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Static-only helper. Its static fields and the static share listener are shared by every call, so
 * state set by one share stays until the next one overwrites it.
 */
public class DialogUtil {

    /**
     * Overwritten by every shareRequest call, so it holds only the id of the most recent share
     * attempt.
     */
    private static String articleId;//被分享的文章id
    private static String address;//分享的地址

    /**
     * The returned dialog is already showing. The caller's hintInterface receives
     * dialogCallBack(1) when the update button is tapped, and versionModel.result.status decides
     * whether the user may close the prompt.
     */
    public static Dialog showVersionUpdateDialog(Activity activity, VersionModel versionModel, DialogHintInterface hintInterface) {
        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.popup_version_update, null);
        // Not cancelable, so neither the back key nor an outside touch closes it. Only the close
        // icon, or the update button when status is 2, dismisses it.
        Dialog dialog = new AlertDialog.Builder(activity, cn.jpush.client.android.R.style.MyDialogStyle).setView(viewDialog).setCancelable(false).create();
        hideNavBar(dialog, activity);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);//设置布局显示位置
        // The padding is in raw pixels, not dp, so the visible side margin changes with screen
        // density.
        window.getDecorView().setPadding(100, 0, 100, 0);//设置左右内边距
        WindowManager.LayoutParams params = window.getAttributes();//获取Dialog窗口的属性参数
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_circle10_white);//设置布局框圆角
        window.setAttributes(params);
        ImageView versionUpdateIcon = viewDialog.findViewById(R.id.versionUpdateIcon);//图标
        ImageView versionUpdateClose = viewDialog.findViewById(R.id.versionUpdateClose);//关闭提醒
        TextView versionTitle = viewDialog.findViewById(R.id.versionUpdateTitle);//标题
        RecyclerView versionRecycler = viewDialog.findViewById(R.id.versionUpdateRecycler);//内容
        TextView versionUpdateBt = viewDialog.findViewById(R.id.versionUpdateBt);//更新按钮
        TextView versionUpdateApkSize = viewDialog.findViewById(R.id.versionUpdateApkSize);//更新包大小
        // Status 2 shows the close icon. Status 3 makes it INVISIBLE, which keeps its space but
        // hides it and blocks taps. Status 1 or any other value leaves the visibility from the
        // layout.
        if (versionModel.result.status == 1) {
            //不升级
        } else if (versionModel.result.status == 2) {
            //提示更新
            versionUpdateClose.setVisibility(View.VISIBLE);//可关闭
        } else if (versionModel.result.status == 3) {
            //强制更新
            versionUpdateClose.setVisibility(View.INVISIBLE);//不可关闭
        }
        List<String> mData = new ArrayList<>();
        VersionAdapter versionAdapter = new VersionAdapter();
        versionRecycler.setLayoutManager(new LinearLayoutManager(activity));
        versionRecycler.setAdapter(versionAdapter);
        //按$拆分更新内容
        String[] result = versionModel.result.content.split("\\$");
        for (int i = 0; i < result.length; i++) {
            mData.add(result[i]);
        }
        versionAdapter.setNewData(mData);
        // The span starts at index 5, the length of the five-character prefix, so only the version
        // name is coloured. With versionName "2.1.0" the title is 10 characters long and
        // characters 5 to 9 get color_222222.
        SpannableString spannableString = new SpannableString("发现新版本" + versionModel.result.versionName);
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_222222)), 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        versionTitle.setText(spannableString);
        versionUpdateApkSize.setText("更新包大小：" + versionModel.result.appSize);
        // This replaces the layout manager set earlier. The new one measures every item itself and
        // then clamps the list height to one of two fixed sizes.
        versionRecycler.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                int totalHeight = 0;
                int maxWidth = 0;
                int itemCount = state.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    // getViewForPosition binds each item only so that it can be measured. All
                    // items are visited, not just the visible ones.
                    View view = recycler.getViewForPosition(i);
                    measureChild(view, widthSpec, heightSpec);
                    // 取可用宽度，累加条目高度
                    int widthHeight = View.MeasureSpec.getSize(widthSpec);
                    int itemHeight = view.getMeasuredHeight();
                    maxWidth = Math.max(maxWidth, widthHeight);
                    totalHeight += itemHeight;
                }
                // A summed item height under 1100 px gives the list a height of 240 px, and
                // anything else gives 350 px. For example, five rows of 200 px total 1000, so the
                // list is 240 px tall and scrolls internally if needed.
                if (totalHeight < 1100) {
                    setMeasuredDimension(maxWidth, 240);
                } else {
                    setMeasuredDimension(maxWidth, 350);
                }
            }
        });
        // The close icon always counts a close and dismisses. The update button always reports 1,
        // but it counts and dismisses only for status 2. With status 3 the dialog stays open after
        // the callback, so a forced update cannot be skipped.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.versionUpdateClose:
                    addVersionCloseCode();
                    dialog.dismiss();
                    break;
                case R.id.versionUpdateBt:
                    hintInterface.dialogCallBack(1);
                    if (versionModel.result.status == 2) {
                        addVersionCloseCode();
                        dialog.dismiss();
                    }
                    break;
            }
        };
        versionUpdateBt.setOnClickListener(listener);
        versionUpdateClose.setOnClickListener(listener);
        return dialog;
    }

    /**
     * 阻断关闭
     * 0->1
     * 1->2
     * 2->3
     */
    private static void addVersionCloseCode() {
        // Advances the stored close count one step per call, 0 to 1 to 2 to 3, then stops at 3. A
        // stored value outside 0 to 2 is left unchanged.
        int versionCode = SPUtil.getInt("VersionClose");
        if (versionCode == 0) {
            SPUtil.putInt("VersionClose", 1);
        } else if (versionCode == 1) {
            SPUtil.putInt("VersionClose", 2);
        } else if (versionCode == 2) {
            SPUtil.putInt("VersionClose", 3);
        }
    }

    /**
     * 按所在页面显示对应文案的确认弹框
     */
    public static Dialog showMobileDialog(Activity activity, int status, DialogHintInterface hintInterface) {
        // Title and button texts are chosen from the concrete class of the host activity. status
        // matters only for DeviceManagerActivity (100 means unbind, 200 means delete) and as the
        // value passed back from EarthUnityActivity. A host not listed keeps the texts from the
        // inflated layout.
        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.popup_mobile_block, null);
        Dialog dialog = new AlertDialog.Builder(activity, cn.jpush.client.android.R.style.MyDialogStyle).setView(viewDialog).setCancelable(true).create();
        hideNavBar(dialog, activity);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);//设置布局显示位置
        window.getDecorView().setPadding(100, 0, 100, 0);//设置左右内边距
        WindowManager.LayoutParams params = window.getAttributes();//获取Dialog窗口的属性参数
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_circle10_white);//设置布局框圆角
        window.setAttributes(params);
        TextView mobileBlockTitle = viewDialog.findViewById(R.id.mobileBlockTitle);
        TextView mobileBlockCancel = viewDialog.findViewById(R.id.mobileBlockCancel);
        TextView mobileBlockAffirm = viewDialog.findViewById(R.id.mobileBlockAffirm);
        if (activity instanceof OpinionBackActivity) {//意见反馈
            mobileBlockTitle.setText(R.string.txt_opinion_back);
            mobileBlockCancel.setText(R.string.txt_no);
            mobileBlockAffirm.setText(R.string.txt_yes);
        } else if (activity instanceof SettingActivity) {
            mobileBlockTitle.setText(R.string.txt_log_out_hint);
            mobileBlockCancel.setText(R.string.txt_cancel);
            mobileBlockAffirm.setText(R.string.txt_affirm);
        } else if (activity instanceof BindPhoneActivity) {
            mobileBlockTitle.setText(R.string.txt_log_out_hint);
            mobileBlockCancel.setText(R.string.txt_cancel);
            mobileBlockAffirm.setText(R.string.txt_affirm);
        } else if (activity instanceof AccountActivity) {
            mobileBlockTitle.setText(R.string.txt_exit_wx);
            mobileBlockCancel.setText(R.string.txt_cancel);
            mobileBlockAffirm.setText(R.string.txt_relieve_bind_wx);
        } else if (activity instanceof ResetVerifyActivity) {//密码验证
            mobileBlockTitle.setText(R.string.txt_mobile_title);
            mobileBlockCancel.setText(R.string.txt_cancel);
            mobileBlockAffirm.setText(R.string.txt_affirm);
        } else if (activity instanceof EarthUnityActivity) {//地球网络断开
            mobileBlockTitle.setText(R.string.txt_network_title);
            mobileBlockCancel.setText(R.string.txt_network_cancel);
            mobileBlockAffirm.setText(R.string.txt_network_retry);
            // The network-lost dialog cannot be closed by the back key or an outside touch, so the
            // user must choose cancel or retry, and each choice reaches the callback.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else if (activity instanceof DeviceManagerActivity) {//设备管理
            // Any status other than 100 or 200 keeps the layout's default title, although the
            // buttons are still set.
            if (status == 100) {//解绑
                mobileBlockTitle.setText(R.string.txt_device_title_unbind);
            } else if (status == 200) {//删除
                mobileBlockTitle.setText(R.string.txt_device_title_delete);
            }
            mobileBlockCancel.setText(R.string.txt_cancel);
            mobileBlockAffirm.setText(R.string.txt_affirm);
        }

        // The trailing dismiss runs after every click, including affirm actions that start or
        // finish an activity, so the dialog never remains after a button press.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.mobileBlockCancel:
                    // Only the earth page is told about a cancel, receiving -1. Every other host
                    // just sees the dialog close.
                    if (activity instanceof EarthUnityActivity) {
                        hintInterface.dialogCallBack(-1);
                    }
                    dialog.dismiss();
                    break;
                case R.id.mobileBlockAffirm:
                    // Each host gets its own affirm action. Reset verification opens
                    // PwdVerifyActivity, feedback finishes the page, and settings and account call
                    // methods on the activity itself. BindPhone and DeviceManager report 1, and
                    // the earth page gets back the status it passed in.
                    if (activity instanceof ResetVerifyActivity) {
                        activity.startActivity(new Intent(activity, PwdVerifyActivity.class));
                    } else if (activity instanceof OpinionBackActivity) {
                        activity.finish();
                    } else if (activity instanceof SettingActivity) {
                        ((SettingActivity) activity).logOut();
                    } else if (activity instanceof BindPhoneActivity) {
                        hintInterface.dialogCallBack(1);
                    } else if (activity instanceof AccountActivity) {
                        ((AccountActivity) activity).cancelWxBind();
                    } else if (activity instanceof DeviceManagerActivity) {
                        hintInterface.dialogCallBack(1);
                    } else if (activity instanceof EarthUnityActivity) {
                        hintInterface.dialogCallBack(status);
                    }
                    break;
            }
            dialog.dismiss();
        };
        mobileBlockCancel.setOnClickListener(listener);
        mobileBlockAffirm.setOnClickListener(listener);
        return dialog;
    }


    /**
     * 隐藏底部按钮栏
     */
    public static void hideNavBar(Dialog dialog, Activity activity) {
        // 仅在全屏页面中处理
        if (isFullScreen(activity)) {
            // Runs only when the host activity is in full-screen mode. Callers invoke this before
            // show(), so the navigation bar is hidden from the dialog's first frame.
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // 系统栏可见性变化时，重新隐藏状态栏和虚拟导航栏
            dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility)
                        {
                            // When the system bars reappear, for example after a swipe from the
                            // screen edge, the full immersive-sticky flag set is reapplied, hiding
                            // both status and navigation bars again.
                            dialog.getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            );
                        }
                    }
            );
        }
    }

    /**
     * 判断当前window是否为全屏模式
     */
    private static boolean isFullScreen(Activity activity) {
        // A null activity counts as not full screen, so hideNavBar leaves the dialog untouched.
        if (activity == null) {
            return false;
        }
        // Masks the window flags so that only the FLAG_FULLSCREEN bit decides the result. Other
        // flags set alongside it do not matter.
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            return true;
        }
        return false;
    }

    /**
     * 权限去设置的弹框
     *
     * @param activity activity
     * @param title    标题
     * @param content  内容
     * @return Dialog
     */
    public static Dialog showPermissionSettingDialog(Activity activity, String title, String content, View.OnClickListener onClickListener) {
        // Cancel only dismisses. The settings button dismisses first and then forwards the tapped
        // view to the caller's listener, so the listener runs with the dialog already closed.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_permission_selected, null);
        Dialog dialog = new AlertDialog.Builder(activity, cn.jpush.client.android.R.style.MyDialogStyle).setView(view).setCancelable(true).create();
        hideNavBar(dialog, activity);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.bg_circle13_white_e6);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The width is fixed at 270 dp converted to pixels and the height wraps the content, so
        // long text makes the dialog taller, not wider.
        params.width = DisplayUtil.dp2px(270);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //设置数据
        TextView tvDialogTitle = view.findViewById(R.id.tvPermissionTitle);
        TextView tvDialogContent = view.findViewById(R.id.tvPermissionContent);
        tvDialogTitle.setText(title);
        tvDialogContent.setText(content);
        view.findViewById(R.id.tvPermissionCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tvPermissionToSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClickListener.onClick(v);
            }
        });
        return dialog;
    }

    /**
     * 场景下载提示的弹框
     *
     * @param activity activity
     * @param title    标题
     * @param content  内容
     * @return Dialog
     */
    public static Dialog showSceneSizeDialog(Activity activity, String title, String content, boolean isCanceledOnTouch, View.OnClickListener onClickListener) {
        // Reuses the permission dialog's view ids inside popup_scene_download. isCanceledOnTouch
        // goes to setCancelable, so false blocks both the back key and outside touches.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_scene_download, null);
        Dialog dialog = new AlertDialog.Builder(activity, cn.jpush.client.android.R.style.MyDialogStyle).setView(view).setCancelable(isCanceledOnTouch).create();
        hideNavBar(dialog, activity);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.bg_circle13_white_e6);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = DisplayUtil.dp2px(270);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //设置数据
        TextView tvDialogTitle = view.findViewById(R.id.tvPermissionTitle);
        TextView tvDialogContent = view.findViewById(R.id.tvPermissionContent);
        tvDialogTitle.setText(title);
        tvDialogContent.setText(content);
        view.findViewById(R.id.tvPermissionCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tvPermissionToSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the permission dialog: dismiss, then run the caller's listener
                // with the confirm view.
                dialog.dismiss();
                onClickListener.onClick(v);
            }
        });
        return dialog;
    }

    /**
     * One instance serves every share. setDynamicInterface stores the last interface passed, and
     * the share sheet always passes null.
     */
    private static FeedUmShareListener shareListener = new FeedUmShareListener() {
        private DialogShareDynamicInterface dynamicInterface;

        @Override
        public void setDynamicInterface(DialogShareDynamicInterface dynamicInterface1) {
            dynamicInterface = dynamicInterface1;
        }

        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Reads only the platform name. Nothing else happens when a share starts.
            String name = platform.getName();
        }

        // Success and cancel callbacks are empty, so the user gets no feedback for either outcome.
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error message containing "2008" gets a fixed install-the-client prompt. Any other
            // error shows its raw message as the toast text.
            if (t.getMessage().contains("2008")) {
                ToastUtil.showAnimToast("请先安装客户端再分享");
            } else {
                ToastUtil.showAnimToast(t.getMessage());
            }
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Builds a new list of six channels in display order on each call. Each channelId must match a
     * case in shareDialog's switch, or that item only dismisses the sheet.
     */
    private static List<ShareImageChannelModel> getShareModels() {
        List<ShareImageChannelModel> list = new ArrayList<>();
        list.add(new ShareImageChannelModel("WeChart", "微信好友", R.mipmap.share_wechat));
        list.add(new ShareImageChannelModel("Moments", "朋友圈", R.mipmap.share_wechat_friends));
        list.add(new ShareImageChannelModel("Weibo", "微博", R.mipmap.share_sina));
        list.add(new ShareImageChannelModel("QQFriend", "QQ好友", R.mipmap.share_qq_friends));
        list.add(new ShareImageChannelModel("QQSpace", "QQ空间", R.mipmap.share_qq_space));
        list.add(new ShareImageChannelModel("GetShareImage", "生成分享图", R.mipmap.share_image));
        return list;
    }

    /**
     * 圈子分享弹框
     *
     * @param content content
     */
    public static @NotNull
    Dialog shareDialog(Activity activity, Map<String, Object> content) {
        // content must map "type" to an Integer. The cast unboxes it, so a missing key fails here
        // before any view is built.
        int type = (int) content.get("type");
        View shareDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_item_share, null);
        Dialog dialog = new AlertDialog.Builder(activity, cn.jpush.client.android.R.style.MyDialogStyle).setView(shareDialogView).setCancelable(true).create();
        // Unlike the other builders, hideNavBar is not called here. The window is shown first and
        // then turned into a full-width bottom sheet 300 dp tall with a slide animation.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.drawable.bg_24_13);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DisplayUtil.dp2px(300);
        window.setAttributes(params);
        RecyclerView rv_ShareItems = shareDialogView.findViewById(R.id.rv_ShareItems);//分享按钮
        // Five columns, so the six channels lay out as a row of five with one item on a second
        // row.
        rv_ShareItems.setLayoutManager(new FeedGridLayoutManager(activity, 5));
        ShareDialogAdapter shareDialogAdapter = new ShareDialogAdapter(getShareModels(), activity);
        rv_ShareItems.setAdapter(shareDialogAdapter);
        shareDialogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The channel id is mapped to a state number, 0 to 5. An unknown id becomes -1,
                // matches no case below, and only dismisses the sheet.
                String channelId = ((ShareImageChannelModel) adapter.getData().get(position)).channelId;
                int state;
                switch (channelId) {
                    case "WeChart":
                        state = 0;
                        break;
                    case "Moments":
                        state = 1;
                        break;
                    case "Weibo":
                        state = 2;
                        break;
                    case "QQFriend":
                        state = 3;
                        break;
                    case "QQSpace":
                        state = 4;
                        break;
                    case "GetShareImage":
                        state = 5;
                        break;
                    default:
                        state = -1;
                        break;
                }
                switch (state) {
                    case 0:
                        // WeChat friends and Moments both check for the com.tencent.mm package,
                        // and QQ friends and Qzone both check for com.tencent.mobileqq. When the
                        // app is missing, a toast is shown and no share request is made.
                        if (!SystemUtils.isAppInstall(activity, "com.tencent.mm")) {
                            ToastUtil.showAnimToast(activity, "请先安装微信客户端再分享");
                        } else {
                            shareRequest(content, SHARE_MEDIA.WEIXIN, null);
                        }
                        break;
                    case 1:
                        if (!SystemUtils.isAppInstall(activity, "com.tencent.mm")) {
                            ToastUtil.showAnimToast(activity, "请先安装微信客户端再分享");
                        } else {
                            shareRequest(content, SHARE_MEDIA.WEIXIN_CIRCLE, null);
                        }
                        break;
                    case 2:
                        if (!SystemUtils.isAppInstall(activity, "com.sina.weibo")) {
                            ToastUtil.showAnimToast(activity, "请先安装微博客户端再分享");
                        } else {
                            shareRequest(content, SHARE_MEDIA.SINA, null);
                        }
                        break;
                    case 3:
                        if (!SystemUtils.isAppInstall(activity, "com.tencent.mobileqq")) {
                            ToastUtil.showAnimToast(activity, "请先安装QQ客户端再分享");
                        } else {
                            shareRequest(content, SHARE_MEDIA.QQ, null);
                        }
                        break;
                    case 4:
                        if (!SystemUtils.isAppInstall(activity, "com.tencent.mobileqq")) {
                            ToastUtil.showAnimToast(activity, "请先安装QQ客户端再分享");
                        } else {
                            shareRequest(content, SHARE_MEDIA.QZONE, null);
                        }
                        break;
                    case 5:
                        // Only content types 0, 3 and 7 send "moment". Every other type sends an
                        // empty share type to the image request and to ShareImageActivity.
                        String shareType = "";
                        switch (type) {
                            case 0:
                            case 3:
                            case 7:
                                shareType = "moment";
                        }
                        //生成分享图
                        String finalShareType = shareType;
                        // The share-image model is fetched for content id "id". When it arrives,
                        // ShareImageActivity opens with its result and the share type, sliding in
                        // from the bottom.
                        RequestShareImageUtils.requestShareImageModel(activity, (String) content.get("id"), shareType, shareImageModel -> {
                            Intent intent = new Intent(activity, ShareImageActivity.class);
                            intent.putExtra("shareImageModel", shareImageModel.result);
                            intent.putExtra("shareType", finalShareType);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_bottom);
                        });

                        break;
                }
                // Dismisses as soon as a share or image request is started, before any
                // asynchronous callback. Those callbacks therefore rely on the activity, not the
                // dialog.
                dialog.dismiss();
            }
        });
        TextView tvShareCancel = shareDialogView.findViewById(R.id.tvShareCancel);//取消
        tvShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    private static void setIcon(Activity activity, TextView view, int id) {
        // The bounds are set from the drawable's minimum size because setCompoundDrawables draws
        // nothing without bounds. The icon is placed above the text.
        Drawable drawable = activity.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Only types 0 (the video feed) and 7 produce a share. Any other type returns without calling a
     * platform.
     */
    private static void shareRequest(Map content, SHARE_MEDIA share_media, DialogShareDynamicInterface dynamicInterface) {
        //type:分享的类型
        String title = (String) content.get("title");//分享标题
        String des = (String) content.get("des");
        int type = (int) content.get("type");//分享类型
        // The Activity used for sharing is read from the map under "activity", not taken from the
        // share sheet's host, so callers must put it there.
        Activity activity = (Activity) content.get("activity");//上下文对象
        String photoUrl = (String) content.get("photoUrl");//分享图片
        String addressUrl = (String) content.get("addressUrl");//分享地址
        String id = (String) content.get("id");//被分享的东西
        String chatTitle = (String) content.get("chat_title");
        String momentTitle = (String) content.get("moment_title");
        String userName = (String) content.get("contentUserName");//分享圈子文章的用户昵称
        //分享需要的参数
        articleId = id;
        // Passing null here, as shareDialog does, clears whatever interface an earlier share left
        // on the shared listener.
        shareListener.setDynamicInterface(dynamicInterface);
        if (type == 0 || type == 7) {
            // Weibo gets an image share, not a web card. The bitmap is downloaded first, then
            // shared with text that embeds addressUrl inline.
            if (share_media == SHARE_MEDIA.SINA) {//微博
                BitmapUtil.getBitmapFromUrl(photoUrl, new BitmapUtil.OnBitmapCallback() {
                    @Override
                    public void onBitmapCallback(Bitmap bitmap) {
                        new ShareAction(activity).setPlatform(share_media)
                                .withMedia(new UMImage(activity, bitmap))
                                .withText(userName + "在萌爪发布了动态，快来围观！" + addressUrl + "（分享自@萌爪)")
                                .setCallback(shareListener)
                                .share();
                    }
                });
            } else if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.WEIXIN) {
                // An empty or null title is replaced by a generated one. For example, userName
                // "Mia" gives "来自@Mia分享的动态".
                title = TextUtils.isEmpty(title) ? "来自@" + userName + "分享的动态" : title;
                String text = userName + "在萌爪 APP发布了动态，快来围观！";
                UMWeb web = new UMWeb(addressUrl);
                web.setTitle(title);
                web.setDescription(text);
                // For QQ the card, platform and listener are handed to BitmapUtil.returnBitMap
                // rather than shared here. WeChat sets the thumbnail straight from photoUrl and
                // shares at once.
                if (share_media == SHARE_MEDIA.QQ) {
                    new BitmapUtil().returnBitMap(activity, photoUrl, web, share_media, shareListener);
                } else {
                    web.setThumb(new UMImage(activity, photoUrl));
                    new ShareAction(activity).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
                }
            } else if (share_media == SHARE_MEDIA.QZONE || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                // For Qzone and Moments an empty title becomes the "posted a moment" sentence, and
                // the description is set to four spaces instead of the user text.
                title = TextUtils.isEmpty(title) ? userName + "在萌爪 APP发布了动态，快来围观！" : title;
                String text = userName + "   ";
                UMWeb web = new UMWeb(addressUrl);
                web.setTitle(title);//标题
                web.setDescription("    ");//描述
                web.setThumb(new UMImage(activity, photoUrl));
                new ShareAction(activity).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
            }
        }
    }
}
