// Stand-in for the bottom track view library's ScrollClipVideoTrackView (library not served): holds the clip track.
package com.banshengyanyu.bottomtrackviewlib.clip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;

import trackview.ClipVideoListener;

public class ScrollClipVideoTrackView extends FrameLayout {
    private final ClipVideoTrackView clipVideoTrackView;

    public ScrollClipVideoTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipVideoTrackView = new ClipVideoTrackView(context);
        addView(clipVideoTrackView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Only the clip mode of the operation track exists here, so the modes change nothing.
    public void setClipVideoMode(TrackModel.ClipVideoMode clipVideoMode) {
    }

    public void setMode(TrackModel.ClipMode mode) {
    }

    // Sets the video's length in milliseconds; the whole video is selected. The app allows clips as long as the video.
    public void setVideoData(long duration, long maxClipTime, String path) {
        clipVideoTrackView.setVideoData(duration);
    }

    public ClipVideoTrackView getClipVideoTrackView() {
        return clipVideoTrackView;
    }

    public void setClipVideoListener(ClipVideoListener listener) {
        clipVideoTrackView.listener = listener;
    }
}
