/*
 * Binds each VideoModel into its page. It queues a preload tagged with the page's position, loads
 * the cover with Glide, and hands the model, activity and presenter to the page's TikTokView. The
 * page size is captured each time a holder is created, and getWh exposes it so the shared player
 * can be given a video size.
 */
package com.dalsavel.doikki.videoplayer.tiktok;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalsavel.doikki.videoplayer.tiktok.widget.component.TikTokView;
import com.dalsavel.doikki.videoplayer.util.cache.PreloadManager;
import com.dalsavel.metaverseimg.R;

import java.util.List;

/**
 * Pages of the video feed: each shows its video's cover, title and text in a TikTokView, and the
 * activity moves the one shared player into the selected page's container.
 */
public class Tiktok3Adapter extends RecyclerView.Adapter<Tiktok3Adapter.ViewHolder> {

    /**
     * The list is held rather than copied, so changes the owner makes show up here after a notify
     * call.
     */
    private final List<VideoModel> mVideoList;
    private final TikTok2Activity mActivity;
    private final TikTok2Presenter mPresenter;
    /**
     * Width and height of a page, which the player takes as the video's size until the video
     * gives its own.
     */
    private final int[] mWh = new int[2];

    public Tiktok3Adapter(List<VideoModel> videoList, TikTok2Activity activity, TikTok2Presenter presenter) {
        mVideoList = videoList;
        mActivity = activity;
        mPresenter = presenter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwritten by every holder that is created; since all pages share the parent's size,
        // the last value stands for all of them. Before the parent is laid out, both values are 0.
        mWh[0] = parent.getWidth();
        mWh[1] = parent.getHeight();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tiktok_item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoModel video = mVideoList.get(position);
        // The first part of each page's video starts loading into the cache before it is played.
        PreloadManager.getInstance(mActivity.getApplicationContext()).addPreloadTask(video.videoUrl, position);
        Glide.with(mActivity).load(video.coverUrl).into(holder.mThumb);
        holder.mTikTokView.setBusinessData(video, mActivity, mPresenter);
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    public int[] getWh() {
        // Returns the live array, so a later holder creation changes what a caller already holds.
        return mWh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TikTokView mTikTokView;
        public ViewGroup mPlayerContainer;
        private final ImageView mThumb;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mPlayerContainer = itemView.findViewById(R.id.container);
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            // The cover image lives inside the TikTokView's layout, so it is looked up there
            // rather than in itemView.
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
        }
    }
}
