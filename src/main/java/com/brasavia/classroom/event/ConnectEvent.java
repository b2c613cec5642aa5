/*
 * Holds the device model given at construction in a public, mutable field.
 */
package com.brasavia.classroom.event;

import com.brasavia.rtsp.model.DeviceFindModel;

/**
 * Description ：传递连接成功的设备的实体
 */
public class ConnectEvent {
    public DeviceFindModel model;

    public ConnectEvent(DeviceFindModel model) {
        this.model = model;
    }
}
