/*
 * Binds each share-channel entry to one row of the share list, with the channel name in the text
 * view and the channel's drawable in the image view.
 */
package com.pet.cnn.ui.shareimage;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.pet.cnn.ui.webview.ShareImageChannelModel;
import com.recycler.baseholder.BaseQuickAdapter;
import com.recycler.baseholder.BaseViewHolder;

import java.util.List;

public class ShareDialogAdapter extends BaseQuickAdapter<ShareImageChannelModel, BaseViewHolder> {

    private Activity activity;
    private int onShareEventType;
    private int auditStatus;


    public ShareDialogAdapter(@Nullable List<ShareImageChannelModel> data, Activity activity) {
        super(R.layout.item_share_simple, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareImageChannelModel item) {
        TextView textView = helper.getView(R.id.tv_shareItem);
        ImageView imageView = helper.getView(R.id.iv_shareItem);
        String channelName = item.channelName;

        textView.setText(MetaStringUtils.getStringIfEmpty(channelName));
        imageView.setImageResource(item.channelPicId);
        // Registering both ids means a tap on either the icon or the label reaches the adapter's
        // child-click listener, carrying that view's id.
        helper.addOnClickListener(R.id.iv_shareItem).addOnClickListener(R.id.tv_shareItem);

    }
}
