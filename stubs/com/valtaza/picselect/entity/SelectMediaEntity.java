// Stand-in for the media picker library's record of one picture or video from MediaStore.
package com.valtaza.picselect.entity;

public class SelectMediaEntity {
    private final String mUri;
    private final String mPath;
    private final String mMediaName;
    private final long mSize;
    private final long mDateAdded;
    private final long mDuration;

    public SelectMediaEntity(String uri, String path, String mediaName, long size, long dateAdded, long duration) {
        mUri = uri;
        mPath = path;
        mMediaName = mediaName;
        mSize = size;
        mDateAdded = dateAdded;
        mDuration = duration;
    }

    // A content uri string.
    public String getUri() {
        return mUri;
    }

    public String getPath() {
        return mPath;
    }

    public String getMediaName() {
        return mMediaName;
    }

    public long getSize() {
        return mSize;
    }

    // Seconds since 1970.
    public long getDateAdded() {
        return mDateAdded;
    }

    // Milliseconds; 0 for pictures.
    public long getDuration() {
        return mDuration;
    }
}
