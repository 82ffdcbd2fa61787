package android;

/**
 * Values of the backend's ad data.
 */
public class AdConstants {
    /**
     * The ad source whose reward ads can be loaded ahead of time.
     */
    public static final String AD_SOURCE_PRELOADABLE = "1";
    /**
     * The ad source preferred for insert ads.
     */
    public static final String PREFERRED_INSERT_SOURCE = "2";
    public static final String AD_TYPE_REWARD = "reward";
    public static final String AD_TYPE_FULL = "full";
    public static final String SUPER_UNLOCK_SCENE = "super_unlock";
}
