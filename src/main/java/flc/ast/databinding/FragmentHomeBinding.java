package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the home tab; instances come from the Impl subclass.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    public final ImageView a;
    public final LinearLayout b;
    public final LinearLayout c;
    public final LinearLayout d;
    public final LinearLayout e;
    public final LinearLayout f;
    public final LinearLayout g;
    public final RelativeLayout h;
    public final RelativeLayout i;
    public final SeekBar j;
    public final SeekBar k;
    public final TextView tvAppSize;
    public final TextView tvAudioSize;
    public final TextView tvDocSize;
    public final TextView o;
    public final TextView tvImageSize;
    public final TextView q;
    public final TextView r;
    public final TextView s;
    public final TextView t;
    public final TextView tvVideoSize;
    public final TextView v;

    public FragmentHomeBinding(DataBindingComponent dataBindingComponent, View view, ImageView a, LinearLayout b,
            LinearLayout c, LinearLayout d, LinearLayout e, LinearLayout f, LinearLayout g, RelativeLayout h,
            RelativeLayout i, SeekBar j, SeekBar k, TextView tvAppSize, TextView tvAudioSize, TextView tvDocSize,
            TextView o, TextView tvImageSize, TextView q, TextView r, TextView s, TextView t, TextView tvVideoSize,
            TextView v) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super((Object) dataBindingComponent, view, 0);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.tvAppSize = tvAppSize;
        this.tvAudioSize = tvAudioSize;
        this.tvDocSize = tvDocSize;
        this.o = o;
        this.tvImageSize = tvImageSize;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.tvVideoSize = tvVideoSize;
        this.v = v;
    }
}
