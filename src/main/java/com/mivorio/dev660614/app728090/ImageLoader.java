/*
 * One loader per application context. loadImage first checks an LRU cache whose budget is an
 * eighth of the heap, counted in KB. On a miss it decodes the asset on a two-thread pool, caches
 * the result and posts it to the main looper. Callers must handle both the value returned at once
 * and a later callback.
 */
package com.mivorio.dev660614.app728090;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the bundled images from the assets off the main thread and keeps the decoded drawables in
 * a memory cache. One instance serves the application.
 */
public final class ImageLoader {

	/** Receives a loaded image on the main thread. */
	public interface ImageLoadCallback {
		void onBitmapLoaded(BitmapDrawable bmp);
	}

	private static ImageLoader instance;

	private final Context context;
	/**
	 * Two workers; two requests for the same uncached path both decode, and the later put replaces
	 * the earlier entry.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final LruCache<String, BitmapDrawable> cache =
			new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
				@Override
				protected int sizeOf(String key, BitmapDrawable value) {
					// Sizes are counted in KB to match the budget: a 1000x1000 ARGB_8888 bitmap is
					// 4,000,000 bytes, which counts as 3906.
					return value.getBitmap().getByteCount() / 1024;
				}
			};

	private ImageLoader(Context context) {
		this.context = context;
	}

	public static synchronized ImageLoader getInstance(Context context) {
		Context application = context.getApplicationContext();
		// A new instance is built only when the application context differs; synchronized keeps
		// two threads from each building one.
		if (instance == null || instance.context != application) {
			instance = new ImageLoader(application);
		}
		return instance;
	}

	/**
	 * Returns the cached image at once, or null after starting to decode it; the callback then
	 * receives it.
	 */
	public BitmapDrawable loadImage(final String assetPath, final ImageLoadCallback callback) {
		BitmapDrawable cached = cache.get(assetPath);
		if (cached == null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// Runs off the main thread; a null decode posts nothing, so the callback is
					// never called for an asset that fails to decode.
					final BitmapDrawable loaded = decode(assetPath);
					if (loaded != null) {
						cache.put(assetPath, loaded);
						// Posting makes the callback run on the main thread, where it may touch
						// views.
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								callback.onBitmapLoaded(loaded);
							}
						});
					}
				}
			});
		}
		// Null means a load was started; a cache hit never triggers the callback.
		return cached;
	}

	private BitmapDrawable decode(String assetPath) {
		BitmapDrawable drawable = null;
		// try-with-resources closes the asset stream even when opening or decoding throws.
		try (InputStream in = context.getAssets().open(assetPath)) {
			Bitmap bitmap = BitmapSampler.decodeSampled(in);
			if (bitmap != null) {
				drawable = new BitmapDrawable(context.getResources(), bitmap);
			}
		} catch (IOException e) {
			// Failure is logged and turned into a null result, which loadImage does not cache.
			e.printStackTrace();
		}
		return drawable;
	}
}
