package android;

/**
 * Contracts shared by the screens and their presenters.
 */
public interface BaseContract {

    interface Presenter<V> {
        void attachView(V view);

        void detachView();
    }
}
