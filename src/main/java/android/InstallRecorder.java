package android;

import android.content.Context;

import com.dradevik.aquatic.BookApplication;

/**
 * Remembers the packages installed while the app runs, each with the time it was recorded.
 */
public class InstallRecorder {
    public static volatile InstallRecorder instance;

    public static InstallRecorder getInstance() {
        if (instance == null) {
            synchronized (InstallRecorder.class) {
                if (instance == null) {
                    instance = new InstallRecorder();
                }
            }
        }
        return instance;
    }

    public void recordInstall(String packageName) {
        BookApplication.getInstance().getContext().getSharedPreferences("installs", Context.MODE_PRIVATE).edit()
                .putLong(packageName, System.currentTimeMillis()).apply();
    }
}
