package android;

/**
 * The outcome of one request made by a manager: an error with the backend's code and message, or
 * success with its data.
 */
public interface RequestCallback {
    void onError(int code, String msg);

    void onSuccess(Object result);
}
