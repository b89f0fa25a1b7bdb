/*
 * Adapter for AudioBean lists whose only registered row provider is a MixedItemProvider, given
 * this adapter and 0.
 */
package flc.ast.adapter;

import app.provider.MixedItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.media.bean.AudioBean;

public class AudioAdapter extends StkProviderMultiAdapter<AudioBean> {
    public int viewMode;

    public AudioAdapter() {
        addItemProvider(new MixedItemProvider(this, 0));
    }
}
