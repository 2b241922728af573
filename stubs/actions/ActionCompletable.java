package actions;

import completables.CompletableTask;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.functions.Action;

/**
 * Stand-in for RxJava's Completable.fromAction: runs the action on each subscription. The int
 * argument chooses nothing here.
 */
public final class ActionCompletable extends CompletableTask {
    public final Action action;

    public ActionCompletable(int kind, Action action) {
        this.action = action;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Completable.fromAction(action).subscribe(observer);
    }
}
