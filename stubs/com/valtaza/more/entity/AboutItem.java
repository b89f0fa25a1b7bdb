// Stand-in for the about page library's row: a title. Nothing here makes one; MixedItemProvider only reads it.
package com.valtaza.more.entity;

public class AboutItem {
    private String mTitle;

    public String getTitle() {
        return mTitle;
    }
}
