/*
 * Every setText from outside records the full text. After each layout, fold checks whether the
 * text needs more than two lines; if so, it builds a shorter copy ending in the tail and the bold,
 * clickable 展开全文, and sets that copy. mFolding marks this internal setText, so the full text is
 * not overwritten by the folded one and fold does not run again on the layout that follows. The
 * view never unfolds itself: it only calls the listener with true.
 */
package com.dalsavel.doikki.videoplayer.tiktok.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text folded to two lines: a longer text is cut and ends in "...展开全文", and a tap on that tail
 * tells the listener to show the whole text.
 */
public class FolderTextView extends AppCompatTextView {

    private static final String FOLD_TAIL = "...";
    private static final String UNFOLD = "展开全文";
    private static final int FOLD_LINES = 2;

    private CharSequence mFullText;
    /**
     * True only inside fold, while it sets the folded text.
     */
    private boolean mFolding;
    private VideoTextChangeListener mVideoTextChangeListener;

    public interface VideoTextChangeListener {
        void onVideoTextChange(boolean isShow);
    }

    public FolderTextView(Context context) {
        super(context);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoTextChangeListener(VideoTextChangeListener listener) {
        mVideoTextChangeListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Skipped while folding, so mFullText keeps the original text while the folded copy is
        // shown.
        if (!mFolding) {
            mFullText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after every layout. Once the text is folded to two lines, the line-count check
        // stops it.
        fold();
    }

    /**
     * Cuts the text back, a character at a time from the end of the second line, until it fits two
     * lines with the tail.
     */
    private void fold() {
        Layout layout = getLayout();
        if (mFolding || layout == null || mFullText == null || layout.getLineCount() <= FOLD_LINES) {
            return;
        }
        // The width excludes compound padding, matching the width the view lays its text out in.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // The search starts at the end of the second line. For example, if that line ends at
        // character 60, the first try is 60 characters plus the tail, then 59, and so on.
        int end = layout.getLineEnd(FOLD_LINES - 1);
        SpannableStringBuilder folded;
        // The loop stops at the first cut that lays out in two lines. When end reaches 0, the last
        // try (one character plus the tail) is kept even if it still runs longer.
        do {
            folded = new SpannableStringBuilder(mFullText, 0, end).append(FOLD_TAIL).append(UNFOLD);
            end--;
        } while (end > 0 && new StaticLayout(folded, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()).getLineCount() > FOLD_LINES);
        // The span covers only the last four characters, the 展开全文 text, so a tap on the cut text
        // or on the dots does nothing.
        folded.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mVideoTextChangeListener != null) {
                    mVideoTextChangeListener.onVideoTextChange(true);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setFakeBoldText(true);
            }
        }, folded.length() - UNFOLD.length(), folded.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFolding = true;
        setText(folded);
        // LinkMovementMethod is what delivers taps to the ClickableSpan.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Cleared once setText returns. When the layout that the new text triggers runs, fold
        // stops on the two-line count.
        mFolding = false;
    }
}
