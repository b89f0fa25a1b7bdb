// Stand-in for the maker's library class: the provider of full-width placeholder rows (ad slots) in a list.
package stark.common.basic.adaptermutil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StkSingleSpanProvider<T> extends BaseItemProvider<T> {

    public static final int ITEM_TYPE = -100;

    /**
     * @param heightDp the height of a placeholder row; the ad stand-in adds no such row, so none is drawn
     */
    public StkSingleSpanProvider(int heightDp) {
    }

    @Override
    public int getItemViewType() {
        return ITEM_TYPE;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, T item) {
        // The ad stand-in fills no placeholder
    }
}
