/*
 * Declares the calls between the native side and a web page: location start, push and stop, and
 * returning scan results.
 */
package app.webapp.bridge;

public interface JsBridge {
    /**
     * 开始获取定位信息，并持续返回最新定位结果
     */
    void startLocation();

    /**
     * 将当前定位消息推送给网页
     */
    void pushLocation();

    /**
     * 停止定位并销毁定位客户端
     */
    void onDestroy();

    /**
     * 将扫码结果回传给网页
     */
    void onScanResult(int status,String code);

}
