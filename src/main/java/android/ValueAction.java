package android;

import rx.functions.Action1;

/**
 * An action on each value an Observable emits.
 */
public interface ValueAction<T> extends Action1<T> {
}
