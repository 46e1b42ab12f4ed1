/*
 * Contract for a session layer: open the protocol stack, bind a DeviceRef, and obtain its Session;
 * SessionCallback reports found devices, failures and int codes.
 */
package com.ralranix.geo.selvemex.device;

import app.session.core.Session;

import app.device.model2.DeviceRef;

public interface ISessionProxy {

  /**
   * 打开协议栈
   */
  void open();

  /**
   * 绑定设备
   */
  void bindDevice(DeviceRef iDevice);

  /**
   * 获取协议接口
   */
  Session getProtocol();

  void setCallback(SessionCallback sessionCallback);

  void close();

  interface SessionCallback {

    void onDeviceFound(DeviceRef iDevice);

    void onFailure(Throwable e);

    void onCode(int code);

  }

  enum State {
    /** 正在打开 */OPENING,
    /** 已打开 */OPENED,
    /** 未打开 */CLOSE,
  }


}
