// Stand-in for the about page library's row: a title.
package com.valtaza.more.entity;

public class AboutItem {
    private final String mTitle;

    public AboutItem(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
