package singles;

import android.support.v4.media.session.a_2;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.functions.Function;

/**
 * Stand-in for RxJava's Single.map. The int argument chooses nothing here.
 */
public final class MappedSingle extends a_2 {
    public final Single<Object> source;
    public final Function<Object, Object> mapper;

    public MappedSingle(Single<Object> source, Function<Object, Object> mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        source.map(mapper).subscribe(observer);
    }
}
