/*
 * Answers whether a package is installed by asking the application's PackageManager for its info.
 * One lazily created instance is shared.
 */
package android;

import android.content.pm.PackageManager;

import com.dradevik.aquatic.BookApplication;

/**
 * Tells whether the PackageManager knows a package.
 */
public class PackageChecker {
    public static volatile PackageChecker instance;

    /**
     * This is double-checked locking. Because the field is volatile, an instance built inside the
     * lock is seen by threads that read it without locking.
     */
    public static PackageChecker getInstance() {
        if (instance == null) {
            synchronized (PackageChecker.class) {
                if (instance == null) {
                    instance = new PackageChecker();
                }
            }
        }
        return instance;
    }

    public boolean isInstalledApp(String packageName) {
        try {
            // Only whether the lookup succeeds matters; the returned PackageInfo is dropped. An
            // unknown package is reported through NameNotFoundException.
            BookApplication.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
