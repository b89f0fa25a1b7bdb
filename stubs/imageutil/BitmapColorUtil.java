// Stand-in for the image-edit library's colour tuning: brightness, saturation and contrast applied to each pixel.
package imageutil;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public class BitmapColorUtil {

    /**
     * A new bitmap from src. Brightness and saturation are factors (1 keeps), contrast runs from -1 to 1 (0 keeps).
     */
    public static Bitmap adjustBitmap(Bitmap src, float brightness, float saturation, float contrast) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        ColorMatrix bright = new ColorMatrix();
        bright.setScale(brightness, brightness, brightness, 1f);
        cm.postConcat(bright);
        // Contrast stretches the channels around the middle grey.
        float scale = contrast + 1f;
        float offset = 128f * (1f - scale);
        cm.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0}));
        float[] m = cm.getArray();
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int p = 0; p < pixels.length; p++) {
            int color = pixels[p];
            int a = color >>> 24;
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            pixels[p] = (a << 24) | (nr << 16) | (ng << 8) | nb;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }
}
