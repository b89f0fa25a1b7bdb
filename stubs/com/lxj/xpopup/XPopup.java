// Stand-in for the XPopup library (not served): a Builder for attach-list popups shown at a view.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        // The list popup draws no shadow behind itself, so this option changes nothing here.
        public Builder hasShadowBg(boolean hasShadowBg) {
            return this;
        }

        // The list popup is not modal, so touches outside it reach the screen below.
        public Builder isTouchThrough(boolean touchThrough) {
            return this;
        }

        // The popup is always released when it closes.
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            return this;
        }

        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        // The popup opens at the anchor's start edge.
        public Builder isCenterHorizontal(boolean centerHorizontal) {
            return this;
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return new AttachListPopupView(context, atView, data, iconIds, listener);
        }
    }
}
