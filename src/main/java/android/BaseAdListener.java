package android;

/**
 * Common parent of the ad listeners.
 */
public interface BaseAdListener {
}
