/*
 * Binds each ColorBean in the pen color list. The swatch's GradientDrawable background is tinted
 * with the bean's color, a grey outline is added only for white, and the selection marker follows
 * isSelected.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.bean.ColorBean;
import flc.ast.databinding.ItemPenColorBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class PenColorAdapter extends BaseDBRVAdapter<ColorBean, ItemPenColorBinding> {
    public PenColorAdapter() {
        super(2131559716, 0);
    }

    @Override
    public final void convert(BaseDataBindingHolder baseDataBindingHolder, ColorBean colorBean) {
        super.convert(baseDataBindingHolder, colorBean);
        ItemPenColorBinding inner = (ItemPenColorBinding) baseDataBindingHolder.getDataBinding();
        // Only the selected color shows its marker.
        inner.selectedView.setVisibility(colorBean.isSelected() ? View.VISIBLE : View.GONE);
        // The drawable is changed in place, so each bind sets both the color and the stroke.
        // Without the reset, a recycled row would keep the outline left by an earlier white
        // swatch.
        GradientDrawable gradientDrawable = (GradientDrawable) inner.colorView.getBackground();
        gradientDrawable.setColor(colorBean.getColor());
        // White needs an outline to stay visible
        if (colorBean.getColor() == Color.parseColor("#FFFFFF")) {
            gradientDrawable.setStroke(1, Color.parseColor("#999999"));
        } else {
            gradientDrawable.setStroke(0, 0);
        }
    }
}
