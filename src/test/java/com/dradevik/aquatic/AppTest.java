package com.dradevik.aquatic;

import static org.robolectric.Shadows.shadowOf;

import android.AdConfigManager;
import android.AdManager;
import android.AppConfigStore;
import android.RewardAdPreloader;
import android.StringManager;
import android.SuperUserManager;
import android.ToastUtil;
import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Base of the tests that run the app against the backend replacement: one server per class
 * loader, the app's singletons fresh for each test, and a wait for answers to reach the main
 * thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("aquatic.api", server.baseUrl());
    }

    @Before
    public void resetSingletons() {
        StringManager.instance = null;
        AdConfigManager.instance = null;
        AppConfigStore.instance = null;
        RewardAdPreloader.instance = null;
        AdManager.instance = null;
        SuperUserManager.instance = null;
        ToastUtil.toast = null;
    }

    /**
     * Runs the main looper until done says so, for at most five seconds.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
