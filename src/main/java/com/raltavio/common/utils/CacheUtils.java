/*
 * Sets up the shared Universal Image Loader instance with memory and disk caching, fallback
 * drawables and a timed downloader, then displays images through it. buildConfig assembles the
 * configuration. Each getter picks a cache directory under AppConfig.CACHE_DIR, hands the
 * configuration to the loader from ImageLoader.getInstance, and keeps that loader and path in
 * static fields. getImage and clearCache use only the stored loader, so one of the getters or
 * displayImage must have run before them.
 */
package com.raltavio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.storage.AppConfig;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

public class CacheUtils {

	private static CacheUtils instance;
	/**
	 * Disk cache directory passed to buildConfig by the most recent getter.
	 */
	private static String cachePath;
	/**
	 * Loader stored by the last getter or displayImage; getImage needs it non-null, and clearCache
	 * does nothing while it is null.
	 */
	public static ImageLoader imageLoader;

	
	private CacheUtils() {
		super();
	}

	/**
	 * width and height bound the decoded bitmaps kept in memory, defaultImage is the drawable id
	 * shown for an empty URI or a failed load, and filePath becomes the disk cache directory.
	 */
	public static ImageLoaderConfiguration buildConfig(
			Context context, int width, int height,int defaultImage, String filePath) {
		// This initialization indicates how we want to configure the
		// display image
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.cacheOnDisk(true).showImageForEmptyUri(defaultImage)
				.showImageOnFail(defaultImage)
				.build();
		// RGB_565 above uses two bytes per pixel with no alpha. Here the builder gets six download
		// threads below normal priority, newest request served first (LIFO), a weak-reference
		// memory cache keeping one size per image, and a downloader with a 5 s connect and 30 s
		// read timeout.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).memoryCacheExtraOptions(width, height)
				 .threadPoolSize(6)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.memoryCacheSize(2 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(60)
				.discCache(new UnlimitedDiskCache(new File(filePath)))
				.defaultDisplayImageOptions(defaultOptions)
				.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
				.writeDebugLogs()
				.build();
		return config;
	}

	public static void clearCache() {
		if (imageLoader != null) {
			imageLoader.clearDiskCache();
			imageLoader.clearMemoryCache();
		}
	}

	public static void displayImage(Context context, int imageId, ImageView view) {
		imageLoader = getFanshapedImageLoader(context, 500, 500, imageId);
		imageLoader.displayImage("drawable://" + imageId, view);
	}

	public static ImageLoader getContactImageLoader(
			Context context, int width, int height) {
		imageLoader = ImageLoader.getInstance();
		cachePath = AppConfig.CACHE_DIR+"/contact";
		imageLoader.init(buildConfig(context, width,
				height,R.drawable.fanshaped_phone_default_head, cachePath));
		return imageLoader;
	}

	public static ImageLoader getFanshapedImageLoader(
			Context context, int width, int height, int defaultImageId) {
		imageLoader = ImageLoader.getInstance();
		cachePath = AppConfig.CACHE_DIR+"/fanshaped";
		imageLoader.init(buildConfig(context, width,
				height, defaultImageId, cachePath));
		return imageLoader;
	}

	/**
	 * An OutOfMemoryError thrown by displayImage is caught, two collections are requested and the
	 * trace is printed, so the caller carries on.
	 */
	public static void getImage(String url, ImageView view) {
		try {
			imageLoader.displayImage(url, view);
		} catch (OutOfMemoryError e) {
			System.gc();
			System.gc();
			e.printStackTrace();
		}
	}

	/**
	 * The double-checked lock creates the CacheUtils object only once, but every call still
	 * configures the loader at 480 by 800 with the root cache directory and returns the loader.
	 */
	public static ImageLoader getInstance(Context context) {
		if (instance == null) {
			synchronized (CacheUtils.class) {
				if (instance == null) {
					instance = new CacheUtils();
				}
			}
		}
		setImageLoaderSize(context, 480, 800);
		return imageLoader;
	}

	public static ImageLoader setImageLoaderSize(
			Context context, int width, int height) {
		imageLoader =ImageLoader.getInstance();
		cachePath = AppConfig.CACHE_DIR;
		imageLoader.init(buildConfig(context, width,
				height, R.drawable.default_icon, cachePath));
		return imageLoader;
	}

	public static ImageLoader setImageLoaderSize(
			Context context, int width, int height, int defaultImageId) {
		imageLoader=ImageLoader.getInstance();
		cachePath = AppConfig.CACHE_DIR;
		imageLoader.init(buildConfig(context, width, height,
				defaultImageId, cachePath));
		return imageLoader;
	}

}
