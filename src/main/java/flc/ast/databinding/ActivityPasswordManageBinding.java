/*
 * Declares the four views that callers use in the password-manage layout: a FrameLayout, an
 * ImageView, a RelativeLayout and a TextView. They are stored final, exactly as the constructor
 * receives them. The 0 given to ViewDataBinding means no observable fields are tracked.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPasswordManageBinding extends ViewDataBinding {
    public final FrameLayout isHavePassword;
    public final ImageView ivRvTitle;
    public final RelativeLayout ivRvTitleFiles;
    public final TextView tvRvTitle;

    public ActivityPasswordManageBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout, ImageView imageView, RelativeLayout relativeLayout, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.isHavePassword = frameLayout;
        this.ivRvTitle = imageView;
        this.ivRvTitleFiles = relativeLayout;
        this.tvRvTitle = textView;
    }
}
