/*
 * Holds the process-wide lock state and tells registered listeners about each change. getInstance
 * lazily creates the one instance. setLock stores the flag and then calls every listener in
 * registration order with the new value, even when it equals the old one.
 */
package com.brasavia.classroom.manager;

import java.util.LinkedList;

public class LockScreenManager {
    private static LockScreenManager instance;
    private boolean bLock = false;
    private LinkedList<IOnLockChangeListener> mLockScreenChangeLinkedList = new LinkedList<>();

    private LockScreenManager() {

    }

    public static LockScreenManager getInstance() {

        if (instance == null) {
            synchronized (LockScreenManager.class) {
                // Checked again inside the lock so that two threads arriving together create only
                // one instance.
                if (instance == null) {
                    instance = new LockScreenManager();
                }
            }
        }
        return instance;
    }

    public boolean isLock() {
        return bLock;
    }

    public void setLock(boolean lock) {
        bLock = lock;

        notifyLockChange(lock);
    }

    public void notifyLockChange(boolean isLock) {
        for (IOnLockChangeListener listener : mLockScreenChangeLinkedList) {
            listener.onLockChange(isLock);

        }
    }

    public void addOnLockChangeListener(IOnLockChangeListener listener) {
        // Duplicates are ignored, so a listener is called at most once per change.
        if (mLockScreenChangeLinkedList.contains(listener)) {
            return;
        }
        mLockScreenChangeLinkedList.add(listener);
    }

    public void removeOnLockChangeListener(IOnLockChangeListener listener) {

        mLockScreenChangeLinkedList.remove(listener);

    }

    public interface IOnLockChangeListener {
        void onLockChange(boolean isLock);
    }
}
