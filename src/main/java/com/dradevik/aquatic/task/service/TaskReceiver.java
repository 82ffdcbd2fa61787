/*
 * Handles package broadcasts: when a package is added, it records the package name, resets the
 * application's back time and reports one of two statistics codes. Which code is sent depends on
 * whether the package checker already counts the package as installed. Intents that are null or
 * have an empty action are ignored. Any failure on the install path is caught and printed, so
 * onReceive never throws.
 */
package com.dradevik.aquatic.task.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.InstallRecorder;
import android.PackageChecker;
import android.text.TextUtils;
import android.StatisticsReporter;

import com.dradevik.aquatic.BookApplication;

public class TaskReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            try {
                // The name is the scheme-specific part of the data URI, so package:com.example.app
                // gives com.example.app; a null data URI throws and ends in the catch.
                String packageName = intent.getData().getSchemeSpecificPart();
                InstallRecorder.getInstance().recordInstall(packageName);
                BookApplication.getInstance().resetBackTime();

                // Picks the reported code from the checker's answer; the else branch records the
                // install before reporting its code.
                if (PackageChecker.getInstance().isInstalledApp(packageName)) {
                    StatisticsReporter.getInstance().report("16");
                } else {
                    InstallRecorder.getInstance().recordInstall(packageName);
                    StatisticsReporter.getInstance().report("11");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
