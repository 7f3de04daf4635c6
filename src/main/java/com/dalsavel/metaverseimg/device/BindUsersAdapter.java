/*
 * Binds each bound user of a device into a row of the item_device_user layout: the mobile number
 * as the name, an avatar loaded with Glide, and a divider that is hidden only on the last row.
 */
package com.dalsavel.metaverseimg.device;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.bumptech.glide.Glide;
import com.recycler.baseholder.BaseQuickAdapter;
import com.recycler.baseholder.BaseViewHolder;

import java.util.List;

public class BindUsersAdapter extends BaseQuickAdapter<DeviceModel.ResultModel.ListModel, BaseViewHolder> {
    /**
     * Phone of the logged-in user, read once from UserInfoManager when the adapter is built.
     */
    private String currentUser;

    public BindUsersAdapter(List<DeviceModel.ResultModel.ListModel> data) {
        super(R.layout.item_device_user, data);
        currentUser = UserInfoManager.getInstance().getUserPhone();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceModel.ResultModel.ListModel item) {
        TextView tvUserName = helper.getView(R.id.tvUserName);
        ImageView ivUserHeader = helper.getView(R.id.ivUserHeader);
        View viewDivider = helper.getView(R.id.viewDivider);
        tvUserName.setText(item.mobile);

        // MetaL turns the avatar path into a full URL; the same dark colour fills the view while
        // the image loads and when loading fails.
        Glide.with(mContext).load(MetaL.getMediaBaseUrl(item.avatar)).placeholder(new ColorDrawable(mContext.getResources().getColor(R.color.placeholder_color_26272d)))
                .error(new ColorDrawable(mContext.getResources().getColor(R.color.placeholder_color_26272d))).into(ivUserHeader);

        // The last item has no divider below it
        if (helper.getAdapterPosition() == getData().size() - 1) {
            viewDivider.setVisibility(View.GONE);
        } else {
            // Rows are recycled, so a holder that was last before may land mid-list and needs its
            // divider shown again.
            viewDivider.setVisibility(View.VISIBLE);
        }
    }
}
