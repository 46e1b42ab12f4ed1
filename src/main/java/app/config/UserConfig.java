/*
 * User settings stored as JSON in the file its ConfigFile2 annotation names, with a nested spray
 * group whose fields carry FieldHint and FieldDescription text for display.
 */
package app.config;

import app.config.annotation.ConfigFile2;
import app.config.annotation.FieldDescription;
import app.config.annotation.FieldHint;

@ConfigFile2("p_uav.user.config")
public final class UserConfig {

    @FieldDescription("喷洒系统相关设置")
    @FieldHint("喷洒")
    public SprayConfig spray = new SprayConfig();

    public boolean enabled;

    public static final class SprayConfig {
        @FieldHint("缺药返航")
        public boolean medicineShortageReturn;
        @FieldHint("关闭智能药箱异常警告")
        public boolean boxAlarmEnabled = true;

    }

}
