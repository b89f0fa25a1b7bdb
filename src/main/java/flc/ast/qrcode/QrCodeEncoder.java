package flc.ast.qrcode;

import android.graphics.Bitmap;

import com.king.zxing.util.CodeUtils;

/**
 * Draws text as a square QR code bitmap.
 */
public final class QrCodeEncoder {

    /**
     * Returns null if the text cannot be encoded.
     */
    public static Bitmap createQrCodeBitmap(int size, String content) {
        return CodeUtils.createQRCode(content, size);
    }
}
