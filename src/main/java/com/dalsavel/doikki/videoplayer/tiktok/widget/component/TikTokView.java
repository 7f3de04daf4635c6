/*
 * Draws a control layer over a vertically swiped video page: thumbnail, play icon, top bar, title
 * and description text, and a seek bar. It forwards taps, double taps and seek-bar drags to a
 * ControlWrapper and to the hosting TikTok2Activity. attach supplies the wrapper, and
 * setBusinessData supplies the model, activity and presenter; the click, text and player-state
 * handlers read these without null checks, so both must be called before events arrive. A single
 * tap is delayed by clickDuration so that a double tap, caught by the GestureDetector, can cancel
 * the play/pause toggle. The static MetaL.isScrollShow flag records whether the expanded
 * description is open, and while it is set the next touch only collapses the text.
 */
package com.dalsavel.doikki.videoplayer.tiktok.widget.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dalsavel.doikki.videoplayer.controller.ControlWrapper;
import com.dalsavel.doikki.videoplayer.controller.IControlComponent;
import com.dalsavel.doikki.videoplayer.tiktok.CollectModel;
import com.dalsavel.doikki.videoplayer.tiktok.TikTok2Activity;
import com.dalsavel.doikki.videoplayer.tiktok.TikTok2Presenter;
import com.dalsavel.doikki.videoplayer.tiktok.VideoModel;
import com.dalsavel.doikki.videoplayer.tiktok.widget.FolderTextView;
import com.dalsavel.doikki.videoplayer.tiktok.widget.NoticeInterface;
import com.dalsavel.doikki.videoplayer.util.L;
import com.dalsavel.doikki.videoplayer.util.PlayerUtils;
import com.dalsavel.doikki.videoplayer.util.cache.PreloadManager;
import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.DisplayUtil;
import com.dalsavel.metaverseimg.utils.HtmlUtils;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.google.gson.Gson;
import com.pet.cnn.ui.DialogHintInterface;
import com.pet.cnn.util.DialogUtil;
import com.pet.cnn.util.SystemUtils;

import java.util.HashMap;
import java.util.Map;

public class TikTokView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        NoticeInterface, FolderTextView.VideoTextChangeListener{

    private ImageView mPlayBtn, thumb;
    private ControlWrapper mControlWrapper;
    private GestureDetector mGestureDetector;
    private RelativeLayout videoTop, textContainer;
    private ImageView videoArrows, videoShare;
    private TextView videoCloseTitle, videoOpenText, textCloseBtn, videoOpenUnSuspendTitle;
    private FolderTextView videoCloseText;
    private VideoModel mVideoModel;
    private TikTok2Presenter mPresenter;
    /**
     * JSON snapshot of the model, taken with Gson each time setBusinessData is called.
     */
    private String mVideoModelStr;
    private Map<String, Object> map = new HashMap<>();
    private NestedScrollView textNestedScroll;
    private Dialog mShareDialog;
    private TikTok2Activity mActivity;
    private SeekBar seekBarMain;

    /**
     * Delay in milliseconds before a single tap toggles playback; a second tap inside this window
     * reaches onDoubleTap and sets isDoubleClicked, which cancels the toggle.
     */
    private int clickDuration = 300;
    /**
     * 是否执行双击事件
     */
    private boolean isDoubleClicked = false;
    /**
     * True while a delayed single-tap runnable is pending, so further clicks in that window post
     * no second runnable.
     */
    private boolean isStarted = false;
    /**
     * 用于区分是点击事件还是平移事件
     */
    private int mStartX;
    private int mStartY;
    /**
     * System touch slop in pixels, read in each constructor; an ACTION_UP closer than this to the
     * ACTION_DOWN point on both axes counts as a click.
     */
    private int mScaledTouchSlop;
    private TextView startTime, fullTime;
    /**
     * Set in onStartTrackingTouch and cleared in onStopTrackingTouch.
     */
    private boolean mIsDragging;
    private FrameLayout llVideoTime;
    private int mCurrentPrivate;
    /**
     * Flipped once per call to updateCollection, whatever status the result carries.
     */
    private boolean isCollectionArticle;
    /**
     * Copy of the model's stored progress, taken in setBusinessData through setBottomMsg.
     */
    private long progressPosition;

    /**
     * Each constructor inflates the same layout into this view before initView and initListener,
     * because both look up children of that layout.
     */
    public TikTokView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_tiktok_controller, this, true);
        initView();
        initListener();
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_tiktok_controller, this, true);
        initView();
        initListener();
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_tiktok_controller, this, true);
        initView();
        initListener();
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void initView() {
        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.iv_play);
        videoTop = findViewById(R.id.videoTop);
        videoArrows = findViewById(R.id.videoArrows);
        videoShare = findViewById(R.id.videoShare);
        textContainer = findViewById(R.id.textContainer);
        videoCloseTitle = findViewById(R.id.videoCloseTitle);
        videoCloseText = findViewById(R.id.videoCloseText);
        videoOpenUnSuspendTitle = findViewById(R.id.videoOpenUnSuspendTitle);
        textNestedScroll = findViewById(R.id.textNestedScroll);
        videoOpenText = findViewById(R.id.videoOpenText);
        textCloseBtn = findViewById(R.id.textCloseBtn);
        seekBarMain = findViewById(R.id.seekBarMain);

        // Runs after videoTop is found, because setStatusBarHeight reads and replaces its layout
        // params.
        setStatusBarHeight(getContext());

        // Only onDoubleTap is overridden; onTouchEvent feeds this detector every event while the
        // description is collapsed.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                MetaLogs.debug("double click");
                // Read by the pending single-tap runnable in initListener, so a double tap
                // suppresses the play/pause toggle.
                isDoubleClicked = true;
                // mActivity is null until setBusinessData runs and again after
                // onDetachedFromWindow.
                return mActivity.onDoubleTap(e);//通知屏幕双击了一下
            }
        });

        llVideoTime = findViewById(R.id.llVideoTime);
        startTime = findViewById(R.id.startTime);
        fullTime = findViewById(R.id.fullTime);
    }

    /**
     * Looks up the platform status_bar_height dimension and pushes videoTop down by that many
     * pixels. For example, a 72 px status bar gives videoTop a 72 px top margin and a fixed 44 dp
     * height.
     */
    public void setStatusBarHeight(Context context) {
        //1.获取状态栏高度
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        int height = resources.getDimensionPixelSize(resourceId);

        //2.动态设置顶部布局的 topMargin（上外边距）
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(videoTop.getLayoutParams());
        params.setMargins(0, height, 0, 0);
        params.height = DisplayUtil.dip2px(context, 44);//此处为设定好的高度
        videoTop.setLayoutParams(params);
    }

    private void initListener() {
        // Tap flow: the first tap sets isStarted and posts a runnable after clickDuration (300
        // ms). If onDoubleTap fires in the meantime, isDoubleClicked is true and the runnable
        // skips togglePlay. Either way it clears isStarted for the next tap.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                MetaLogs.debug("double click 22");
                if (!isStarted) {
                    isStarted = true;
                    isDoubleClicked = false;
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MetaLogs.debug("double click 33");
                            v.removeCallbacks(this);
                            if (!isDoubleClicked) {
                                if (mControlWrapper != null)
                                    mControlWrapper.togglePlay();
                            }
                            isStarted = false;
                        }
                    }, clickDuration);
                }
            }
        });

        videoArrows.setOnClickListener(this);
        videoShare.setOnClickListener(this);
        videoCloseTitle.setOnClickListener(this);
        videoCloseText.setOnClickListener(this);
        // FolderTextView reports expansion through onVideoTextChange, which opens the full text
        // the same way a click does.
        videoCloseText.setVideoTextChangeListener(this);
        textCloseBtn.setOnClickListener(this);
        videoCloseText.setOnClickListener(this);
        videoOpenText.setOnClickListener(this);
        seekBarMain.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.videoArrows:
                onBackPressed();
                break;
            case R.id.videoShare:
                // With no network, a toast is shown and the share callback is never reached.
                if (!SystemUtils.checkNetWork()) {//判断是否有网
                    ToastUtil.showAnimToast(mActivity, R.string.net_work_error);
                    return;
                }
                mActivity.onShareClick();
                break;
            case R.id.videoCloseText:
            case R.id.videoCloseTitle:
                // Expands only when the folded text currently contains this literal marker, so a
                // tap on text that is not folded does nothing.
                if (videoCloseText.getText().toString().contains("展开全文"))
                    setTextOpen();
                break;
            case R.id.textCloseBtn:
            case R.id.videoOpenText:
                setTextClose();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the global flag that makes the next touch in onTouchEvent collapse the text instead of
     * being treated as a tap or double tap.
     */
    private void setTextOpen() {
        MetaL.isScrollShow = true;

        if (!TextUtils.isEmpty(mVideoModel.title)) {
            videoCloseTitle.setVisibility(GONE);
            videoOpenUnSuspendTitle.setVisibility(VISIBLE);
            setOpenSuspendTitle();
        }
        if (!TextUtils.isEmpty(mVideoModel.desc)) {
            videoCloseText.setVisibility(GONE);
            textNestedScroll.setVisibility(VISIBLE);
            textCloseBtn.setVisibility(VISIBLE);
        }
        setOpenSuspendTitle();
    }

    /**
     * Resets the scroll view to wrap_content, then caps its height once before the next draw. For
     * example, on a 2255 px tall display the cap is 1000 px: a 1200 px tall view is shrunk to 1000
     * px and a 600 px one is left alone.
     */
    private void setOpenSuspendTitle() {
        //设置滑动组件高度
        ViewGroup.LayoutParams rawParams = textNestedScroll.getLayoutParams();
        rawParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textNestedScroll.setLayoutParams(rawParams);

        ViewTreeObserver vto = textNestedScroll.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Rect outRect = new Rect();
                // Needs mActivity, so this must run while the view is bound to its activity.
                mActivity.getWindowManager().getDefaultDisplay().getRectSize(outRect);//获取屏幕尺寸，限制滑动组件最大高度
                float height = outRect.bottom / 2.255f;
                if (textNestedScroll.getHeight() >= height) {
                    ViewGroup.LayoutParams p = textNestedScroll.getLayoutParams();
                    p.height = (int) height;
                    textNestedScroll.setLayoutParams(p);
                }
                // The listener removes itself, so the cap is checked once per call rather than on
                // every frame.
                textNestedScroll.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Reverses setTextOpen, but only for the parts whose model text is non-empty, matching the
     * views that setTextOpen swapped.
     */
    private void setTextClose() {
        MetaL.isScrollShow = false;

        if (!TextUtils.isEmpty(mVideoModel.title)) {
            videoCloseTitle.setVisibility(VISIBLE);
            videoOpenUnSuspendTitle.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(mVideoModel.desc)) {
            videoCloseText.setVisibility(VISIBLE);
            textNestedScroll.setVisibility(GONE);
            textCloseBtn.setVisibility(GONE);
        }
    }

    /**
     * 拦截所有点击事件
     * 目的是：能够滑动ScrollView,又能点击其他组件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MetaL.isScrollShow) {
            setTextClose();
            return false;
        }

        mGestureDetector.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                // With a touch slop of 24 px, a finger that moves 10 px and 5 px counts as a
                // click, while a 40 px move in either axis does not.
                if (Math.abs(endX - mStartX) < mScaledTouchSlop && Math.abs(endY - mStartY) < mScaledTouchSlop) {
                    // performClick runs the delayed-toggle listener set in initListener.
                    performClick();
                }
                return false;
        }
        return false;
    }

    @Override
    public void attach(@NonNull ControlWrapper mControlWrapper) {
        this.mControlWrapper = mControlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only states -1, 0, 2, 3 and 4 are handled; any other value falls through with no effect.
        switch (playState) {
            case -1://出错
                L.e("STATE_ERROR " + hashCode());
                Toast.makeText(getContext(), "播放器出错，稍后再试", Toast.LENGTH_SHORT).show();
                // On an error, PreloadManager is asked to remove the cache for this video's URL.
                PreloadManager.getInstance(MetaApp.mContext).removeVideoCache(mVideoModel.videoUrl);
                break;
            case 0://空闲
                L.e("STATE_IDLE " + hashCode());
                break;
            case 2://准备完成
                L.e("STATE_PREPARED " + hashCode());
                break;
            case 3://播放中
                L.e("STATE_PLAYING " + hashCode());
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(GONE);
                // startProgress makes the wrapper call setProgress repeatedly during playback,
                // which drives the seek bar.
                mControlWrapper.startProgress();
                setSeekBarPlayUi();
                break;
            case 4://暂停
                L.e("STATE_PAUSED " + hashCode());
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(View.VISIBLE);
                setSeekBarPauseUi();
                break;
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    /**
     * Clamps negative inputs to 0 and stores the position in the model, so getVideoProgress later
     * returns the last reported position.
     */
    @Override
    public void setProgress(int duration, int position) {
        int bufferedPercentage = mControlWrapper.getBufferedPercentage();
        if (position < 0)
            position = 0;
        if (duration < 0)
            duration = 0;
        if (bufferedPercentage < 0)
            bufferedPercentage = 0;
        mVideoModel.progress = position;

        if (seekBarMain != null) {
            seekBarMain.setEnabled(true);
            // Scales the position to the bar's range. For example, duration 60000, position 15000
            // and max 1000 give progress 250.
            int pos = (int) (1.0 * position / duration * seekBarMain.getMax());
            seekBarMain.setProgress(pos);
        }

        // Buffering of 95 percent or more fills the secondary bar to max. Otherwise the percentage
        // is multiplied by 100, so 40 becomes 4000, which SeekBar clamps to its max if that is
        // smaller.
        if (bufferedPercentage >= 95)//设置缓冲进度
            seekBarMain.setSecondaryProgress(seekBarMain.getMax());
        else
            seekBarMain.setSecondaryProgress(bufferedPercentage * 100);
    }

    /**
     * Binds the model and its host and fills all text views. Call this before any touch or player
     * callback, because those handlers read the fields set here.
     */
    public void setBusinessData(VideoModel mVideoModel, TikTok2Activity mActivity, TikTok2Presenter mPresenter) {//传递数据
        mVideoModelStr = new Gson().toJson(mVideoModel);
        this.mVideoModel = mVideoModel;
        this.mActivity = mActivity;
        this.mPresenter = mPresenter;

        setMiddleMsg();//赋值数据
        setBottomMsg();//赋值数据
    }

    private void setMiddleMsg() {
        if (!TextUtils.isEmpty(mVideoModel.title)) {
            videoCloseTitle.setVisibility(VISIBLE);
            // The open title is made visible here, but the unconditional GONE below always leaves
            // it hidden until setTextOpen shows it.
            videoOpenUnSuspendTitle.setVisibility(VISIBLE);
            videoCloseTitle.setText(mVideoModel.title);
            videoOpenUnSuspendTitle.setText(mVideoModel.title);
        } else {
            videoCloseTitle.setVisibility(GONE);
            videoOpenUnSuspendTitle.setVisibility(GONE);
            videoCloseTitle.setText("");
            videoOpenUnSuspendTitle.setText("");
        }
        textCloseBtn.setVisibility(GONE);
        textNestedScroll.setVisibility(GONE);
        videoOpenUnSuspendTitle.setVisibility(GONE);

        if (!TextUtils.isEmpty(mVideoModel.desc)) {
            String descrip = mVideoModel.desc.replaceAll("\\n", "<br>").replaceAll(" ", "\u00a0");
            Spanned spanned = HtmlUtils.fromHtml(descrip);
            videoOpenText.setText(spanned);
        } else {
            videoOpenText.setText("");
        }
        if (!TextUtils.isEmpty(mVideoModel.desc)) {
            videoCloseText.setVisibility(VISIBLE);
            // The folded view gets the raw description; only the expanded view gets the HTML
            // version.
            videoCloseText.setText(mVideoModel.desc);
        } else {
            videoCloseText.setVisibility(GONE);
            videoCloseText.setText("");
        }

    }

    private void setBottomMsg() {
        progressPosition = mVideoModel.progress;
    }

    //===========下面是视频进度条=================
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long newPosition = (mControlWrapper.getDuration() * seekBar.getProgress()) / seekBarMain.getMax();
            startTime.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        // Stops the wrapper's progress updates so that setProgress does not move the bar under the
        // user's finger during a drag.
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
        setSeekBarTrackUi();

        llVideoTime.setVisibility(VISIBLE);
        fullTime.setText(PlayerUtils.stringForTime((int) mControlWrapper.getDuration()));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Uses the same formula as onProgressChanged, then seeks and restarts progress updates. It
        // calls start, so playback resumes even if the video was paused before the drag.
        long newPosition = (mControlWrapper.getDuration() * seekBar.getProgress()) / seekBarMain.getMax();
        MetaLogs.debug("setProgress:" + newPosition);
        mControlWrapper.seekTo((int) newPosition);
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
        mControlWrapper.start();

        llVideoTime.setVisibility(GONE);
    }

    private void setSeekBarPauseUi() {
        seekBarMain.setProgressDrawable(getResources().getDrawable(R.drawable.sb_tiktok_bg_pause));
        seekBarMain.setThumb(getResources().getDrawable(R.drawable.dkplayer_seekbar_thumb_white));
    }

    private void setSeekBarPlayUi() {
        seekBarMain.setProgressDrawable(getResources().getDrawable(R.drawable.sb_tiktok_bg));
        // A transparent drawable hides the thumb during playback; the paused and dragging states
        // use the white thumb instead.
        seekBarMain.setThumb(new ColorDrawable(getResources().getColor(com.yalantis.ucrop.R.color.transparent)));
        textContainer.setVisibility(VISIBLE);
    }

    private void setSeekBarTrackUi() {
        seekBarMain.setProgressDrawable(getResources().getDrawable(R.drawable.sb_tiktok_bg_pause));
        seekBarMain.setThumb(getResources().getDrawable(R.drawable.dkplayer_seekbar_thumb_white));
        mPlayBtn.setVisibility(GONE);
        // Hides the text block while dragging; setSeekBarPlayUi shows it again once playback
        // resumes.
        textContainer.setVisibility(GONE);
    }


    @Override
    public void notice(String msg, int noticeCode, int errorCode) {
        // Only notice code 1 shows the mobile-network dialog, and its callback does nothing; all
        // other codes are ignored.
        if (noticeCode == 1) {//手机4g网络提示
            DialogUtil.showMobileDialog(mActivity, 1, new DialogHintInterface() {
                @Override
                public void dialogCallBack(int which) {
                }
            });
        }
    }

    public void hidePause() {
        mPlayBtn.setVisibility(GONE);
    }

    public void setGoneThumb() {
        if(null != thumb){
            thumb.setVisibility(GONE);
        }
    }

    /**
     * Returns the bound model, whose progress field setProgress keeps current, or null before
     * setBusinessData.
     */
    public VideoModel getVideoProgress() {
        if(mVideoModel != null){
            return mVideoModel;
        }
        return null;
    }

    /**
     * The toast text depends only on the result status: 1 means collected, and any other value
     * means cancelled.
     */
    public void updateCollection(CollectModel collectModel) {
        isCollectionArticle = !isCollectionArticle;
        if (collectModel.result.status == 1)
            ToastUtil.showAnimToast(mActivity, "收藏成功");
        else
            ToastUtil.showAnimToast(mActivity, "取消成功");
    }

    @Override
    public void onVideoTextChange(boolean isShow) {
        // Only expansion reacts; a false value leaves the current text state unchanged.
        if (isShow) {
            setTextOpen();
        }
    }

    /**
     * Finishes the host activity with RESULT_OK; this needs mActivity, so it works only while the
     * view is bound.
     */
    public void onBackPressed() {
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MetaLogs.debug("onDetached：" + getClass().getName());
        // Drops the host references on detach, so any handler that uses mActivity after this point
        // gets null.
        mPresenter = null;
        mActivity = null;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MetaLogs.debug("onAttached：" + getClass().getName());
    }

}
