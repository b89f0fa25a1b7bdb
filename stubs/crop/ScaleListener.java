// Stand-in for the image-edit library's listener of the crop ratio chosen in CropAdapter.
package crop;

public interface ScaleListener {
    void onScale(float ratio);
}
