/*
 * Callbacks through which the presenter hands results to the video page: fetched video detail,
 * collect toggle result, view-report response and privacy change.
 */
package com.dalsavel.doikki.videoplayer.tiktok;

import com.dalsavel.metaverseimg.base.BaseData;
import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.dalsavel.metaverseimg.http.BaseCommonData;

public interface TikTok2VideoView extends IBaseView {

    void getVideo(BaseData<VideoModel> resultModel);

    void collection(CollectModel modelEntity);

    void getDetailContent(BaseCommonData baseModelEntity);

    void setPrivate(BaseCommonData baseModelEntity);
}
