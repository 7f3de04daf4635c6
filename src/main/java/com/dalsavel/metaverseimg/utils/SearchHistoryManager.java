/*
 * Keeps up to ten recent POI search results, newest first, as a single lazily created instance.
 * getData loads the list from SPUtil as JSON on first use and must run before addNewData or clear,
 * which use the list directly. Changes stay in memory until saveToSp writes them back.
 */
package com.dalsavel.metaverseimg.utils;

import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {
    private static final String SP_KEY = "search_history";
    private List<MapPoiModel.ResultModel> mData;
    private static SearchHistoryManager instance;

    private SearchHistoryManager() {
    }

    public static SearchHistoryManager getInstance() {
        if (instance == null) {
            instance = new SearchHistoryManager();
        }
        return instance;
    }

    public List<MapPoiModel.ResultModel> getData() {
        if (mData == null) {
            String spData = SPUtil.getString(SP_KEY);
            if (!MetaStringUtils.isEmpty(spData)) {
                mData = JSONObject.parseArray(spData, MapPoiModel.ResultModel.class);
            } else {
                mData = new ArrayList<>();
            }
        }
        return mData;
    }

    public void addNewData(MapPoiModel.ResultModel resultModel) {
        // Results with an empty name are never recorded.
        if (MetaStringUtils.isEmpty(resultModel.name)){
            return;
        }
        // Removing and then inserting at the front moves a repeated result to the top; the match
        // depends on ResultModel's equals.
        mData.remove(resultModel);
        mData.add(0, resultModel);
        // With ten entries, adding an eleventh makes the size 11, so index 10, the oldest, is
        // dropped.
        if (mData.size() > 10) {
            mData.remove(10);
        }
    }

    public void saveToSp() {
        SPUtil.putString(SP_KEY, JSONObject.toJSONString(mData));
    }

    public void clear() {
        mData.clear();
        // Writing an empty string makes the next load start a new empty list.
        SPUtil.putString(SP_KEY, "");
    }
}
