/*
 * Loads the videos kept in the ps_video folder under PathUtils' external-first files path and
 * shows them grouped by date. doBackground passes the folder's files to the PhoneAlbumLoader
 * singleton and emits the resulting albums; accept shows the empty view for a null or empty
 * result, otherwise the recycler view, and hands the list to mPhoneAlbumAdapter.
 */
package flc.ast.fragment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import flc.ast.util.PhoneAlbumLoader;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.utils.RxUtil;

public final class PrivateSpaceVideoLoadCallback implements RxUtil.Callback {

    public final PrivateSpaceFragment fragment;

    public PrivateSpaceVideoLoadCallback(PrivateSpaceFragment privateSpaceFragment) {
        this.fragment = privateSpaceFragment;
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        PrivateSpaceFragment privateSpaceFragment = this.fragment;
        if (list == null || list.size() == 0) {
            privateSpaceFragment.mDataBinding.emptyView.setVisibility(android.view.View.VISIBLE);
            privateSpaceFragment.mDataBinding.recyclerView.setVisibility(android.view.View.GONE);
        } else {
            privateSpaceFragment.mDataBinding.emptyView.setVisibility(android.view.View.GONE);
            privateSpaceFragment.mDataBinding.recyclerView.setVisibility(android.view.View.VISIBLE);
        }
        // The adapter receives the loader's shared albums list itself, which any later load on the
        // singleton clears and refills.
        privateSpaceFragment.mPhoneAlbumAdapter.setList(list);
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        PhoneAlbumLoader instance = PhoneAlbumLoader.getInstance();
        observableEmitter.onNext(instance.loadAlbumsFromFiles(FileUtils.listFilesInDir(PathUtils.getFilesPathExternalFirst() + "/ps_video")));
    }
}
