/*
 * A manual launcher rather than a behaviour test. It starts HomeActivity under Robolectric with
 * native graphics on a 360x640dp xhdpi screen, prints the visible views depth first and saves the
 * decor view, rendered by Ui.draw, as a PNG.
 */
package flc.ast;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: launches HomeActivity, prints the visible view tree and writes a PNG screenshot
 * (target/screenshot.png, or -Dscreenshot=path). Not part of the test run: `mvn -q test -Dtest=RunApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling first lets posted layout and loading work run, so both the printed tree and the
        // image show the settled screen.
        Ui.idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("=== view tree of " + activity.getClass().getName() + " ===");
        print(root, 0);
        Bitmap bitmap = Ui.draw(root);
        String path = System.getProperty("screenshot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The quality value of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + path + " ===");
    }

    /**
     * Prints one indented line per visible view and recurses into its children; a view that is not
     * VISIBLE is skipped together with its whole subtree.
     */
    private static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // An id with zero in its top byte is not a resource id, as with generated ids, so it
            // is printed in hex; looking it up as a resource would throw.
            line.append(" id=").append((view.getId() >>> 24) == 0 ? Integer.toHexString(view.getId())
                    : view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) line.append(" text=\"").append(((TextView) view).getText()).append('"');
        // The bounds are the left and top edges within the parent, followed by the size, all in
        // pixels.
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), depth + 1);
        }
    }
}
