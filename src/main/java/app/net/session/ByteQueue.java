package app.net.session;

import app.session.core.PacketQueue;
import kotlin.collections.CollectionsKt;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * 供数据传输用的队列
 */
public final class ByteQueue implements PacketQueue.ChannelListener {

    // BlockingQueue 是 java.util 包下的一个接口，有以下不同的实现类
    //  ArrayBlockingQueue 基于数组结构
    //  LinkedBlockingDeque 基于链表结构
    //  PriorityBlockingQueue 带优先级别
    //  SynchronousQueue 不存储元素
    //  DelayQueue 延期启动的队列
    public final LinkedBlockingDeque<Byte> queue;

    /**
     * size is the capacity. put waits while the queue is full, and take waits while it is empty.
     */
    public ByteQueue(final int size) {
        queue = new LinkedBlockingDeque<>(size);
    }

    /**
     * Put a byte into this queue.
     * (Blocked if no space available.)
     */
    public void put(final byte b) {
        try {
            queue.put(b);
        } catch (final InterruptedException e){
            // 不包装，原样抛出中断异常
            throw sneakyThrow(e);
        }
    }

    /**
     * Push a byte at the front of this queue.
     */
    public void pushFront(final byte b) {
        // Unlike put, this does not wait. When the queue is full, addFirst throws
        // IllegalStateException.
        queue.addFirst(b);
    }

    /**
     * Take a byte from this queue.
     * (Blocked if no element.)
     */
    public byte take() throws InterruptedException {
        return queue.take();
    }

    @Override
    public String toString() {
        try {
            int size = queue.size();
            return "(size=" + size + ", queue=" + app.util.ByteConverter.toHexString(CollectionsKt.toByteArray(queue)) + ")";
        } catch (Throwable ignored) {
            return "(size=" + queue.size() + ')';
        }
    }

    /**
     * The cast is erased, so a checked InterruptedException leaves put unchanged without being
     * declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
