/*
 * Gives each name one ReentrantLock, created on first request and kept in a static LinkedHashMap
 * guarded by registryMutex. Two NamedFileLock objects built with the same name therefore share the
 * same lock. When useFileLock is true, it also prepares an ItemDao whose path is the name plus
 * ".lck".
 */
package app.filelock;

import app.common.LockPool;

import app.database.internal.ItemDao;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedFileLock {
    /**
     * Nothing here removes entries, so the map grows by one lock for each distinct name.
     */
    public static final LinkedHashMap lockRegistry = new LinkedHashMap();
    public static final LockPool registryMutex = new LockPool(12);
    public final ReentrantLock lock;
    public final ItemDao fileLock;

    public NamedFileLock(String name, boolean useFileLock) {
        ReentrantLock reentrantLock;

        // One shared lock per name
        synchronized (registryMutex) {
            LinkedHashMap linkedHashMap = lockRegistry;
            
            Object entry = linkedHashMap.get(name);
            if (entry == null) {
                entry = new ReentrantLock();
                linkedHashMap.put(name, entry);
            }

            reentrantLock = (ReentrantLock) entry;
        }

        lock = reentrantLock;
        
        if (useFileLock) {
            ItemDao fileLock = new ItemDao();
            fileLock.path = name.concat(".lck");
            
            this.fileLock = fileLock;
        }
        else {
            this.fileLock = null;
        }
    }

}
