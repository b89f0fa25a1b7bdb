// Stand-in for the maker's library class: a list adapter whose rows come from item providers.
package stark.common.basic.adaptermutil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

public abstract class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {

    private int mItemType;

    public StkProviderMultiAdapter() {
    }

    /**
     * @param spanCount the items in a row of a grid; the app's grids have as many columns, so each item takes one
     */
    public StkProviderMultiAdapter(int spanCount) {
    }

    @Override
    public void addItemProvider(@NonNull BaseItemProvider<T> provider) {
        super.addItemProvider(provider);
        if (!(provider instanceof StkSingleSpanProvider)) {
            mItemType = provider.getItemViewType();
        }
    }

    /**
     * Every data item is shown by the item provider.
     */
    @Override
    protected int getItemType(@NonNull List<? extends T> data, int position) {
        return mItemType;
    }

    /**
     * The data items without placeholder rows; the ad stand-in adds none, so this is all of them.
     */
    public List<T> getValidData() {
        return getData();
    }
}
