// Stand-in for XPopup's OnSelectListener (library not served): told which list entry was chosen.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
