/*
 * Keeps one AMap marker per ClusterItem, creating the missing markers away from the caller's
 * thread and reusing existing ones when the data changes. The constructor and updatePoiData fill
 * the item list and call calculateClusters. That method stacks every item without a marker and
 * sends the stack to a HandlerThread, where AddMarkerHandler pops the items and posts each marker
 * creation through ThreadUtils.runOnUiThread. The icon depends on the RegionItem level: levels 1
 * and 2 get a text-only view, and level 3 gets a Glide-loaded thumbnail or a built-in image.
 * removeAllCluster moves markers from old items onto equal items in a new list and removes the
 * rest, and onDestroy stops the worker thread for good.
 */
package com.dalsavel.metaverseimg.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsavel.doikki.videoplayer.util.cache.PreloadManager;
import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.ThreadUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pet.cnn.util.BitmapUtil;
import com.pet.cnn.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 自动构造标记点图标类。
 */
public class NewClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    /**
     * Runs on mAddMarkerThread's looper and is created in initThreadHandler, so it is null until
     * the constructor reaches that call.
     */
    private Handler mAddMarkerHandler;
    /**
     * Started once in initThreadHandler and quit in onDestroy; it is never recreated, so an
     * overlay cannot add markers again after onDestroy.
     */
    private HandlerThread mAddMarkerThread = new HandlerThread("addMarker");

    private static final int CACHE_SIZE = 60;

    /**
     * Scratch stack that every calculateClusters call refills; its contents are copied into a
     * fresh stack before sending, so clearing it never touches a batch still queued on the worker.
     */
    private Stack<ClusterItem> mAddItems;

    private AMap mAMap;
    private Context mContext;

    /**
     * Current data set; it may be the caller's own list when one is passed to the constructor, and
     * updatePoiData and removeAllCluster clear it in place.
     */
    private List<ClusterItem> mClusterAllItems;
    private AMap.OnCameraChangeListener mListener;
    private NewClusterClickListener mClusterClickListener;

    /**
     * 构造函数。传入聚合元素的单位，以及地图对象。
     */
    public NewClusterOverlay(AMap amap, List<ClusterItem> items, Context context) {
        if (items != null) {
            mClusterAllItems = items;
        } else {
            mClusterAllItems = new ArrayList<>();
        }

        mContext = context;
        mAddItems = new Stack<>();

        mAMap = amap;
        // The overlay takes over both map listeners, so any other camera listener must be
        // registered through setOnMapCameraChangeListener to still be called.
        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMarkerClickListener(this);
        // Must come before calculateClusters, which posts to mAddMarkerHandler.
        initThreadHandler();
        calculateClusters();

    }

    /**
     * 设置改变事假监听，如果设置了监听，在原有方法的基础上还要加入此监听事件
     */
    public void setOnMapCameraChangeListener(AMap.OnCameraChangeListener listener) {
        mListener = listener;
    }

    /**
     * 设置Marker点击事件监听判断事件
     */
    public void setOnClusterClickListener(NewClusterClickListener listener) {
        mClusterClickListener = listener;
    }

    public void onDestroy() {
        mAMap.clear();
        // Stops addClusterToMap between items of the batch now running; the next line drops every
        // batch still pending.
        mIsCanceled = true;
        mAddMarkerHandler.removeCallbacksAndMessages(null);
        mAddMarkerThread.quit();
    }

    /**
     * 初始化 Handler及获取线程
     */

    private void initThreadHandler() {
        mAddMarkerThread.start();
        mAddMarkerHandler = new AddMarkerHandler(mAddMarkerThread.getLooper());
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only forwarded; the overlay itself does nothing when the camera moves.
        if (mListener != null) {
            mListener.onCameraChange(cameraPosition);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (mListener != null) {
            mListener.onCameraChangeFinish(cameraPosition);
        }
    }


    private void removeMarker(ClusterItem clusterItem) {
        MetaLogs.debug(clusterItem);
        Marker marker = clusterItem.getMarker();
        if (marker != null) {
            // Clears the icon, options and attached item before removing the marker, then unlinks
            // it from the item so a later calculateClusters queues the item again.
            marker.getOptions().icon(null);
            marker.setMarkerOptions(null);
            marker.setObject(null);
            marker.remove();
            clusterItem.setMarker(null);
        }
    }
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // With no listener, every click is reported as handled; with a listener, false is returned
        // only for markers that carry no ClusterItem.
        if (mClusterClickListener == null) {
            return true;
        }
        final ClusterItem clusterItem = (ClusterItem) marker.getObject();
        if (clusterItem != null) {
            mClusterClickListener.onClick(marker, clusterItem);
            return true;
        }
        return false;
    }

    /**
     * Set by onDestroy and reset by calculateClusters; checked between items in addClusterToMap
     * and calculateClusters.
     */
    private boolean mIsCanceled = false;

    /**
     * Written by AddMarkerHandler: 2 while a batch is being added on the worker thread, 1
     * otherwise.
     */
    @IntRange(from = 1, to = 3)
    public int runState = 1;

    /**
     * 从消息中取出聚合点并依次添加到地图
     */
    private void addClusterToMap(Stack<ClusterItem> clusterItems) {
        // Runs on the worker thread and takes items in reverse list order: for [A, B, C] it pops
        // C, then B, then A. An item whose level is not 1, 2 or 3 gets no marker, so the next
        // calculateClusters picks it up again.
        while (!clusterItems.isEmpty() && !mIsCanceled) {
            ClusterItem cluster = clusterItems.pop();
            MetaLogs.debug(cluster);
            RegionItem regionItem = (RegionItem) cluster;
            if (regionItem.getLevel() == 1 || regionItem.getLevel() == 2) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Prevents a second marker when two batches queued the same item before
                        // this posted task ran.
                        if (cluster.getMarker() != null) {
                            return;
                        }
                        LatLng latLng = cluster.getPosition();
                        MarkerOptions icon = new MarkerOptions()
                                .icon(generateBitmapFromView(regionItem));
                        Marker marker = mAMap.addMarker(icon.position(latLng));
                        marker.setObject(cluster);
                        cluster.setMarker(marker);
                    }
                });
            } else if (regionItem.getLevel() == 3) {
                // Items not from AMap need their thumbnail loaded first, so the marker is only
                // created in the callback after Glide delivers the bitmap.
                if (!regionItem.isResultFromAMap()) {
                    getBitmapDes(cluster, new NewOnClusterBitmapCallback() {
                        @Override
                        public void onBitmapDescriptor(final Bitmap bitmapDescriptor) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (cluster.getMarker() != null) {
                                        return;
                                    }
                                    //提前缓存自定义POI视频
                                    //通过视频文件获取缓存路径
                                    String video = regionItem.getVideo();
                                    if (!MetaStringUtils.isEmpty(video)) {
                                        // Queues the POI's video for preloading as its marker is
                                        // created; an empty video string skips this step.
                                        PreloadManager.getInstance(MetaApp.mContext)
                                                .addPreloadTask(MetaL.getMediaBaseUrl(video), 0);
                                    }
                                    LatLng latLng = cluster.getPosition();

                                    MarkerOptions icon = new MarkerOptions()
                                            .icon(generateBitmapFromView(bitmapDescriptor, regionItem));

                                    Marker marker = mAMap.addMarker(icon.position(latLng));
                                    marker.setObject(cluster);
                                    cluster.setMarker(marker);
                                }
                            });
                        }
                    });
                } else {
                    // Items from AMap use the built-in image, so nothing is loaded and null is
                    // passed as the bitmap.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (cluster.getMarker() != null) {
                                return;
                            }
                            //提前缓存自定义POI视频
                            //通过视频文件获取缓存路径
                            String video = regionItem.getVideo();
                            if (!MetaStringUtils.isEmpty(video)) {
                                PreloadManager.getInstance(MetaApp.mContext)
                                        .addPreloadTask(MetaL.getMediaBaseUrl(video), 0);
                            }
                            LatLng latLng = cluster.getPosition();

                            MarkerOptions icon = new MarkerOptions()
                                    .icon(generateBitmapFromView(null, regionItem));

                            Marker marker = mAMap.addMarker(icon.position(latLng));
                            marker.setObject(cluster);
                            cluster.setMarker(marker);
                        }
                    });
                }
            }
        }
    }


    /**
     * Loads a 100x100 centre-cropped RGB_565 thumbnail with Glide and hands it to the callback. An
     * empty thumbnail URL loads the built-in marker image instead, and that image is also the
     * error fallback for a URL.
     */
    private class MarkerTask implements Runnable {
        private RegionItem regionItem;
        private NewOnClusterBitmapCallback bitmapCallback;

        public MarkerTask(RegionItem regionItem, NewOnClusterBitmapCallback bitmapCallback) {
            this.regionItem = regionItem;
            this.bitmapCallback = bitmapCallback;
        }

        @Override
        public void run() {
            if (!MetaStringUtils.isEmpty(regionItem.getThumbnail())) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(regionItem.getThumbnail())
                        .centerCrop()
                        .placeholder(new ColorDrawable(mContext.getResources().getColor(R.color.colorPrimary)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.mipmap.marker_poi_demo)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .into(new CustomTarget<Bitmap>(100, 100) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // A recycled bitmap is dropped, which leaves the item without a
                                // marker until it is queued again.
                                if (!resource.isRecycled()) {
                                    int bitmapByteCount = (resource.getWidth() *
                                            resource.getHeight() * 4) / 1024;
                                    bitmapCallback.onBitmapDescriptor(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

            } else {
                Glide.with(mContext)
                        .asBitmap()
                        .load(R.mipmap.marker_poi_demo)
                        .centerCrop()
                        .placeholder(new ColorDrawable(mContext.getResources().getColor(R.color.colorPrimary)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .into(new CustomTarget<Bitmap>(100, 100) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (!resource.isRecycled()) {
                                    int bitmapByteCount = (resource.getWidth() *
                                            resource.getHeight() * 4) / 1024;
                                    bitmapCallback.onBitmapDescriptor(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }
    }

    /**
     * 收集尚未添加标记的数据，交给后台线程添加到地图。
     */
    private void calculateClusters() {
        MetaLogs.debug("calculate:" + mClusterAllItems.size());
        SystemUtils.printMemoryInfo();

        // Works on a snapshot so the loop does not walk the live list. Example: with 5 items, 2 of
        // which already have markers, 3 are pushed onto mAddItems.
        List<ClusterItem> clusterItemIterator = new ArrayList<>(mClusterAllItems);

        mIsCanceled = false;

        mAddItems.clear();
        for (ClusterItem item : clusterItemIterator) {
            if (!mIsCanceled) {
                Marker marker = item.getMarker();
                if (marker == null) {
                    mAddItems.push(item);
                }
            } else {
                return;
            }
        }

        MetaLogs.debug(mAddItems.size());
        if (!mAddItems.isEmpty()) {
            // The worker gets its own stack, so the next call can clear mAddItems while this batch
            // is still pending.
            Stack<ClusterItem> clusterStack = new Stack<>();
            clusterStack.addAll(mAddItems);
            Message msg = Message.obtain();
            msg.what = AddMarkerHandler.ADD_CLUSTER_LIST;
            msg.obj = clusterStack;
            mAddMarkerHandler.sendMessage(msg);
        }
        clusterItemIterator.clear();
    }

    /**
     * Glide's into() must be called on the main thread, so the task goes through
     * ThreadUtils.runOnUiThread rather than running on the worker.
     */
    private void getBitmapDes(ClusterItem cluster, NewOnClusterBitmapCallback onClusterBitmapCallback) {
        RegionItem regionItem = (RegionItem) cluster;
        ThreadUtils.runOnUiThread(new MarkerTask(regionItem, onClusterBitmapCallback));
    }

    /**
     * 删除所有的Marker信息
     * 用大数组依次判断小数组中哪个删除掉了
     */
     public void removeAllCluster(List<ClusterItem> poiList) {
        MetaLogs.debug("size:" + poiList.size() + "||clusterSize:" + mClusterAllItems.size());
        // Each old item is matched by equals against the new list, and the first match wins. A
        // match takes over the old marker, which is rebound to the new item; an unmatched item
        // loses its marker. Example: old [A, B] and new [B, C] removes A's marker and moves B's
        // marker to the new B, so when updatePoiData later gets the same new list, only C is
        // queued.
        for (int i = 0; i < mClusterAllItems.size(); i++) {
            ClusterItem clusterItem = mClusterAllItems.get(i);
            int that = -1;
            for (int j = 0; j < poiList.size(); j++) {
                ClusterItem thatItem = poiList.get(j);
                if (clusterItem.equals(thatItem)) {
                    MetaLogs.debug(clusterItem);
                    that = j;
                    Marker marker = clusterItem.getMarker();
                    if (marker != null) {
                        marker.setObject(thatItem);
                        thatItem.setMarker(marker);
                        clusterItem.setMarker(null);
                    }
                    break;
                }
            }
            if (that == -1) {
                removeMarker(clusterItem);
            }
        }
        // Only the old list is cleared here; the new list is not stored, and updatePoiData is what
        // replaces the data.
        mClusterAllItems.clear();
    }

    /**
     * 更新POI数据
     * @param poiList 需要更新的POI数据集合
     */
    public void updatePoiData(List<ClusterItem> poiList) {
        MetaLogs.debug("update size:" + poiList.size());
        // Drops batches that have not started, so stale items are not added; a batch already
        // running on the worker carries on.
        mAddMarkerHandler.removeMessages(AddMarkerHandler.ADD_CLUSTER_LIST);
        mClusterAllItems.clear();
        mClusterAllItems.addAll(poiList);
        calculateClusters();
    }

    /**
     * Runs on mAddMarkerThread and handles only ADD_CLUSTER_LIST messages carrying a Stack of
     * items; other messages are ignored.
     */
    class AddMarkerHandler extends Handler {

        static final int ADD_CLUSTER_LIST = 0;
        AddMarkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case ADD_CLUSTER_LIST:
                    runState = 2;
                    addClusterToMap((Stack<ClusterItem>) message.obj);
                    runState = 1;
                    break;
            }
        }
    }

    /**
     * Builds the level 3 icon: the thumbnail bitmap for the app's own POIs and the built-in image
     * for AMap results, where bitmap may be null.
     */
    private BitmapDescriptor generateBitmapFromView(Bitmap bitmap, RegionItem regionItem) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_cluster_item, null);

        ImageView imageView = view.findViewById(R.id.ivPoiType);

        if (!regionItem.isResultFromAMap()) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.mipmap.marker_poi_demo);
        }

        TextView textView = view.findViewById(R.id.tvPoiName);
        textView.setText(regionItem.getName());

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        return bitmapDescriptor;
    }

    /**
     * Builds the level 1 and 2 icon from the province layout, and an empty name keeps the layout's
     * default text. Unlike the other overload, it renders through viewToBitmap first.
     */
    private BitmapDescriptor generateBitmapFromView(RegionItem regionItem) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_cluster_item_province, null);

        TextView textView = view.findViewById(R.id.tvClusterName);
        if (!MetaStringUtils.isEmpty(regionItem.getName())) {
            textView.setText(regionItem.getName());
        }

        Bitmap bitmap = viewToBitmap(view);
        BitmapDescriptor result = BitmapDescriptorFactory.fromBitmap(bitmap);
        MetaLogs.debug(BitmapUtil.getBitmapSize(bitmap));
        MetaLogs.debug(BitmapUtil.getBitmapSize(result.getBitmap()));
        return result;
    }

    /**
     * Renders a detached view into a bitmap. The view is wrapped in a FrameLayout, measured with
     * UNSPECIFIED specs so it takes its natural size, laid out at that size, and its drawing cache
     * is copied. Returns null if the view has no context, the cache is null or any step throws.
     */
    private Bitmap viewToBitmap(View view) {
        Bitmap bitmap = null;
        Context viewContext = view.getContext();
        if (viewContext != null) {
            FrameLayout parentView = new FrameLayout(mContext);
            parentView.addView(view);
            parentView.setDrawingCacheEnabled(true);
            try {
                scrollTextView(view);
                // Discards any earlier cache so that getDrawingCache below renders the new layout.
                parentView.destroyDrawingCache();

                parentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                parentView.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

                Bitmap cacheBitmap = parentView.getDrawingCache();
                if (cacheBitmap != null) {
                    Bitmap.Config imageRgb = Bitmap.Config.ARGB_8888;
                    // An immutable copy, so the result does not depend on the drawing cache it
                    // came from.
                    bitmap = cacheBitmap.copy(imageRgb, false);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Turns off horizontal scrolling on every TextView in the tree, so text can wrap instead of
     * being laid out as one scrolling line.
     */
    private static void scrollTextView(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                scrollTextView(child);
            }
        } else if (v instanceof TextView) {
            ((TextView) v).setHorizontallyScrolling(false);
        }
    }

}
