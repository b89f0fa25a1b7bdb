// Stand-in for a library's click dispatcher by kind; kind 3 is the phone file browser's rename entry.
package com.valtaza.novelreader.read.base.adapter;

import android.view.View;

import flc.ast.activity.PhoneRamActivity;

public final class ItemClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final String path;
    public final int position;
    public final int kind;

    public ItemClickDispatcher(Object target, String path, int position, int kind) {
        this.target = target;
        this.path = path;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            ((PhoneRamActivity) target).openRenameDialog(path, position, view);
        }
    }
}
