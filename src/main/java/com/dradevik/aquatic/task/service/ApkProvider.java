/*
 * Exposes the support library FileProvider under this class name and adds no behavior of its own.
 */
package com.dradevik.aquatic.task.service;

import android.support.v4.content.FileProvider;

public class ApkProvider extends FileProvider {
}
