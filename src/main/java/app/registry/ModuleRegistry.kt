package app.registry

import app.device.model.DeviceCatalog
import app.device.monitor.DeviceConfigStore
import app.device.monitor.DeviceRegistry
import app.device.monitor.EventTracker
import app.device.upgrade.UpgradeManager
import app.field.FieldDataRepository
import java.util.concurrent.locks.ReentrantReadWriteLock

object ModuleRegistry {
    private val lock = ReentrantReadWriteLock()
    private val readLock: ReentrantReadWriteLock.ReadLock
    @JvmField
    val writeLock: ReentrantReadWriteLock.WriteLock
    /**
     * Keys must match the fixed names the getters below use, or a module cannot be reached through
     * them.
     */
    @JvmField
    val modules: HashMap<String, Any> = HashMap()

    init {
        readLock = lock.readLock()
        writeLock = lock.writeLock()
    }

    @JvmStatic
    fun register(name: String, manager: Any) {
        writeLock.lock()
        try {
            try {
                println("KLM 注册模块：name=$name")
                // Registering the same name again replaces the earlier module.
                modules[name] = manager
            } catch (exception: Exception) {
                throw RuntimeException(exception)
            }
        } finally {
            writeLock.unlock()
        }
    }

    @JvmStatic
    fun getContractManager(): DeviceCatalog {
        // Each getter throws if the name was never registered or holds another type, since a null
        // or mismatched value fails the cast.
        return modules["ContractManager"] as DeviceCatalog
    }

    @JvmStatic
    fun getDeviceEventManager(): EventTracker {
        return modules["DeviceEventManager"] as EventTracker
    }

    @JvmStatic
    fun getDeviceManager(): DeviceRegistry {
        return modules["DeviceManager"] as DeviceRegistry
    }

    @JvmStatic
    fun getFieldManager(): FieldDataRepository {
        return modules["FieldManager"] as FieldDataRepository
    }

    @JvmStatic
    fun getOperationManager(): DeviceConfigStore {
        return modules["OperationManager"] as DeviceConfigStore
    }

    @JvmStatic
    fun getSessionManager(): UpgradeManager {
        return modules["SessionManager"] as UpgradeManager
    }
}
