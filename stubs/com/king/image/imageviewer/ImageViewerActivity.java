// Stand-in for the image viewer library's screen (not served): shows the first image of ImageViewer.INSTANCE full screen.
package com.king.image.imageviewer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

public class ImageViewerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Same name as the caller's shared element, so the opening animation connects.
        imageView.setTransitionName("shared_element");
        imageView.setOnClickListener(v -> finishAfterTransition());
        setContentView(imageView);
        ImageViewer viewer = ImageViewer.INSTANCE;
        if (viewer.images != null && !viewer.images.isEmpty() && viewer.imageLoader != null) {
            viewer.imageLoader.loadImage(this, imageView, viewer.images.get(0));
        }
    }
}
