/*
 * Maps names to OperationView configs under a read-write lock. putConfig accepts each name only
 * once, and getConfig requires the name to be registered; both throw RuntimeException otherwise.
 * getAll copies the values under the read lock.
 */
package app.device.control;

import app.device.monitor.DeviceConfigStore;
import app.operation.view.OperationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * OperationRegistry operation配置注册器
 */
public final class OperationRegistry implements DeviceConfigStore {

    public final HashMap<String, OperationView> controllers = new HashMap<>();
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock.ReadLock rlock = lock.readLock();
    public final ReentrantReadWriteLock.WriteLock wlock = lock.writeLock();

    @Override
    public OperationView getConfig(String name) {
        rlock.lock();
        try {
            // An unknown name throws rather than returning null.
            if (!controllers.containsKey(name)) {
                throw new RuntimeException("controller not register :" + name);
            }

            return controllers.get(name);
        } finally {
            rlock.unlock();
        }
    }

    @Override
    public void putConfig(String name, OperationView operation) {
        wlock.lock();

        try {
            // A duplicate name is rejected, and the catch below wraps that exception in a second
            // RuntimeException, so callers find it as the cause.
            if (controllers.containsKey(name)) {
                throw new RuntimeException("name exit:" + name);
            }
            System.out.println((Object) ("ABC 注册设备控制器：name=" + name));
            controllers.put(name, operation);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            wlock.unlock();
        }
    }

    @Override
    public List<OperationView> getAll() {

        List<OperationView> configs = new ArrayList<>();
        rlock.lock();
        try {
            // Backed by a HashMap, so the order of the returned list is unspecified.
            for(Map.Entry<String,OperationView> map : controllers.entrySet()){
                String key = map.getKey();
                OperationView val = map.getValue();
                configs.add(val);
            }
        } finally {
            rlock.unlock();
        }
        return configs;
    }
}
