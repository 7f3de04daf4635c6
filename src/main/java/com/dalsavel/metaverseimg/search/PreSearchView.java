/*
 * Callbacks that PreSearchPresenter invokes, one per request; each receives the parsed response on
 * success and null when that request fails.
 */
package com.dalsavel.metaverseimg.search;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;

public interface PreSearchView extends IBaseView {
    void getSearchNewData(SearchNewListModel searchBean);
    void getSearchPoiData(MapPoiModel poiModel);
    void getRecommendData(MapPoiModel poiModel);
    void getMetaCity(MapPoiModel poiModel);
    void getSearchPoiDataByType(MapPoiModel poiModel);
}
