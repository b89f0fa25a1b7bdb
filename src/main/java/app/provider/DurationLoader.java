package app.provider;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

/**
 * Reads a media file's duration through RxUtil and writes it as mm:ss into the holder's label,
 * unless a later bind has started another load for the row meanwhile.
 */
public final class DurationLoader implements RxUtil.Callback<String> {
    public final records.MediaItem item;
    public final BaseViewHolder holder;

    public DurationLoader(records.MediaItem item, BaseViewHolder baseViewHolder) {
        this.item = item;
        this.holder = baseViewHolder;
        baseViewHolder.getView(2131362837).setTag(item);
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void accept(String str) {
        // Written only while the label still carries this item; a later bind tags it with its own.
        if (this.holder.getView(2131362837).getTag() == this.item) {
            this.holder.setText(2131362837, str);
        }
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void doBackground(ObservableEmitter<String> observableEmitter) {
        observableEmitter.onNext(TimeUtil.getMmss(MediaUtil.getDuration(this.item.path)));
    }
}
