/*
 * Lists keyword search results and highlights each occurrence of the current keyword inside a
 * result's name. convert chooses between plain and highlighted text, and getHighLightKeyWord
 * builds the styled string by searching the name for the keyword as literal text. The keyword
 * lives in mKeyword; it is set by the constructor and replaced through setSearchWord.
 */
package com.dalsavel.metaverseimg.search;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.recycler.baseholder.BaseQuickAdapter;
import com.recycler.baseholder.BaseViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchResultAdapter extends BaseQuickAdapter<MapPoiModel.ResultModel, BaseViewHolder> {
    /**
     * Keyword to highlight; when it is empty or null, names are shown without highlighting.
     */
    private String mKeyword;

    public SearchResultAdapter(@Nullable List<MapPoiModel.ResultModel> data,String keyword) {
        super(R.layout.item_search_result, data);
        this.mKeyword=keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, MapPoiModel.ResultModel item) {
        TextView tv = helper.getView(R.id.itemSearchText);
        // An empty or null name leaves the text view unchanged.
        if (!TextUtils.isEmpty(item.name)) {
           if (!TextUtils.isEmpty(mKeyword)){
               tv.setText(getHighLightKeyWord(tv.getContext().getResources().getColor(R.color.textColorPrimary),
                       item.name, mKeyword));
           }else {
               tv.setText(item.name);
           }
        }
    }

    /**
     * Only updates the field; rows that are already bound keep their old highlighting until they
     * are bound again.
     */
    public void setSearchWord(String keyword) {
        this.mKeyword=keyword;

    }

    //设置指定文字高亮显示
    public SpannableString getHighLightKeyWord(int color, String ketSource, String keyWord) {
        Pattern pattern;
        Matcher matcher;
        //要替换的字符串
        SpannableString spannableString = new SpannableString(ketSource);
        //正则表达式
        pattern = Pattern.compile(Pattern.quote(keyWord));
        //匹配字符串
        matcher = pattern.matcher(spannableString);
        // Pattern.quote makes the keyword match literally and case-sensitively, and matches never
        // overlap. Example: the source "Park Lane Park" with the keyword "Park" gives the ranges
        // 0–4 and 10–14, and each range is colored and made bold.
        while (matcher.find()) {
            //得到匹配的起始和终止位置
            int start = matcher.start();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text inserted later at either edge of a match
            // outside the style.
            int end = matcher.end();
            //设置前景色
            spannableString.setSpan(new ForegroundColorSpan(color)
                    , start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置粗体样式
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // If nothing matches, the string comes back with no styling.
        return spannableString;
    }
}
