/*
 * Supplies ViewPager pages for home banner cities, one inflated page per item in mData.
 * instantiateItem builds each page with a gyroscope image and the city name, adds it to the
 * container and returns the view itself as the page key. isViewFromObject and destroyItem rely on
 * that key. updateData swaps the list, and because getItemPosition always answers POSITION_NONE,
 * the pager then rebuilds every page.
 */
package com.dalsavel.metaverseimg.unitymeta.viewcontroller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.unitymeta.HomeBannerModel;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.view.gyroscope.GlideGyroscopeTransFormation;
import com.dalsavel.metaverseimg.view.gyroscope.GyroscopeImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class MetaCityVpPagerAdapter extends PagerAdapter {

    /**
     * Held by reference as passed in, not copied. It may be null, in which case getCount reports
     * zero pages.
     */
    List<HomeBannerModel.ResultModel.HomeBannerItem> mData;

    private final Context mContext;

    /**
     * Optional; page clicks are dropped while it is null.
     */
    OnPageItemClickListener mListener;

    public MetaCityVpPagerAdapter(Context context, List<HomeBannerModel.ResultModel.HomeBannerItem> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Replaces the whole list and notifies the pager; each page is rebuilt through
     * getItemPosition.
     */
    public void updateData(List<HomeBannerModel.ResultModel.HomeBannerItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are keyed by their own root view, so identity comparison is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // position comes from the pager and stays below getCount, so it indexes a non-null mData.
        HomeBannerModel.ResultModel.HomeBannerItem item = mData.get(position);
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_banner_city, null);
        // Sized 375 by 375 dp converted to pixels, and a new transformation is built for each
        // page.
        GlideGyroscopeTransFormation glideGyroscopeTransFormation = new GlideGyroscopeTransFormation(
                DisplayUtil.dp2px(375), DisplayUtil.dp2px(375));
        GyroscopeImageView gyroscopeImageView = itemView.findViewById(R.id.ivItemBg);
        TextView tvCityName = itemView.findViewById(R.id.tvCityName);
        tvCityName.setText(MetaStringUtils.getStringIfEmpty(item.name));
        Glide.with(gyroscopeImageView)
                .load(MetaL.getMediaBaseUrl(item.img))
                .error(mContext.getDrawable(R.drawable.rv_default_bg_holder))
                .placeholder(mContext.getDrawable(R.drawable.rv_default_bg_holder))
                .transform(glideGyroscopeTransFormation)
                .into(gyroscopeImageView);

        // Only the flBlurBg area reacts to taps. The listener reads mListener at click time, so a
        // listener set after the page was built still receives the click.
        itemView.findViewById(R.id.flBlurBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // position is captured when the page is built. Because every page is rebuilt
                    // after updateData, the position stays in step with mData.
                    mListener.onItemClick(view, position);
                }
            }
        });
        // The page must be added to the container here; the pager only tracks the returned object.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the root view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    public void setOnItemClickListener(OnPageItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE on every call marks each page stale after notifyDataSetChanged,
        // so all pages are destroyed and instantiated again.
        return POSITION_NONE;
    }

    public interface OnPageItemClickListener {
        void onItemClick(View view, int position);
    }
}
