package app.misc;

import F0.k_2;
import F0.n_2;
import F0.r_2;
import F0.s;

import K0.h_2;

import V2.e;

import VideoHandle.OnEditorListener;

import W0.T_2;
import W0.o_2;

import Y0.E_2;
import Y0.c_2;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import c0.j_2;
import c0.v;

import com.blankj.utilcode.util.i_2;
import com.blankj.utilcode.util.w;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.valtaza.apkextract.lib.model.AeExportInfo;
import com.valtaza.apkextract.lib.ui.AeAppListFragment;
import com.valtaza.more.MoreInfoActivity;
import com.valtaza.more.MoreItemAdapter;
import com.valtaza.more.entity.MoreItem;
import com.valtaza.picselect.activity.PictureSelectActivity;
import com.valtaza.picselect.entity.SelectMediaEntity;
import com.valtaza.ve.gif.GifOperationFragment;

import flc.ast.activity.ExportedActivity;
import flc.ast.activity.VideoTextActivity;
import flc.ast.activity.VideoTextSaveRunnable;
import flc.ast.activity.VideoTextExportCallback;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.WorkPathUtil;

import z0.G_2;

/**
 * One class plays many roles. kind selects the role, and payload and holder carry its state. Each
 * method works only for kinds whose constructor stored the types it casts to.
 */
public final class ActionHolder
        implements e,
        s,
        h_2,
        w,
        Y3.a_2,
        OnItemClickListener,
        OnSelectListener,
        OnEditorListener,
        ObservableOnSubscribe,
        T_2{

    /**
     * volatile is needed for the double-checked locking in getInstance; without it, another thread
     * could see a partly built instance.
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
                    // The shared instance has kind 0 with payload and holder both null.
                    instance = new ActionHolder(0,false);
                }
            }
        }
        return instance;
    }

    /**
     * The flag is not stored; payload and holder stay null.
     */
    public ActionHolder(int kind,boolean payload) {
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
            // Bytes written through holder land in payload, which serialize reads back.
            case 16 -> {
                ByteArrayOutputStream payload = new ByteArrayOutputStream(512);
                this.payload = payload;
                holder = new DataOutputStream(payload);
            }
            default -> {
                // Other kinds become a weak-value map guarded by the lock in holder.
                payload = new HashMap<>();
                holder = new ReentrantLock();
            }
        }
    }

    public ActionHolder(q2.a_2 factory) {
        kind = 3;
        payload = factory;
        holder = Collections.emptyList();
    }

    /**
     * The flag is set once the class proves absent, so later lookups are skipped.
     */
    public ActionHolder(c0.h_2 supplier) {
        kind = 9;
        payload = supplier;
        holder = new AtomicBoolean(false);
    }

    /**
     * The middle string is not kept.
     */
    public ActionHolder(String payload, String str, String[] payloads) {
        kind = 10;
        this.payload = payload;
        this.holder = payloads;
    }

    public ActionHolder(T_2 parser) {
        kind = 17;
        payload = parser;
        holder = Collections.emptyList();
    }

    // Index of the first stored time after the given one, or -1 if there is none.
    @Override
    public int a(long time) {
        Long boxedTime = time;
        int ignored = E_2.a;
        ArrayList times = (ArrayList) holder;
        // holder must be an ArrayList of Long sorted ascending.
        int index = Collections.binarySearch(times, boxedTime);
        if (index < 0) {
            // When time is absent, ~index is the insertion point.
            index = ~index;
        } else {
            int size = times.size();
            // This skips past entries equal to time. For [10,20,20,30] and 20 the result is 3; for
            // 35 the result is 4, which equals size, so the method returns -1.
            while (++index < size && ((Comparable) times.get(index)).compareTo(boxedTime) == 0) {
            }
        }
        if (index < times.size()) {
            return index;
        }
        return -1;
    }

    @Override
    public void b(Object key, Object object) {
        ((HashMap) payload).put(key, new WeakReference(object));
    }

    @Override
    public Object c(Object key) {
        // Unlike get, this takes no lock. A collected value reads as null.
        Reference reference = (Reference) ((HashMap) payload).get(key);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    @Override
    public void clear() {
        switch (kind) {
            case 5:
                payload = null;
                holder = null;
                return;
            default:
                // Other kinds clear the weak map under its lock. The lock is released on both
                // paths so a throw never leaves it held.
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

    @Override
    public T_2 d(n_2 multivariantPlaylist, k_2 previousPlaylist) {
        r_2 parser = new r_2(multivariantPlaylist, previousPlaylist);
        return new ActionHolder(parser);
    }

    @Override
    public void e(int i) {
    }

    @Override
    public long f(int i) {
        // i must lie in [0, size).
        c_2.f(i >= 0);
        c_2.f(i < ((ArrayList) holder).size());
        return ((Long) ((ArrayList) holder).get(i)).longValue();
    }

    @Override
    public void g(n.a_2 item) {
        ((GifOperationFragment)holder).updateFrame(((String[])payload)[item.a]);
    }

    @Override
    public Object get(Object obj) {
        lock();
        Object value = null;
        try {
            Reference reference = (Reference) ((HashMap) payload).get(obj);
            // The lock covers only the map read; the weak reference is resolved after release.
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

    @Override
    public List h(long time) {
        int index = E_2.c((ArrayList) holder, Long.valueOf(time), false);
        // The index found in holder is used in payload, so the two lists must stay aligned.
        return index == -1 ? Collections.emptyList() : (List) ((ArrayList) payload).get(index);
    }

    @Override
    public boolean i(Object obj, Object expected) {
        lock();
        try {
            // The entry is removed only if it still maps to this very instance and expected is
            // non-null. The nested get and remove take the lock again, which works because
            // ReentrantLock is reentrant.
            if (get(obj) != expected || expected == null) {
                unlock();
                return false;
            }
            remove(obj);
            unlock();
            return true;
        } catch (Throwable th) {
            unlock();
            throw th;
        }
    }

    @Override
    public void j(ArrayList keys) {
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
        // True whenever holder is set, even to false. A non-Boolean holder throws
        // ClassCastException.
        return (Boolean) holder != null;
    }

    @Override
    public int l() {
        return ((ArrayList) holder).size();
    }

    @Override
    public void lock() {
        ((ReentrantLock)holder).lock();
    }

    @Override
    public Object m(Uri uri, o_2 input) throws IOException {
        y0.a_2 playlist = (y0.a_2) ((T_2) payload).m(uri, input);
        List list = Collections.EMPTY_LIST;
        return (list == null || list.isEmpty()) ? playlist : (y0.a_2) playlist.a();
    }

    public byte[] serialize(r0.a_2 eventMessage) {
        ((ByteArrayOutputStream) payload).reset();
        // Layout: a, a zero byte, b ("" when null), a zero byte, c and d as 8-byte longs, then the
        // bytes of e. writeBytes keeps only the low byte of each char.
        try {
            ((DataOutputStream) holder).writeBytes(eventMessage.a);
            ((DataOutputStream) holder).writeByte(0);
            ((DataOutputStream) holder).writeBytes(eventMessage.b == null ? "" : eventMessage.b);
            ((DataOutputStream) holder).writeByte(0);
            ((DataOutputStream) holder).writeLong(eventMessage.c);
            ((DataOutputStream) holder).writeLong(eventMessage.d);
            ((DataOutputStream) holder).write(eventMessage.e);
            ((DataOutputStream) holder).flush();
            return ((ByteArrayOutputStream) payload).toByteArray();
        } catch (IOException e) {
            RuntimeException runtimeException = new RuntimeException(e);
            throw runtimeException;
        }
    }

    public c0.k_2 createExtractor(Object... args) {
        Constructor constructor;
        // The lookup runs under holder's monitor. After ClassNotFoundException the flag stays set,
        // and every later call returns null without retrying.
        synchronized (holder) {
            constructor = null;
            if (!((AtomicBoolean)holder).get()) {
                try {
                    constructor = ((c0.h_2)payload).c();
                } catch (ClassNotFoundException notFound) {
                    ((AtomicBoolean)holder).set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            // args must match the constructor's parameter types.
            return (c0.k_2) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    @Override
    public void onDenied() {
    }

    /**
     * Both outcomes are posted to the UI thread: 1 marks failure here, 0 marks success in
     * onSuccess.
     */
    @Override
    public void onFailure() {
        ((VideoTextExportCallback)holder).activity.runOnUiThread(new VideoTextSaveRunnable(this, 1));
    }

    @Override
    public void onGranted() {
        ((AeAppListFragment)holder).exportAfterGetPermission((String)payload);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ((MoreItem)((MoreItemAdapter)payload).getItem(position)).action((MoreInfoActivity)holder);
    }

    @Override
    public void onProgress(float f) {
        VideoTextActivity activity = ((VideoTextExportCallback)holder).activity;
        // f is a fraction truncated to whole percent; for example, 0.456 shows as 45.
        activity.showDialog(activity.getString(2131887164, new Object[]{Integer.valueOf((int)(f * 100.0f)), "%"}));
    }

    @Override
    public void onSelect(int i, String str) {
        ExportedActivity activity = (ExportedActivity) holder;
        AeExportInfo aeExportInfo = (AeExportInfo)payload;
        // Option 0 asks to delete the export; any other option opens the exported file's path.
        if (i == 0) {
            ExportedActivity.openDelDialog(activity, aeExportInfo);
        } else {
            activity.startActivity(i_2.v(aeExportInfo.exportFilePath));
        }
    }

    @Override
    public void onSuccess() {
        ((VideoTextExportCallback)holder).activity.runOnUiThread(new VideoTextSaveRunnable(this, 0));
    }

    /**
     * payload lists track types in the same order as the outputs in holder. An unmatched type is
     * logged and gets a fresh j_2.
     */
    public v getTrackOutput(int i) {
        int index = 0;
        while (true) {
            if (index >= ((int[])payload).length) {
                c_2.o("BaseMediaChunkOutput", "Unmatched track of type: " + i);
                return new j_2();
            }
            if (i == ((int[])payload)[index]) {
                break;
            }
            index++;
        }
        return ((G_2[])holder)[index];
    }

    @Override
    public void put(Object key, Object object) {
        // Same store as b, but under the lock.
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

    @Override
    public void remove(Object obj) {
        lock();
        try {
            ((HashMap) payload).remove(obj);
            unlock();
        } catch (Throwable th) {
            unlock();
            throw th;
        }
    }

    @Override
    public T_2 s() {
        T_2 parser = ((q2.a_2) payload).s();
        return new ActionHolder(parser);
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        // Progress after item i is i/size*100, so 4 items report 0, 25, 50 and 75, never 100.
        int i = 0;
        boolean success = true;
        while (true) {
            if (i >= ((List) payload).size()) {
                break;
            }
            SelectMediaEntity selectMediaEntity = (SelectMediaEntity) ((List) payload).get(i);
            String targetPath = WorkPathUtil.generateFilePathByNameInCopyDir(selectMediaEntity.getMediaName(), false);
            File file = new File(targetPath);
            // With no file yet, the media is copied. An existing file whose length equals the
            // media size is reused; any other length is copied again.
            if (!file.exists()) {
                String copiedPath = FileP2pUtil.copyToPrivate(Uri.parse(((SelectMediaEntity) ((List) payload).get(i)).getUri()), targetPath);
                // An empty path means the copy failed. The remaining items are skipped and false
                // is emitted.
                if (TextUtils.isEmpty(copiedPath)) {
                    success = false;
                    break;
                } else {
                    ((SelectMediaEntity) ((List) payload).get(i)).setAndroidQPath(copiedPath);
                }
            } else if (file.length() == selectMediaEntity.getSize()) {
                ((SelectMediaEntity) ((List) payload).get(i)).setAndroidQPath(targetPath);
            } else {
                String recopiedPath = FileP2pUtil.copyToPrivate(Uri.parse(((SelectMediaEntity) ((List) payload).get(i)).getUri()), targetPath);
                if (TextUtils.isEmpty(recopiedPath)) {
                    success = false;
                    break;
                } else {
                    ((SelectMediaEntity) ((List) payload).get(i)).setAndroidQPath(recopiedPath);
                }
            }
            ((PictureSelectActivity)holder).setProgress((int) ((double) i / ((List) payload).size() * 100.0), i);
            i++;
        }
        // Emits once after the loop; an empty list emits true.
        observableEmitter.onNext(Boolean.valueOf(success));
    }

    @Override
    public void unlock() {
        ((ReentrantLock)holder).unlock();
    }

}
