// Stand-in for the pull-to-refresh library com.pet.refrsh (SmartRefreshLayout), written from the app's
// callers: a layout holding one content child. Dragging the content down from its top past the header
// height and releasing starts a refresh; dragging it up at its end past the footer height starts a load
// more (unless load more is off or there is no more data). While one runs the content stays pulled
// aside; finishRefresh / finishLoadMore put it back. Over-scroll drag lets the content be pulled and
// spring back even when no listener would run.
package com.pet.refrsh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.pet.refrsh.api.RefreshLayout;
import com.pet.refrsh.listener.OnLoadMoreListener;
import com.pet.refrsh.listener.OnRefreshListener;
import com.pet.refrsh.listener.OnRefreshLoadMoreListener;
import com.pet.refrsh.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    /**
     * One 60dp height triggers both refresh and load more. The library sizes its header and footer
     * apart, with setHeaderHeight and setFooterHeight.
     */
    private final int mTriggerHeight = DensityUtil.dp2px(60);
    private final int mTouchSlop;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mEnableOverScrollDrag;
    private boolean mEnableOverScrollBounce = true;
    private int mState = STATE_NONE;
    /** 1 while the content is pulled down, -1 while pulled up, 0 when no drag runs. */
    private int mDragDirection;
    private float mDownY;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }

    public void resetNoMoreData() {
        setNoMoreData(false);
    }

    public void setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
    }

    /** With bounce on, content released without a refresh or load more springs back; else it snaps. */
    public void setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
    }

    public void finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            moveContentTo(0, true);
        }
    }

    public void finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            moveContentTo(0, true);
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
    }

    /**
     * Only the first child is moved. The library's layout also accepts header and footer children,
     * and it draws a default header and footer while pulled; this stub never shows either.
     */
    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canLoadMore() {
        return mLoadMoreListener != null && mEnableLoadMore && !mNoMoreData;
    }

    /** direction 1: pull down at the top of the content; -1: pull up at its end. */
    private boolean canPull(int direction) {
        View content = content();
        if (mState != STATE_NONE || content == null || content.canScrollVertically(-direction)) {
            return false;
        }
        boolean action = direction > 0 ? mRefreshListener != null : canLoadMore();
        return action || mEnableOverScrollDrag;
    }

    private boolean startDrag(float dy) {
        if (mDragDirection == 0 && Math.abs(dy) > mTouchSlop) {
            int direction = dy > 0 ? 1 : -1;
            if (canPull(direction)) {
                mDragDirection = direction;
                mDownY += direction * mTouchSlop;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - mDownY);
            default:
                return mDragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev.getY() - mDownY)) {
                    float offset = (ev.getY() - mDownY) * DRAG_RATE;
                    offset = mDragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                    moveContentTo(offset, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                mDragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void release(boolean up) {
        float offset = content().getTranslationY();
        if (up && mDragDirection > 0 && mRefreshListener != null && offset >= mTriggerHeight) {
            mState = STATE_REFRESHING;
            moveContentTo(mTriggerHeight, true);
            mRefreshListener.onRefresh(this);
        } else if (up && mDragDirection < 0 && canLoadMore() && -offset >= mTriggerHeight) {
            mState = STATE_LOADING;
            moveContentTo(-mTriggerHeight, true);
            mLoadMoreListener.onLoadMore(this);
        } else {
            moveContentTo(0, mEnableOverScrollBounce);
        }
    }

    private void moveContentTo(float target, boolean animate) {
        View content = content();
        if (content == null) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (!animate) {
            content.setTranslationY(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(content.getTranslationY(), target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> content.setTranslationY((float) a.getAnimatedValue()));
        mAnimator.start();
    }
}
