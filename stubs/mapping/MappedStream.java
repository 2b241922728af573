package mapping;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import reactive.StreamSource;

/**
 * Stand-in for RxJava's Single.flattenAsObservable: one item for each element of the mapped list.
 */
public final class MappedStream extends StreamSource {
    public final Single<Object> source;
    public final Function mapper;

    public MappedStream(Single<Object> source, Function mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super Object> observer) {
        source.flattenAsObservable(mapper).subscribe(observer);
    }
}
