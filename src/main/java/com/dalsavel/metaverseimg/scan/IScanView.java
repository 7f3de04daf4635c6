/*
 * Declares the view callback through which the scan presenter hands back a device bind result.
 */
package com.dalsavel.metaverseimg.scan;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.dalsavel.metaverseimg.main.BindResultModel;

public interface IScanView extends IBaseView {
    void addDeviceBindInfo(BindResultModel bindResultModel);
}
