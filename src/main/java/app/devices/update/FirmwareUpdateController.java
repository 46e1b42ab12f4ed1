package app.devices.update;

/**
 * Controller 用于响应Fragment
 */
public interface FirmwareUpdateController {

    /**
     * 获取远端固件信息
     */
    UpdateInfoSource getSource();

    /**
     * 通知模块需要更新
     */
    void notifyUpdate(int mtKey, String firmwareVersion, String path);

    /**
     * 获取当前需要更新的列表
     */
    UpdateInfoHolder getUpdateList();

}
