package android;

/**
 * The places in the app that show ads.
 */
public class AdPosition {
    public static final String DEBLOCK_PAGE = "deblock_page";
    public static final String DEBLOCK_BUTTON = "deblock_button";
}
