/*
 * Stores named manager objects in one shared map guarded by a read/write lock. register writes
 * under the write lock, and each typed getter reads under the read lock and casts the entry to the
 * type tied to its fixed name. A getter throws if its name was never registered or was registered
 * with an object of another type.
 */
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
                // Registering a name that is already present replaces the earlier manager.
                modules[name] = manager
            } catch (exception: Exception) {
                // Any failure is rethrown unchecked, and the finally block still releases the
                // write lock.
                throw RuntimeException(exception)
            }
        } finally {
            writeLock.unlock()
        }
    }

    private fun lookup(name: String): Any? {
        readLock.lock()
        try {
            // An unknown name gives null, which the getters' casts to non-null types turn into an
            // exception.
            return modules[name]
        } finally {
            readLock.unlock()
        }
    }

    @JvmStatic
    fun getContractManager(): DeviceCatalog {
        return lookup("ContractManager") as DeviceCatalog
    }

    @JvmStatic
    fun getDeviceEventManager(): EventTracker {
        return lookup("DeviceEventManager") as EventTracker
    }

    @JvmStatic
    fun getDeviceManager(): DeviceRegistry {
        return lookup("DeviceManager") as DeviceRegistry
    }

    @JvmStatic
    fun getFieldManager(): FieldDataRepository {
        return lookup("FieldManager") as FieldDataRepository
    }

    @JvmStatic
    fun getOperationManager(): DeviceConfigStore {
        return lookup("OperationManager") as DeviceConfigStore
    }

    @JvmStatic
    fun getSessionManager(): UpgradeManager {
        return lookup("SessionManager") as UpgradeManager
    }
}
