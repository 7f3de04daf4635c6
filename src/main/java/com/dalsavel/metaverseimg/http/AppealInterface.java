/*
 * Callback with a single method that receives a BaseData status on success.
 */
package com.dalsavel.metaverseimg.http;

import com.dalsavel.metaverseimg.base.BaseData;

public interface AppealInterface {
    void success(BaseData status);
}
