package app.protocol.network;

import app.session.core.Packet;

/**
 * 基本数据包
 */
public abstract class BaseRequest implements Packet {

}
