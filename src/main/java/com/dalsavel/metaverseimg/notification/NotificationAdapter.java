/*
 * Binds one notice to each row of item_notification_layout. convert picks one of four layouts
 * depending on whether pageImg and content are empty, and uses the ivNotificationBg variable as
 * the image target: it is set to null when no image should load and pointed at the big image view
 * for image-only notices. If a target remains, the image is loaded with Glide; then the update
 * time is formatted with or without the year.
 */
package com.dalsavel.metaverseimg.notification;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.DateFormatUtil;
import com.dalsavel.metaverseimg.utils.DateTimeUtil;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.view.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.recycler.baseholder.BaseQuickAdapter;
import com.recycler.baseholder.BaseViewHolder;

import java.util.List;

public class NotificationAdapter extends BaseQuickAdapter<NotificationModel.ResultBean.RecordBeanItem, BaseViewHolder> {
    private Activity activity;
    private NotificationPresenter mPresenter;
    private List<NotificationModel.ResultBean.RecordBeanItem> data;


    public NotificationAdapter(NotificationPresenter mPresenter, Activity activity, @Nullable List<NotificationModel.ResultBean.RecordBeanItem> data) {
        // Passes the row layout and the initial list to BaseQuickAdapter.
        super(R.layout.item_notification_layout, data);
        this.activity = activity;
        this.mPresenter = mPresenter;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationModel.ResultBean.RecordBeanItem item) {
        LinearLayout llNotificationMain = helper.getView(R.id.llNotificationMain);
        TextView tvNotificationTitle = helper.getView(R.id.tvNotificationTitle);
        TextView tvNotificationContent = helper.getView(R.id.tvNotificationContent);
        TextView tvNotificationDate = helper.getView(R.id.tvNotificationDate);
        ImageView ivNotificationBg = helper.getView(R.id.ivNotificationBg);
        ImageView ivNotificationBgBig = helper.getView(R.id.ivNotificationBgBig);

        // The title is shown in every layout, passed through MetaStringUtils.getStringIfEmpty
        // first.
        tvNotificationTitle.setText(MetaStringUtils.getStringIfEmpty(item.title));
        // Each branch sets the visibility of every view it depends on, because row views are
        // reused for other items and would otherwise keep the previous item's state.
        if (MetaStringUtils.isEmpty(item.pageImg) && MetaStringUtils.isEmpty(item.content)) {
            //两个都为空
            ivNotificationBg = null;
            // Title only: the text block and the big image are hidden, and the null target set
            // above skips the image load.
            llNotificationMain.setVisibility(View.GONE);
            ivNotificationBgBig.setVisibility(View.GONE);
        } else {
            llNotificationMain.setVisibility(View.VISIBLE);
            if (!MetaStringUtils.isEmpty(item.content) && !MetaStringUtils.isEmpty(item.pageImg)) {
                //两个都不为空--------标题文字，正文描述，图片
                tvNotificationContent.setText(item.content);
                tvNotificationContent.setVisibility(View.VISIBLE);
                ivNotificationBgBig.setVisibility(View.GONE);
                // Title, text and the small image, which the load below fills.
                ivNotificationBg.setVisibility(View.VISIBLE);
            } else if (!MetaStringUtils.isEmpty(item.content) && MetaStringUtils.isEmpty(item.pageImg)) {
                //内容不为空,图片为空-----标题，文字
                tvNotificationContent.setText(item.content);
                tvNotificationContent.setVisibility(View.VISIBLE);
                ivNotificationBgBig.setVisibility(View.GONE);
                // Text only: both image views are hidden and the null target skips the load.
                ivNotificationBg.setVisibility(View.GONE);
                ivNotificationBg = null;
            } else if (MetaStringUtils.isEmpty(item.content) && !MetaStringUtils.isEmpty(item.pageImg)) {
                //内容为空，图片不为空------标题，大图
                ivNotificationBg = ivNotificationBgBig;
                // Image only: the target now points at the big view, so the load below fills it,
                // and the text block is hidden.
                tvNotificationContent.setVisibility(View.GONE);
                ivNotificationBgBig.setVisibility(View.VISIBLE);
                llNotificationMain.setVisibility(View.GONE);
            } else {
                ivNotificationBg = null;
            }
        }

        // The url comes from pageImg through MetaL.getMediaBaseUrl; a solid-color placeholder
        // shows until the image arrives, which is center-cropped and rounded by 4 on all corners.
        if (ivNotificationBg != null) {
            Glide.with(mContext)
                    .load(MetaL.getMediaBaseUrl(item.pageImg))
                    .placeholder(new ColorDrawable(mContext.getResources().getColor(R.color.color_1C1C1E)))
                    .centerCrop()
                    .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(4,
                            GlideRoundedCornersTransform.CornerType.ALL)))
                    .into(ivNotificationBg);
        }

        // updateTime is parsed with Long.parseLong, which throws NumberFormatException if it is
        // null or not a number. Times in the current year show as "MM-dd HH:mm"; older ones use
        // "yyyy-MM-dd HH:mm".
        if (DateFormatUtil.isThisYear(Long.parseLong(item.updateTime))) {
            tvNotificationDate.setText(DateTimeUtil.formatDateTime(Long.parseLong(item.updateTime), "MM-dd HH:mm"));
        } else {
            tvNotificationDate.setText(DateTimeUtil.formatDateTime(Long.parseLong(item.updateTime), "yyyy-MM-dd HH:mm"));
        }
    }

}
