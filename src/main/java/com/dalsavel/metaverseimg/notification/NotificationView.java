/*
 * Callbacks through which NotificationPresenter delivers the list result (null when empty) and the
 * delete outcome.
 */
package com.dalsavel.metaverseimg.notification;

import com.dalsavel.metaverseimg.base.baseview.IBaseView;

public interface NotificationView extends IBaseView {
    /**
     * 获取消息列表
     * @param notificationModel
     */
    void getNotificationList(NotificationModel notificationModel);

    void delSystemNotice(boolean success);

}
