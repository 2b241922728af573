package reactive;

import com.bumptech.glide.f_2;

import completables.CompletableTask;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observable;
import roomdb.Database;
import singles.CallableSingle;

import java.sql.Connection;
import java.util.function.Function;

/**
 * Stand-in for RxJava's Observable, plus Room's Rx helpers that run a query on each subscription.
 */
public abstract class StreamSource extends Observable<Object> {

    public static CallableSingle singleFromQuery(Database db, Function<Connection, Object> block) {
        return new CallableSingle(() -> f_2.o(db, true, false, block));
    }

    public static CompletableTask completableFromQuery(Database db, Function<Connection, Object> block) {
        return new CompletableTask() {
            @Override
            protected void subscribeActual(CompletableObserver observer) {
                Completable.fromCallable(() -> f_2.o(db, false, true, block)).subscribe(observer);
            }
        };
    }
}
