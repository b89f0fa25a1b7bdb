// Stand-in for the file-transfer library's QR scan screen: no camera here, it decodes the image file named by the system property qrscan.image.
package com.valtaza.file.transfer.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.ViewfinderView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Set the image with -Dqrscan.image=/path/qr.png, or System.setProperty(IMAGE_PROPERTY, path) in a test. The scan
 * runs once, right after the screen is created.
 */
public abstract class BaseReceiveScanQrActivity1 extends AppCompatActivity {
    public static final String IMAGE_PROPERTY = "qrscan.image";

    protected ViewfinderView mViewfinderView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
        // Scans once the screen is up, as a camera frame would arrive.
        new Handler(Looper.getMainLooper()).post(this::scan);
    }

    public abstract int getLayoutId();

    public int getViewfinderViewId() {
        return getResources().getIdentifier("viewfinderView", "id", getPackageName());
    }

    public void initUI() {
        mViewfinderView = findViewById(getViewfinderViewId());
    }

    public abstract void onScanResultFailure();

    // The decoded text is the sender's address.
    public abstract void goFileReceiveActivity(String serverIp);

    private void scan() {
        if (isFinishing()) {
            return;
        }
        String text = decode(System.getProperty(IMAGE_PROPERTY));
        if (text == null) {
            onScanResultFailure();
        } else {
            goFileReceiveActivity(text);
        }
    }

    private static String decode(String imagePath) {
        if (imagePath == null) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(imagePath)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
