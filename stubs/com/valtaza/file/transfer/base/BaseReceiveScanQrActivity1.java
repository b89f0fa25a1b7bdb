// Stand-in for the file-transfer library's QR scan screen: no camera here, it decodes the image file named by the system property qrscan.image.
package com.valtaza.file.transfer.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.king.zxing.ViewfinderView;
import com.king.zxing.util.CodeUtils;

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

    // The screen finds its own viewfinder.
    public void initUI() {
    }

    public abstract void onScanResultFailure();

    // The decoded text is the sender's address.
    public abstract void goFileReceiveActivity(String serverIp);

    private void scan() {
        if (isFinishing()) {
            return;
        }
        String imagePath = System.getProperty(IMAGE_PROPERTY);
        String text = imagePath == null ? null : CodeUtils.parseQRCode(imagePath);
        if (text == null) {
            onScanResultFailure();
        } else {
            goFileReceiveActivity(text);
        }
    }
}
