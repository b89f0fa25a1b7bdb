// Stand-in for the about page library's list of AboutItem rows, drawn by the default kind of MixedItemProvider.
package com.valtaza.more.about;

import com.valtaza.more.entity.AboutItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class DefAboutItemAdapter extends StkProviderMultiAdapter<AboutItem> {

    // The rows without header or footer.
    public int getRealDataCount() {
        return getData().size();
    }
}
