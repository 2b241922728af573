/*
 * Wraps blocking queries as RxJava sources; completables run theirs in a transaction.
 */
package roomdb;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.sql.Connection;
import java.util.function.Function;

/**
 * Stand-in for Room's Rx helpers: each runs its query on every subscription.
 */
public final class RxRoom {
    private RxRoom() {
    }

    public static Single<Object> singleFromQuery(Database db, Function<Connection, Object> block) {
        return Single.fromCallable(() -> DBUtil.performBlocking(db, true, false, block));
    }

    public static Completable completableFromQuery(Database db, Function<Connection, Object> block) {
        return Completable.fromCallable(() -> DBUtil.performBlocking(db, false, true, block));
    }
}
