// Stand-in for the bottom track view library's TrackModel (library not served): the modes the code sets.
package com.banshengyanyu.bottomtrackviewlib;

public class TrackModel {

    public enum ClipVideoMode {
        OPERATION
    }

    public enum ClipMode {
        CLIP
    }
}
