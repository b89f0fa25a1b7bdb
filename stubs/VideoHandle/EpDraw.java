// Stand-in for EpMedia's EpDraw (library not served): a picture to draw over the video at a place and size.
package VideoHandle;

public class EpDraw {
    final String picPath;
    final int picX;
    final int picY;
    final float picWidth;
    final float picHeight;

    // Animated pictures are drawn like still ones: the first frame stays over the whole video.
    public EpDraw(String picPath, int picX, int picY, float picWidth, float picHeight, boolean isAnimation) {
        this.picPath = picPath;
        this.picX = picX;
        this.picY = picY;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
    }

    // The app draws upright pictures only (rotation 0).
    public void setRotate(int rotate) {
    }
}
