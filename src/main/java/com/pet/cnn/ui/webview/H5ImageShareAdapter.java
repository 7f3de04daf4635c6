/*
 * Binds share-channel cells for the H5 image share screen, with the same layout and icon-over-name
 * look as the in-app share adapter, but leaves the tap logic to its owner.
 */
package com.pet.cnn.ui.webview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.R;
import com.recycler.baseholder.BaseQuickAdapter;
import com.recycler.baseholder.BaseViewHolder;

import java.util.List;

public class H5ImageShareAdapter extends BaseQuickAdapter<ShareImageChannelModel, BaseViewHolder> {

    private Activity activity;

    public H5ImageShareAdapter(@Nullable List<ShareImageChannelModel> data, Activity activity) {
        super(R.layout.item_shred_image_channel, data);
        this.activity = activity;
    }

    /**
     * Registers the label as a child-click view. Taps then reach the child-click listener set on
     * this adapter, and that listener decides what to do with the channel at the tapped position.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ShareImageChannelModel item) {
        TextView textView = (TextView) helper.getView(R.id.shredWeChannel);
        Drawable drawable = mContext.getResources().getDrawable(item.channelPicId);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        textView.setText(item.channelName);

        helper.addOnClickListener(R.id.shredWeChannel);
    }

}
