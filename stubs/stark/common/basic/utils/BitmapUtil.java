// Stand-in for the maker's library class: bitmaps from views.
package stark.common.basic.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;

public class BitmapUtil {

    public static Bitmap view2Bitmap(View view) {
        return ImageUtils.view2Bitmap(view);
    }
}
