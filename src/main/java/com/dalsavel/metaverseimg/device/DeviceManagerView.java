package com.dalsavel.metaverseimg.device;

import com.dalsavel.metaverseimg.base.BaseData;
import com.dalsavel.metaverseimg.base.baseview.IBaseView;

/**
 * Callbacks from DeviceManagerPresenter. A null argument means the request failed or returned
 * nothing.
 */
public interface DeviceManagerView extends IBaseView {
    void getUsersByDevice(DeviceModel model);
    /**
     * which is the value given to the presenter, or -1 on failure.
     */
    void unBoundDevice(BaseData<Object> data, int which);
}
