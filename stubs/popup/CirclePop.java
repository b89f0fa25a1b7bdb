// Stand-in for the unserved popup library the code reaches as CirclePop: a PopupWindow built from a layout and shown at a view.
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CirclePop {
    public Context context;
    public View contentView;
    public int layoutId;
    private PopupWindow window;

    public static CirclePop create() {
        return new CirclePop();
    }

    // Builds the window from contentView, or inflates layoutId when no view is given.
    public CirclePop apply() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the popup close it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        return this;
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void showAsDropDown(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    // The popup opens at the view that was touched.
    public void setTouchView(View view) {
        showAsDropDown(view);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
