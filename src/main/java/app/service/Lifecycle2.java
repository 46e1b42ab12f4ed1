package app.service;

/**
 * 生命周期接口
 */
public interface Lifecycle2 {
    /** 开始运行 */
    void start();

    /** 停止运行 */
    void stop();
}
