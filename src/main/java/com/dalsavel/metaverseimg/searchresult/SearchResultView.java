/*
 * Callbacks the presenter uses to deliver search results and card details to the activity; null
 * data marks a failed or empty request.
 */
package com.dalsavel.metaverseimg.searchresult;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.dalsavel.metaverseimg.cluster.RegionItem;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.unitymeta.MapRandomPoiModel;

public interface SearchResultView extends IBaseView {

    void getSearchPoiData(MapPoiModel data);

    void getPoiCardDetails(MapRandomPoiModel result,RegionItem regionItem);
}
