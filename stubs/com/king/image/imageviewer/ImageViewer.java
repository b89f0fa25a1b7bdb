// Stand-in for the image viewer library (not served): holds the images and the loader that ImageViewerActivity shows.
package com.king.image.imageviewer;

import com.king.image.imageviewer.loader.ImageLoader;

import java.util.List;

public final class ImageViewer {
    public static final ImageViewer INSTANCE = new ImageViewer();

    public List<?> images;
    public ImageLoader imageLoader;

    private ImageViewer() {
    }
}
