/*
 * Binds each POI result to a recommendation list row. The name goes into the text view, and the
 * thumbnail URL, built by MetaL.getMediaBaseUrl, is loaded by Glide into the background image with
 * 4-unit rounded corners on all sides.
 */
package com.dalsavel.metaverseimg.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.view.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.recycler.baseholder.BaseQuickAdapter;
import com.recycler.baseholder.BaseViewHolder;

import java.util.List;

public class PoiGuessLikeAdapter extends BaseQuickAdapter<MapPoiModel.ResultModel, BaseViewHolder> {

    public PoiGuessLikeAdapter(List<MapPoiModel.ResultModel> list) {
        super(R.layout.item_poi_guess_like, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapPoiModel.ResultModel item) {
        // Registers the background image by id as a clickable child of this row; this runs on
        // every bind, recycled holders included.
        helper.addOnClickListener(R.id.ivItemBg);
        TextView text = helper.getView(R.id.itemCName);
        ImageView ivBg = helper.getView(R.id.ivItemBg);
        text.setText(item.name);
        Glide.with(ivBg).load(MetaL.getMediaBaseUrl(item.thumbnail)).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(4.0F, GlideRoundedCornersTransform.CornerType.ALL))).into(ivBg);
    }
}
