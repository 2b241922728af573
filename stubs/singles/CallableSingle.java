package singles;

import android.support.v4.media.session.a_2;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.Callable;

/**
 * Stand-in for RxJava's Single.fromCallable: calls the callable on each subscription.
 */
public final class CallableSingle extends a_2 {
    public final Callable<Object> callable;

    public CallableSingle(Callable<Object> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        Single.fromCallable(callable).subscribe(observer);
    }
}
