/*
 * Keeps the shared list of selected album items and reports the selection size to registered
 * OnCountChangedListener objects. Single adds and removes notify only when isMass is true;
 * addBeans and removeBeans suppress per-item calls and send one notification at the end.
 */
package flc.ast.util;

import flc.ast.bean.PhoneAlbumBean;

import java.util.ArrayList;
import java.util.List;

public final class PhoneAlbumManager {
    public static PhoneAlbumManager instance;
    public final ArrayList<PhoneAlbumBean.ClassBean> selected = new ArrayList<>();
    public ArrayList<OnCountChangedListener> listeners = new ArrayList<>();

    public static synchronized PhoneAlbumManager getInstance() {
        if (instance == null) {
            instance = new PhoneAlbumManager();
        }
        return instance;
    }

    /**
     * Null and already registered listeners are ignored.
     */
    public final void addListener(OnCountChangedListener listener) {
        if (listener != null) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final void addBean(PhoneAlbumBean.ClassBean bean, boolean isMass) {
        ArrayList<PhoneAlbumBean.ClassBean> arrayList = selected;
        // Equality decides duplicates; an item already selected is neither added again nor
        // reported.
        if (!arrayList.contains(bean)) {
            arrayList.add(bean);
            if (isMass) {
                for (OnCountChangedListener listener : listeners) {
                    listener.onCountChanged(arrayList.size());
                }
            }
        }
    }

    public final void addBeans(List<PhoneAlbumBean.ClassBean> beans) {
        boolean changed = false;
        for (PhoneAlbumBean.ClassBean bean : beans) {
            addBean(bean, false);
            // Set for every element, even ones already selected, so any non-empty argument
            // notifies once and an empty list sends nothing. With 3 selected and one new bean
            // among two passed in, each listener gets 4 once.
            changed = true;
        }
        if (changed) {
            for (OnCountChangedListener listener : listeners) {
                listener.onCountChanged(selected.size());
            }
        }
    }

    public final void removeBean(PhoneAlbumBean.ClassBean bean, boolean isMass) {
        ArrayList<PhoneAlbumBean.ClassBean> arrayList = selected;
        // Removes the first equal entry; when isMass is true, listeners are notified even if
        // nothing was removed.
        arrayList.remove(bean);
        if (isMass) {
            for (OnCountChangedListener listener : listeners) {
                listener.onCountChanged(arrayList.size());
            }
        }
    }

    public final void removeBeans(List<PhoneAlbumBean.ClassBean> beans) {
        boolean changed = false;
        for (PhoneAlbumBean.ClassBean bean : beans) {
            removeBean(bean, false);
            changed = true;
        }
        if (changed) {
            for (OnCountChangedListener listener : listeners) {
                listener.onCountChanged(selected.size());
            }
        }
    }
}
