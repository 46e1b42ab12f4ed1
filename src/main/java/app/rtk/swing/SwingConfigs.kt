package app.rtk.swing

/**
 * The UGV cannon's saved swing settings by name (the "cannon" profile row, as JSON), and label, the
 * name of the one last chosen.
 */
class SwingConfigs {
    var label: String? = null
    var configs: MutableMap<String, SwingConfig> = LinkedHashMap()

    /** One named set of the cannon's swing, speed and angle values. */
    class SwingConfig {
        var name: String = ""
        var pitchSynchronousControl: Boolean = false
        var yawSynchronousControl: Boolean = false
        var pitchSwing: Boolean = false
        var pitchSymmetry: Boolean = false
        var yawSwing: Boolean = false
        var yawSymmetry: Boolean = false
        var pitchSpeed: Int = 0
        var yawSpeed: Int = 0
        var leftStartPitchAngle: Int = 0
        var rightStartPitchAngle: Int = 0
        var leftStartYawAngle: Int = 0
        var rightStartYawAngle: Int = 0
        var leftEndPitchAngle: Int = 0
        var rightEndPitchAngle: Int = 0
        var leftEndYawAngle: Int = 0
        var rightEndYawAngle: Int = 0
    }
}
