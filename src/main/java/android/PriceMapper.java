package android;

import rx.functions.Func1;

/**
 * Maps a value an Observable emits to another, such as a price text to a number.
 */
public interface PriceMapper<T, R> extends Func1<T, R> {
}
