package android;

import rx.Subscriber;

/**
 * A subscriber of one backend answer.
 */
public abstract class ResultSubscriber<T> extends Subscriber<T> {
}
