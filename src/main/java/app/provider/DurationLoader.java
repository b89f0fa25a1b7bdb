package app.provider;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

/**
 * Reads a media file's duration through RxUtil and writes it as mm:ss into the holder's label.
 */
public final class DurationLoader implements RxUtil.Callback<String> {
    public final records.MediaItem item;
    public final BaseViewHolder holder;

    public DurationLoader(records.MediaItem item, BaseViewHolder baseViewHolder) {
        this.item = item;
        this.holder = baseViewHolder;
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void accept(String str) {
        // This writes to the holder captured at construction, whatever row it is bound to when the
        // result arrives.
        this.holder.setText(2131362837, str);
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void doBackground(ObservableEmitter<String> observableEmitter) {
        observableEmitter.onNext(TimeUtil.getMmss(MediaUtil.getDuration(this.item.path)));
    }
}
