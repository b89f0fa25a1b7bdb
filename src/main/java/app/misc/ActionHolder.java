/*
 * Holds a kind plus two loosely typed fields whose meaning depends on the constructor. The
 * int-only constructor builds either a byte buffer fed by a DataOutputStream (kind 16) or a
 * weak-value map guarded by a ReentrantLock. The other constructors take caller values, used as a
 * sorted list of times, a Boolean flag, or the context for list-selection and video-editor
 * callbacks. Each method casts the fields to the type its own role needs, so calling it on an
 * object built for another role throws ClassCastException.
 */
package app.misc;

import VideoHandle.OnEditorListener;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.valtaza.apkextract.lib.model.AeExportInfo;

import flc.ast.activity.ExportedActivity;
import flc.ast.activity.VideoTextActivity;
import flc.ast.activity.VideoTextSaveRunnable;
import flc.ast.activity.VideoTextExportCallback;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import stark.common.basic.utils.IntentUtil;

public final class ActionHolder
        implements OnSelectListener,
        OnEditorListener {

    /**
     * Created lazily; volatile, so the double-checked creation in getInstance publishes a fully
     * built object to other threads.
     */
    public static volatile ActionHolder instance;
    public final int kind;
    public Object payload;
    public Object holder;

    public ActionHolder(int kind,Object holder,Object payload) {
        this.kind = kind;
        this.holder=holder;
        this.payload=payload;
    }

    public static ActionHolder getInstance() {
        if (instance == null) {
            synchronized (ActionHolder.class) {
                if (instance == null) {
                    // The (int, boolean) constructor ignores the flag and leaves payload and
                    // holder null, so the shared instance starts with kind 0 and neither map nor
                    // lock.
                    instance = new ActionHolder(0,false);
                }
            }
        }
        return instance;
    }

    public ActionHolder(int kind,boolean flag) {
        this.kind = kind;
    }

    public ActionHolder(Serializable payload, Object holder, int kind){
        this.kind = kind;
        this.payload=payload;
        this.holder=holder;
    }

    public ActionHolder(int kind){
        this.kind = kind;
        switch (kind) {
            // Bytes written through holder land in payload.
            case 16 -> {
                ByteArrayOutputStream payload = new ByteArrayOutputStream(512);
                this.payload = payload;
                holder = new DataOutputStream(payload);
            }
            default -> {
                // Every other kind gets the weak-value map plus the lock that put, get, remove,
                // removeAll and clear take.
                payload = new HashMap<>();
                holder = new ReentrantLock();
            }
        }
    }

    /**
     * Kind is fixed at 10, and the middle string is not kept.
     */
    public ActionHolder(String payload, String str, String[] holder) {
        kind = 10;
        this.payload = payload;
        this.holder = holder;
    }

    // Index of the first stored time after the given one, or -1 if there is none.
    public int nextTimeIndex(long time) {
        // holder must be an ArrayList of Longs sorted ascending. With times [10, 20, 20, 30], time
        // 25 is absent: binarySearch returns -4, and ~(-4) gives 3. Time 40 gives 4, past the end,
        // so the result is -1.
        Long boxedTime = time;
        ArrayList times = (ArrayList) holder;
        int index = Collections.binarySearch(times, boxedTime);
        if (index < 0) {
            index = ~index;
        } else {
            int size = times.size();
            // binarySearch may land on any of several equal entries, so this steps past every
            // entry equal to time; for 20 in the list above the result is 3.
            while (++index < size && ((Comparable) times.get(index)).compareTo(boxedTime) == 0) {
            }
        }
        if (index < times.size()) {
            return index;
        }
        return -1;
    }

    /**
     * Stores only a WeakReference, so the value can vanish once nothing else holds it; takes no
     * lock, so the caller must hold it or own the map alone.
     */
    public void putUnlocked(Object key, Object object) {
        ((HashMap) payload).put(key, new WeakReference(object));
    }

    public Object getUnlocked(Object key) {
        // Returns null both for an absent key and for a referent already collected.
        Reference reference = (Reference) ((HashMap) payload).get(key);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    public void clear() {
        switch (kind) {
            // Kind 5 releases both fields rather than emptying a map.
            case 5:
                payload = null;
                holder = null;
                return;
            default:
                lock();
                try {
                    ((HashMap) payload).clear();
                    unlock();
                } catch (Throwable th) {
                    unlock();
                    throw th;
                }
        }
    }

    public void e(int i) {
    }

    public Object get(Object key) {
        lock();
        Object value = null;
        try {
            // The lock is released before dereferencing, since reading a WeakReference touches no
            // map state.
            Reference reference = (Reference) ((HashMap) payload).get(key);
            unlock();
            if (reference != null) {
                value = reference.get();
            }
            return value;
        } catch (Throwable th) {
            unlock();
            throw th;
        }
    }

    public boolean removeIfSame(Object key, Object expected) {
        lock();
        try {
            // Compares by identity, not equals, and a null expected never matches. The nested get
            // and remove take the same lock again, which a ReentrantLock allows for the thread
            // that already holds it.
            if (get(key) != expected || expected == null) {
                unlock();
                return false;
            }
            remove(key);
            unlock();
            return true;
        } catch (Throwable th) {
            unlock();
            throw th;
        }
    }

    public void removeAll(ArrayList keys) {
        lock();
        try {
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                ((HashMap) payload).remove(it.next());
            }
            unlock();
        } catch (Throwable th) {
            unlock();
            throw th;
        }
    }

    public boolean isReady() {
        // True only when holder is set to true. A non-Boolean holder throws ClassCastException.
        return holder != null && (Boolean) holder;
    }

    public int timeCount() {
        return ((ArrayList) holder).size();
    }

    public void lock() {
        ((ReentrantLock)holder).lock();
    }

    public void onDenied() {
    }

    @Override
    public void onFailure() {
        ((VideoTextExportCallback)holder).activity.runOnUiThread(new VideoTextSaveRunnable(this, 1));
    }

    @Override
    public void onProgress(float progress) {
        // Unlike onSuccess and onFailure, the dialog is updated directly on the thread that
        // reports progress.
        VideoTextActivity activity = ((VideoTextExportCallback)holder).activity;
        // progress is a fraction truncated to whole percent; for example, 0.456 shows as 45.
        activity.showDialog(activity.getString(2131887164, (int) (progress * 100.0f), "%"));
    }

    @Override
    public void onSelect(int position, String text) {
        // holder must be the ExportedActivity and payload the export whose menu was opened.
        ExportedActivity activity = (ExportedActivity) holder;
        AeExportInfo aeExportInfo = (AeExportInfo)payload;
        // Option 1 (delete) asks to delete the export; option 0 (share) hands the exported file on.
        if (position == 1) {
            ExportedActivity.openDelDialog(activity, aeExportInfo);
        } else {
            IntentUtil.shareFile(activity, aeExportInfo.exportFilePath);
        }
    }

    @Override
    public void onSuccess() {
        ((VideoTextExportCallback)holder).activity.runOnUiThread(new VideoTextSaveRunnable(this, 0));
    }

    public void put(Object key, Object object) {
        // Same store as putUnlocked, but under the lock.
        ReentrantLock reentrantLock = (ReentrantLock) holder;
        reentrantLock.lock();
        try {
            ((HashMap) payload).put(key, new WeakReference(object));
            reentrantLock.unlock();
        } catch (Throwable th) {
            reentrantLock.unlock();
            throw th;
        }
    }

    public void remove(Object key) {
        lock();
        try {
            ((HashMap) payload).remove(key);
            unlock();
        } catch (Throwable th) {
            unlock();
            throw th;
        }
    }

    public void unlock() {
        ((ReentrantLock)holder).unlock();
    }

}
