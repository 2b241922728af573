package singles;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import reactive.StreamSource;

/**
 * Stand-in for RxJava's Single.toObservable.
 */
public final class SingleStream extends StreamSource {
    public final Single<Object> source;

    public SingleStream(Single<Object> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        source.toObservable().subscribe(observer);
    }
}
