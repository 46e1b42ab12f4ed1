/*
 * Holds one device problem as mutable fields and serves them through the
 * app.device.monitor.DeviceProblem getters, with title returned as the code, priority as the
 * status and suggestion as the details. Equality and hashing use only the id, so a set or map
 * keeps at most one problem per id.
 */
package app.device.module

import app.device.monitor.CacheWarmer

class DeviceProblem(
    
) : app.device.monitor.DeviceProblem {
    /** 设备 ID */
    @JvmField var id: String = ""

    /** 严重性 */
    var priority: Int = 0

    /**
     * 简单描述
     */
    @JvmField var message: String = ""

    /**
     * 详细描述和建议
     */
    @JvmField var suggestion: String = ""

    /**
     * 标题
     */
    @JvmField var title: String = ""

    /**
     * 描述告警方式
     */
    var action: CacheWarmer = MessageWarner()

    /**
     * 时间戳
     */
    @JvmField var timestamp: Long = System.currentTimeMillis()

    override fun getId(): String = id

    override fun getMessage(): String = message

    override fun getTimestamp(): Long = timestamp

    override fun getWarmer(): CacheWarmer = action

    override fun getCode(): String = title

    /**
     * The level is fixed at 0 whatever the fields hold; priority reaches callers only through
     * getStatus.
     */
    override fun getLevel(): Int = 0

    override fun getStatus(): Int = priority

    override fun getDetails(): String = suggestion

    /**
     * Sets only id, priority and message; the other fields keep their defaults, and the timestamp
     * is the time the object was built.
     */
    constructor(id: String, priority: Int, message: String):this() {
        this.id = id
        this.priority = priority
        this.message = message
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceProblem

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
