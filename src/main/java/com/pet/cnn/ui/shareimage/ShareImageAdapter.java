/*
 * Renders share-channel buttons in a grid of item_shred_image_channel cells and turns a tap into a
 * ShareImageEvent posted on the default EventBus, where a subscriber elsewhere acts on it. Each
 * cell shows the model's icon above its name. The tap handler first records the tap through
 * mobclickMethod when onShareEventType is not -1. It then checks that the target client is
 * installed and checks auditStatus, and only then posts. The channel is picked by the string
 * channelId, so ids outside the handled set post nothing.
 */
package com.pet.cnn.ui.shareimage;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.pet.cnn.ui.webview.ShareImageChannelModel;
import com.pet.cnn.util.SystemUtils;
import com.recycler.baseholder.BaseQuickAdapter;
import com.recycler.baseholder.BaseViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShareImageAdapter extends BaseQuickAdapter<ShareImageChannelModel, BaseViewHolder> {

    /**
     * -1 : 不统计 0 : 视频详情页 2 : 用户主页，3 : 图片详情页，4 : 话题详情页，7 : 动态列表，8 : 圈子详情页
     */
    private int onShareEventType;
    /**
     * Context for the install checks and toasts, held separately from the adapter's own mContext.
     */
    private Activity activity;
    /**
     * Content review state; the value 2 blocks every channel with a toast, including saving to the
     * album.
     */
    private int auditStatus;

    /**
     * type is stored as onShareEventType; pass -1 to skip the mobclickMethod call on every tap.
     */
    public ShareImageAdapter(@Nullable List<ShareImageChannelModel> data, Activity activity, int auditStatus, int type) {
        super(R.layout.item_shred_image_channel, data);
        this.activity = activity;
        this.auditStatus = auditStatus;
        onShareEventType = type;
    }

    /**
     * Binds one cell and replaces its click listener. Cells are recycled, so each bind attaches a
     * listener closed over the current item, and a tap always acts on the item last bound to that
     * view.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ShareImageChannelModel item) {
        TextView textView = (TextView) helper.getView(R.id.shredWeChannel);
        Drawable drawable = mContext.getResources().getDrawable(item.channelPicId);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        textView.setText(item.channelName);

        // Checks run in a fixed order: install check, then auditStatus, then post. For example, a
        // "Moments" tap with WeChat missing and auditStatus 2 shows only the install toast. With
        // WeChat present and auditStatus 2 it shows the review toast and posts nothing.
        textView.setOnClickListener(v -> {
            if (onShareEventType != -1) {
                mobclickMethod(onShareEventType, item.channelId);
            }
            // String switch on channelId; an id that matches no case does nothing after the
            // tracking call.
            switch (item.channelId) {
                case "WeChart":
                    // WeChat friends and Moments check the same client package but post different
                    // SHARE_MEDIA targets.
                    if (!SystemUtils.isAppInstall(activity, "com.tencent.mm")) {
                        ToastUtil.showAnimToast(activity, "请先安装微信客户端再分享");
                    } else if (auditStatus == 2) {
                        ToastUtil.showAnimToast(activity, "该内容未审核");
                    } else {
                        EventBus.getDefault().post(new ShareImageEvent(SHARE_MEDIA.WEIXIN, "share"));
                    }
                    break;
                case "Moments":
                    if (!SystemUtils.isAppInstall(activity, "com.tencent.mm")) {
                        ToastUtil.showAnimToast(activity, "请先安装微信客户端再分享");
                    } else if (auditStatus == 2) {
                        ToastUtil.showAnimToast(activity, "该内容未审核");
                    } else {
                        EventBus.getDefault().post(new ShareImageEvent(SHARE_MEDIA.WEIXIN_CIRCLE, "share"));
                    }
                    break;
                case "QQFriend":
                    if (!SystemUtils.isAppInstall(activity, "com.tencent.mobileqq")) {
                        ToastUtil.showAnimToast(activity, "请先安装QQ客户端再分享");
                    } else if (auditStatus == 2) {
                        ToastUtil.showAnimToast(activity, "该内容未审核");
                    } else {
                        EventBus.getDefault().post(new ShareImageEvent(SHARE_MEDIA.QQ, "share"));
                    }
                    break;
                case "QQSpace":
                    if (!SystemUtils.isAppInstall(activity, "com.tencent.mobileqq")) {
                        ToastUtil.showAnimToast(activity, "请先安装QQ客户端再分享");
                    } else if (auditStatus == 2) {
                        ToastUtil.showAnimToast(activity, "该内容未审核");
                    } else {
                        EventBus.getDefault().post(new ShareImageEvent(SHARE_MEDIA.QZONE, "share"));
                    }
                    break;
                case "Weibo":
                    if (!SystemUtils.isAppInstall(activity, "com.sina.weibo")) {
                        ToastUtil.showAnimToast(activity, "请先安装微博客户端再分享");
                    } else if (auditStatus == 2) {
                        ToastUtil.showAnimToast(activity, "该内容未审核");
                    } else {
                        EventBus.getDefault().post(new ShareImageEvent(SHARE_MEDIA.SINA, "share"));
                    }
                    break;

                // Saving to the album needs no third-party client, so only the review state is
                // checked. The event carries "saveAlbum" instead of "share", which tells the
                // subscriber which action was chosen.
                case "SaveAlbum":
                    if (auditStatus == 2) {
                        ToastUtil.showAnimToast(activity, "该内容未审核");
                    } else {
                        EventBus.getDefault().post(new ShareImageEvent(SHARE_MEDIA.convertToEmun(""), "saveAlbum"));
                    }
                    break;
            }
        });
    }

    /**
     * Builds a tracking attribute map. eventId and sharePattern are fixed, source comes from the
     * page code type, and shareType comes from the channel id. A code not listed, such as 1 or 5,
     * leaves source out of the map. "SaveAlbum" or any other unlisted id leaves shareType out.
     */
    private static void mobclickMethod(Integer type, String shareType) {
        Map<String, String> map = new HashMap<>();
        map.put("eventId", "share_event");
        // type is an Integer unboxed for the switch; the only caller passes the int field, so it
        // is never null here.
        switch (type) {
            case 0:
                map.put("source", "视频详情页");
                break;
            case 2:
                map.put("source", "用户主页");
                break;
            case 3:
                map.put("source", "图片详情页");
                break;
            case 4:
                map.put("source", "话题详情页");
                break;
            case 7:
                map.put("source", "动态列表");
                break;
            case 8:
                map.put("source", "圈子详情页");
                break;
        }

        switch (shareType) {
            case "WeChart":
                map.put("shareType", "微信好友");
                break;
            case "Moments":
                map.put("shareType", "朋友圈");
                break;
            case "Weibo":
                map.put("shareType", "微博");
                break;
            case "QQFriend":
                map.put("shareType", "QQ好友");
                break;
            case "QQSpace":
                map.put("shareType", "QQ空间");
                break;
        }
        map.put("sharePattern", "生成分享图");
    }
}
