// Stand-in for the maker's library class: runs work off the main thread and hands its result to the main thread.
package stark.common.basic.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxUtil {

    public static <T> void create(Callback<T> callback) {
        Observable.create(callback::doBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::accept, Throwable::printStackTrace);
    }

    public interface Callback<T> {
        /**
         * Runs on a background thread; hands results on through the emitter.
         */
        void doBackground(ObservableEmitter<T> emitter);

        /**
         * Runs on the main thread with each result.
         */
        void accept(T t);
    }
}
