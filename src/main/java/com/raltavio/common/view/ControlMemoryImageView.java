package com.raltavio.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.raltavio.common.storage.AppConfig;
import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.StyleableAttrs;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ControlMemoryImageView extends ImageView {
	String uri;
	String cacheDir= AppConfig.CACHE_DIR;

	int defaultResourceId;

	public ControlMemoryImageView(Context context) {
		this(context, null);

	}

	public ControlMemoryImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public ControlMemoryImageView(Context context, AttributeSet attrs,
			int styleID) {
		super(context, attrs, styleID);
		Log.i("tag", "initProperty() -- cacheDir:"+cacheDir);
		initProperty(attrs);
		attachPreDrawListener();
	}

	/**
	 * Returns the shared image loader, initialized for the given view and its cache directory.
	 */
	static ImageLoader initImageLoader(ControlMemoryImageView view, int first, int second, int third) {
		ImageLoader instance = ImageLoader.getInstance();
		instance.init(CacheUtils.buildConfig(view.getContext(), first, second, third, view.cacheDir));
		return instance;
	}

	private void initProperty(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					StyleableAttrs.ControlMemoryImageView);
			uri = a.getString(0);
			uri = resolveUri(uri);
			Log.i("tag", "initProperty() -- defUri:"+defaultResourceId);

			a.recycle();
		}
	}

	private String resolveUri(String imageUri) {
		if (TextUtils.isEmpty(imageUri)) {
			return null;
		}

		String[] allowedUriSchemes = { "http://", "https://", "file://", "content://",
				"assets://", "/" };
		boolean uriIsOK = false;
		for (String scheme : allowedUriSchemes) {
			if (imageUri.startsWith(scheme)) {
				uriIsOK = true;
				break;
			}
		}
		// anything else is treated as the name of a drawable resource
		if (!uriIsOK) {
			int id = getResources().getIdentifier(imageUri, "drawable",
					getContext().getApplicationContext().getPackageName());
			imageUri = "drawable://" + id;
		}

		return imageUri;
	}

	private void attachPreDrawListener() {
		getViewTreeObserver().addOnPreDrawListener(new ImageLoadPreDrawListener(this));
	}

	/**
	 * Sets the cache directory.
	 * 
	 * @param cacheDir
	 */
	public void setCacheDir(String cacheDir) {
		this.cacheDir = cacheDir;
	}

	public void setImageDefaultResourceId(int id) {
		this.defaultResourceId = id;
	}

	@Override
	public void setImageResource(int id) {
	}

	/**
	 * Shows the image of the given drawable resource.
	 * 
	 * @param resourceID
	 */
	public void setImageResourceURI(int resourceID) {
		uri = String.valueOf("drawable://" + resourceID);
		setImageResourceURI(uri, defaultResourceId);
	}

	/**
	 * Shows the image at the given URI.
	 * 
	 * @param resourceURI
	 *            e.g. http://..., content://..., file://...,
	 *            drawable://drawable_resource_id, assets://image.png
	 */
	public void setImageResourceURI(String resourceURI) {
		Logger.i("setImageResourceURI() -- uri:" + resourceURI);
		setImageResourceURI(resourceURI, defaultResourceId);
	}

	/**
	 * Shows the image at the given URI, with a fallback resource.
	 * 
	 * @param resourceURI
	 * @param defaultResourceId
	 */
	public void setImageResourceURI(String resourceURI,
			int defaultResourceId) {
		uri = resourceURI;
		this.defaultResourceId = defaultResourceId;

		attachPreDrawListener();
		this.invalidate();
	}

}
