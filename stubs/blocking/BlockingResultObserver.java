package blocking;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.observers.BlockingMultiObserver;

/**
 * Stand-in for RxJava's blocking Single and Completable observer: blockingGet() waits, returns the
 * value (null for a Completable) and rethrows the error that ended the source. The int argument
 * chooses nothing here.
 */
public final class BlockingResultObserver implements SingleObserver<Object>, CompletableObserver {
    private final BlockingMultiObserver<Object> delegate = new BlockingMultiObserver<>();

    public BlockingResultObserver(int kind) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        delegate.onSubscribe(d);
    }

    @Override
    public void onSuccess(Object value) {
        delegate.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        delegate.onError(e);
    }

    @Override
    public void onComplete() {
        delegate.onComplete();
    }

    public Object blockingGet() {
        return delegate.blockingGet();
    }
}
