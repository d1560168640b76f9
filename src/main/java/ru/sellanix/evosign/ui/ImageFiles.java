/*
 * Fixed file locations for the camera capture and the signed output image, both in the app's cache
 * directory. The external cache is used while external storage is mounted and the internal cache
 * otherwise, so the same name can resolve to a different directory if storage state changes
 * between calls.
 */
package ru.sellanix.evosign.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public final class ImageFiles {
	
	private static File cacheDirectory(Context context) {
		return isExternalStorageMounted() ? context.getExternalCacheDir() : context.getCacheDir();
	}
	
	public static Uri cameraUri(Context context) {
		String path = "camera.jpeg";
		return Uri.fromFile(new File(cacheDirectory(context), path));
	}
	
	public static File signedFile(Context context) {
		return new File(cacheDirectory(context), "signed.jpeg");
	}
	
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
}
