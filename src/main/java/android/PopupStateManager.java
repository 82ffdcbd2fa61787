/*
 * Holds one shared flag for whether a full-screen popup is showing. Callers set it through
 * setShowing and read the public field.
 */
package android;

/**
 * Remembers whether one of the app's full-screen popups is showing.
 */
public class PopupStateManager {
    public static volatile PopupStateManager instance;

    /**
     * It is false until setShowing(true) is called, and nothing here clears it by itself.
     */
    public boolean showing;

    public static PopupStateManager getInstance() {
        if (instance == null) {
            synchronized (PopupStateManager.class) {
                if (instance == null) {
                    instance = new PopupStateManager();
                }
            }
        }
        return instance;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
