/*
 * Builds a SpannableString that shows the launcher icon as an inline image in front of a
 * description, using one lazily created shared instance.
 */
package com.dalsavel.metaverseimg.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import com.dalsavel.metaverseimg.R;

public class TextAndPictureUtil {
    private static TextAndPictureUtil mTextAndPictureUtil;

    private TextAndPictureUtil() {
    }

    /**
     * The lock is taken only while the field is null. The second check stops a thread that waited
     * on the lock from creating another instance.
     */
    public static TextAndPictureUtil getInstance() {
        if (mTextAndPictureUtil == null) {
            synchronized (TextAndPictureUtil.class) {
                if (mTextAndPictureUtil == null) {
                    mTextAndPictureUtil = new TextAndPictureUtil();
                }
            }
        }
        return mTextAndPictureUtil;
    }

    public SpannableString getThirtyThingsText(Context context, String desc) {
        // The leading space is the single character the image span replaces. A null desc still
        // yields the text " null".
        SpannableString ss = new SpannableString(" " + desc);//留空格方便后面给图片插入
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_launcher);//这里是获取图片的
        // Sized at 35 by 15 dp, converted to pixels.
        drawable.setBounds(0, 0, DisplayUtil.dip2px(context, 35), DisplayUtil.dip2px(context, 15));
        ss.setSpan(new VerticalImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
