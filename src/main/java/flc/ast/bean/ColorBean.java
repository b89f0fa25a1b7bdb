package flc.ast.bean;

import stark.common.basic.bean.SelBean;

/**
 * A selectable colour of the pen and text colour lists.
 */
public class ColorBean extends SelBean {
    private int color;

    public ColorBean(int color, boolean selected) {
        this.color = color;
        setSelected(selected);
    }

    public int getColor() {
        return color;
    }
}
