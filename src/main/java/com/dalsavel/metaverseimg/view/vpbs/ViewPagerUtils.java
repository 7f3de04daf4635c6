/*
 * Finds the ViewPager child that shows the current page. It reads each child's non-public position
 * field from its layout params through reflection and compares it with the current item.
 */
package com.dalsavel.metaverseimg.view.vpbs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

import java.lang.reflect.Field;

public class ViewPagerUtils {
    /**
     * 拿到当前点击viewpager里面的子view 因为findViewById会查找到所有初始化后存在viewpager里面的view 而通过判断当前点击的item正确的做法
     */
    public static View getCurrentView(ViewPager viewPager) {
        int currentItemIndex = viewPager.getCurrentItem();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View view = viewPager.getChildAt(i);
            ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) view.getLayoutParams();

            Field f = null;//position 放在子View的LayoutParams中，需反射读取
            // If reflection fails, position stays -1. No page index is -1, so that child never
            // matches.
            int position = -1;
            try {
                f = ViewPager.LayoutParams.class.getDeclaredField("position");
                f.setAccessible(true);
                MetaLogs.debug("getCurrentView|",position);
                position = (int) f.get(layoutParams);
                MetaLogs.debug("getCurrentView",position);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }

            // Decor children are skipped even when their position matches. The first non-decor
            // match is returned.
            if (!layoutParams.isDecor && currentItemIndex == position) {
                return view;
            }
        }
        //不在ViewPager中
        return null;
    }
}
