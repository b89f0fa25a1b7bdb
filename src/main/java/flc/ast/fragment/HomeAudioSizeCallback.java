/*
 * Totals the sizes of the audio files MediaLoader finds and writes the formatted total to the home
 * fragment's tvAudioSize label. doBackground loads the list, prunes it and emits it; accept casts
 * the received object back to a List of AudioBean, sums getSize into a long and formats it with
 * the fragment's context.
 */
package flc.ast.fragment;

import android.text.format.Formatter;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;

public final class HomeAudioSizeCallback implements RxUtil.Callback {

    public final HomeFragment fragment;

    public HomeAudioSizeCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        HomeFragment homeFragment = this.fragment;
        long total = 0;
        for (int i = 0; i < list.size(); i++) {
            total += ((AudioBean) list.get(i)).getSize();
        }
        homeFragment.mDataBinding.tvAudioSize.setText(Formatter.formatFileSize(homeFragment.mContext, total));
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        List loadAudio = MediaLoader.loadAudio();
        if (loadAudio != null) {
            // drop entries whose file no longer exists
            for (int i = 0; i < loadAudio.size(); i++) {
                if (!FileUtils.isFileExists(((AudioBean) loadAudio.get(i)).getPath())) {
                    loadAudio.remove(i);
                    // Stepping back re-checks the entry that shifted into slot i; with a and b
                    // missing and c present, both a and b are removed at index 0 and c is kept.
                    i--;
                }
            }
        } else {
            // A null load becomes an empty list, so the label shows a zero size.
            loadAudio = new ArrayList();
        }
        observableEmitter.onNext(loadAudio);
    }
}
