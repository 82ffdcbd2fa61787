/*
 * Persists one AppConfig as JSON in a json folder under the app's external cache directory.
 * loadConfig reads and parses the file synchronously on the caller's thread. saveConfig serializes
 * on the caller's thread and queues the text on a single-thread executor, where ConfigWriteThread
 * overwrites the file. Because the write is queued, a loadConfig called right after saveConfig can
 * still read the older file.
 */
package android;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradevik.aquatic.index.entity.AppConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppConfigStore {
    /**
     * Assigned once under the class lock; volatile makes the fully built store visible to threads
     * that read it without taking the lock.
     */
    public static volatile AppConfigStore instance;
    /**
     * Runs the saves one at a time, in the order they were made.
     */
    public final ExecutorService saveExecutor = Executors.newSingleThreadExecutor();

    /**
     * Double-checked locking: the outer check skips the lock once the store exists, and the inner
     * check stops two racing callers from each creating one.
     */
    public static AppConfigStore getInstance() {
        if (instance == null) {
            synchronized (AppConfigStore.class) {
                if (instance == null) {
                    instance = new AppConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new default AppConfig when context is null, the file is missing or unreadable, the
     * content is empty, or parsing throws.
     */
    public AppConfig loadConfig(Context context) {
        if (context == null) return new AppConfig();
        String path = context.getExternalCacheDir().getAbsolutePath() + "/json/app_config.json";
        try {
            StringBuffer stringBuffer = new StringBuffer();
            FileInputStream fileInputStream = new FileInputStream(path);
            InputStreamReader isr = new InputStreamReader(fileInputStream, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            // readLine drops line breaks, so lines are joined with nothing between them; JSON
            // survives this unless a string value spans lines.
            while ((line = br.readLine()) != null) {
                stringBuffer.append(line);
            }
            fileInputStream.close();
            isr.close();
            br.close();
            String content = stringBuffer.toString();
            if (!TextUtils.isEmpty(content)) {
                Type type = new TypeToken<AppConfig>() {
                }.getType();
                return new Gson().fromJson(content, type);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new AppConfig();
    }

    /**
     * Returns silently when either argument is null, so a null config never touches the stored
     * file.
     */
    public void saveConfig(Context context, AppConfig config) {
        if (context == null || config == null) return;
        String path = context.getExternalCacheDir().getAbsolutePath() + "/json/app_config.json";
        String dirPath = context.getExternalCacheDir().getAbsolutePath() + "/json/";
        try {
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {

            // Placed in finally, so the write is tried even if creating the directory throws. JSON
            // is built on the caller's thread; the single writer keeps overlapping saves in order.
            saveExecutor.execute(new ConfigWriteThread(path, new Gson().toJson(config)));
        }
    }

    /**
     * Extends Thread but is only handed to saveExecutor as a Runnable, so run() executes on that
     * executor's single worker thread.
     */
    public class ConfigWriteThread extends Thread {
        public String path;
        public String content;

        public ConfigWriteThread(String path, String content) {
            this.path = path;
            this.content = content;
        }

        @Override
        public void run() {
            super.run();
            if (TextUtils.isEmpty(content)) return;
            BufferedWriter writer = null;
            try {
                File file = new File(path);
                if (!file.exists()) {
                    // Needs the json directory that saveConfig tries to create first; if it is
                    // absent this throws, and the error is only logged.
                    file.createNewFile();
                }
                // append=false truncates the old file first. No charset is given, so the platform
                // default applies; on Android that is UTF-8, which matches what loadConfig
                // decodes.
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false)));
                writer.write(content);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
