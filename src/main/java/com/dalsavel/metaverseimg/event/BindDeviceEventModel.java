/*
 * Carries a device id and the string naming where a bind-device event came from; both are public
 * and set once by the constructor.
 */
package com.dalsavel.metaverseimg.event;

public class BindDeviceEventModel {
    public String eventFrom;
    public int deviceId;

    public BindDeviceEventModel(String eventFrom, int deviceId) {
        this.eventFrom = eventFrom;
        this.deviceId = deviceId;
    }
}
