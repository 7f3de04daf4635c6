/*
 * Result callbacks from MyCollectionPresenter; each one receives null when its request failed.
 */
package com.dalsavel.metaverseimg.collection;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.dalsavel.metaverseimg.unitymeta.HomeBannerModel;

interface MyCollectionView extends IBaseView {

    void getCollectionList(HomeBannerModel data);

    void getShelvesStatus(PoiItemStatusModel model);
}
