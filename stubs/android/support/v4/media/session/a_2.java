package android.support.v4.media.session;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

/**
 * Stand-in for RxJava's Single under the app's shrunk name.
 */
public abstract class a_2 extends Single<Object> {

    /** Subscribes the observer. */
    public final void x(SingleObserver<Object> observer) {
        subscribe(observer);
    }
}
