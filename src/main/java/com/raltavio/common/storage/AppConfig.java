package com.raltavio.common.storage;

import android.content.Context;

import com.raltavio.common.KApp;

import java.io.File;

/**
 * Where the app keeps its files, and fixed addresses. The directories are worked out from
 * KApp.appContext when the class is first used, so KApp.onCreate must have run.
 */
public final class AppConfig {

	/**
	 * The app's folder on external storage (crash logs and cropped pictures), or its private files
	 * folder when there is no external storage.
	 */
	public static final String S_app_save_rootdir;

	/** The app's private files folder. */
	public static final String STORAGE_DIR;

	/** Image caches. */
	public static final String CACHE_DIR;

	/** Cropped background pictures. */
	public static final String CROP_PATH;

	/** The folder that local sample pictures are read from. */
	public static final String BASE_PATH;

	/** Pictures on the app's file server. */
	public static final String iconBaseUrl = "http://api.example:7234/v1/fileservice/files";

	/** The app has no QQ share SDK, so there is no QQ app id. */
	public static final String QQ_SHARE_APP_ID = "";

	static {
		Context context = KApp.appContext;
		File external = context.getExternalFilesDir(null);
		S_app_save_rootdir = (external != null ? external : context.getFilesDir()).getAbsolutePath();
		STORAGE_DIR = context.getFilesDir().getAbsolutePath();
		CACHE_DIR = context.getCacheDir().getAbsolutePath();
		CROP_PATH = S_app_save_rootdir + "/crop";
		BASE_PATH = S_app_save_rootdir;
	}
}
