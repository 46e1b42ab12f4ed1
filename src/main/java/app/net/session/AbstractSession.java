/*
 * Base for links that count transfers in stats and hand outgoing packets to a listener.
 */
package app.net.session;

import app.session.core.Addressable;
import app.session.core.Link;
import app.session.core.Packet;
import app.session.core.PacketQueue;

/**
 * 本地和远程数据端点交换消息的协议
 */
public abstract class AbstractSession implements Link {

    /** 统计 */
    public TransferStats stats = new TransferStats();

    /** 发送消息的通道 */
    public PacketQueue channel;

    /** 回调接口 */
    public SenderListener listener;

    /**
     * Passes the packet and target to listener.onReceive without touching channel; with no
     * listener the packet is dropped.
     */
    public final void send(Packet pack, Addressable to){
        if( listener != null ){
            listener.onReceive( pack, to );
        }
    }

    public void log(String message){
        // 只读取类名，不输出任何内容
        this.getClass().getSimpleName();
    }

}
