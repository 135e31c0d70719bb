/*
 * Stand-in for the com.toocms.frame framework's ImageLoader: shows an image from a local path or
 * an http URL in an ImageView, read on a background thread, with optional loading and failure
 * images.
 */
package com.toocms.frame.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

	private final Bitmap.Config config;
	private final int loadingRes;
	private final int failRes;

	public ImageLoader(Context context) {
		this(context, Bitmap.Config.ARGB_8888, 0, 0);
	}

	public ImageLoader(Context context, Bitmap.Config config, int loadingRes, int failRes) {
		this.config = config;
		this.loadingRes = loadingRes;
		this.failRes = failRes;
	}

	public void disPlay(final ImageView view, final String uri) {
		view.setTag(uri);
		if (loadingRes != 0) {
			view.setImageResource(loadingRes);
		}
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (uri != view.getTag()) {
							return;
						}
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						} else if (failRes != 0) {
							view.setImageResource(failRes);
						}
					}
				});
			}
		}, "ImageLoader").start();
	}

	private Bitmap load(String uri) {
		if (uri == null || uri.isEmpty()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = config;
		try {
			InputStream in = uri.startsWith("http") ? new URL(uri).openStream() : new FileInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
