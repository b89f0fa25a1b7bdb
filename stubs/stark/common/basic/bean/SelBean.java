// Stand-in for the maker's library class: a bean that can be selected in a list.
package stark.common.basic.bean;

public class SelBean {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
