/*
 * PagerAdapter whose page keys are the inflated views themselves. instantiateItem inflates a city
 * cell, fills in the name, loads the image through Glide, adds the view to the container and
 * returns it. isViewFromObject compares that view by identity, and destroyItem removes it. The
 * list is held by reference, so changes to it show up in getCount.
 */
package com.dalsavel.metaverseimg.transformer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.utils.MetaL;

import java.util.List;

/**
 * One page per meta city: its image and name, in the search page's city cell.
 */
public class TransformViewPagerAdapter extends PagerAdapter {
    private final List<MapPoiModel.ResultModel> mData;
    private final Context mContext;

    public TransformViewPagerAdapter(List<MapPoiModel.ResultModel> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list means no pages, so the pager never asks instantiateItem for a position.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MapPoiModel.ResultModel item = mData.get(position);
        // With attachToRoot false, the container supplies only the layout params; addView below
        // attaches the view, and inflate returns the cell itself rather than the container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_meta_city, container, false);
        ((TextView) view.findViewById(R.id.tvCityName)).setText(item.name);
        // Relative image paths are resolved under the server's media path by
        // MetaL.getMediaBaseUrl; centerCrop fills the cell and trims the overflow.
        Glide.with(mContext).load(MetaL.getMediaBaseUrl(item.imgUrl)).centerCrop()
                .into((ImageView) view.findViewById(R.id.ivItemBg));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
