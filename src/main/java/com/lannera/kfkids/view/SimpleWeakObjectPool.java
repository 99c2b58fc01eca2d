package com.lannera.kfkids.view;

import java.lang.ref.WeakReference;

/**
 * A weak object pool holding a series of objects.
 */
public final class SimpleWeakObjectPool<T> {
    private WeakReference<T>[] objsPool;
    private int size;
    private int curPointer = -1;

    /**
     * Create a pool with specified size.
     *
     * @param size The max size of the pool.
     */
    @SuppressWarnings("unchecked")
    public SimpleWeakObjectPool(int size) {
        this.size = size;
        objsPool = new WeakReference[size];
    }

    /**
     * Create a simple weak object pool.
     */
    public SimpleWeakObjectPool() {
        this(5);
    }

    /**
     * Get the object.
     *
     * @return Null if failed or the object.
     */
    public synchronized T get() {
        // -1 means empty; the check also stops reads past the array.
        if (curPointer == -1 || curPointer > objsPool.length) {
            return null;
        }

        // The slot may hold a cleared reference, so null can come back even when the pool was not
        // empty.
        T obj = objsPool[curPointer].get();

        // The slot is popped even when its object was collected, so a stale entry is never read
        // twice.
        objsPool[curPointer] = null;
        curPointer--;

        return obj;
    }

    /**
     * Put an object to the pool.
     *
     * @param obj The object to put.
     * @return True if success else failed.
     */
    public synchronized boolean put(T obj) {
        // Full once the top index reaches the last slot; with size 0 this also refuses every put.
        if (curPointer != -1 && curPointer >= objsPool.length - 1) {
            return false;
        }

        curPointer++;
        objsPool[curPointer] = new WeakReference<T>(obj);

        return true;
    }

    /**
     * Clear pool.
     */
    public void clearPool() {
        for (int i = 0; i < objsPool.length; i++) {
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }

        curPointer = -1;
    }

    /**
     * Get the max size of the pool.
     *
     * @return 0 if no pool created else the size.
     */
    public int size() {
        return objsPool == null ? 0 : objsPool.length;
    }
}
