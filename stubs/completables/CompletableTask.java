package completables;

import io.reactivex.rxjava3.core.Completable;

/**
 * Stand-in for RxJava's Completable under the app's shrunk name.
 */
public abstract class CompletableTask extends Completable {
}
