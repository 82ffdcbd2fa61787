package android;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The schedulers the presenters run their work on.
 */
public class RxSchedulers {
    public static Scheduler io() {
        return Schedulers.io();
    }
}
