/*
 * Loads images by URL for views, trying a memory cache of soft references, then a file cache
 * indexed in shared preferences, then the network. loadDrawable answers from memory at once or
 * queues an ImageLoadTask on a fixed thread pool, one task per URL, so repeated requests share a
 * download. The task calls downloadBitmap on a pool thread, then stores the bitmap and posts a
 * CallbackNotifier to the handler. loadDrawable and ImageLoadTask.run both hold the loader's lock
 * while using memoryCache and pendingTasks.
 */
package com.sylavan.imageloader;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.widget.ImageView;

import com.sylavan.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {
	/**
	 * Maps a full URL to a SoftReference to its Bitmap; the collector may clear the referent, so
	 * readers must check for null.
	 */
	LinkedHashMap memoryCache = new LinkedHashMap();
	private ExecutorService executor;
	/**
	 * Bound to the Looper of the thread that first calls getInstance; every CallbackNotifier runs
	 * on that thread.
	 */
	final Handler handler;
	private static AsyncImageLoader instance;
	/**
	 * Maps a URL to the ImageLoadTask now loading it; the task removes its entry when done.
	 */
	HashMap pendingTasks;

	private AsyncImageLoader() {
		executor = Executors.newFixedThreadPool(MyApplication.threadPoolSize);
		handler = new Handler();
		pendingTasks = new HashMap();
	}

	public static AsyncImageLoader getInstance() {
		if (instance == null)
			synchronized (AsyncImageLoader.class) {
				if (instance == null) {
					instance = new AsyncImageLoader();
				}
			}
		return instance;
	}

	/**
	 * Reads the file named in the preferences when it still exists. Otherwise it downloads and
	 * decodes the image, tries to save it as a PNG and records the new path under the URL. Any
	 * exception yields null.
	 */
	protected static Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		try {
			String filePath = MyApplication.imageCachePrefs.getString(url, null);
			if (!AppUtils.isEmpty(filePath) && new File(filePath).exists()) {
				Log.i("AsyncImageLoader",
						"get \"" + url + "\" from sharepreference: " + filePath);
				bitmap = BitmapFileLoader.loadBitmap(filePath);
			}
			if (bitmap == null) {
				Log.v("AsyncImageLoader", "start download image:" + url);
				URLConnection uconn = (new URL(url)).openConnection();
				uconn.setConnectTimeout(3000);
				uconn.setReadTimeout(15000);
				InputStream is = uconn.getInputStream();

				// The file is named after the current time in milliseconds and the pool thread, so
				// two downloads finishing in the same millisecond get different paths.
				filePath = MyApplication.imageCachePath + "/" + System.currentTimeMillis() + "_"
						+ Thread.currentThread().getId();
				if (!(new File(filePath).exists())) {

					// Decoding comes before the disk write, so the bitmap is returned even when
					// saving is skipped or fails.
					bitmap = BitmapFactory.decodeStream(is);
					if (bitmap == null) {
						Log.w("ImageCacheStrategy",
								" trying to savenull bitmap");
					} else {
						// Example: 25,600 free blocks of 4,096 bytes give 104,857,600 / 1,048,576
						// = 100 MB, which just passes the check below.
						StatFs stat = new StatFs(Environment
								.getExternalStorageDirectory().getPath());
						// free space on the sd card in MB
						int sdCardMemory = (int) ((double) stat.getAvailableBlocks()
								* stat.getBlockSize() / 1048576.0);

						// The write is skipped when free space is under 100 MB or the path is
						// outside imageCacheDir.
						if (sdCardMemory < 100
								|| !filePath.startsWith(MyApplication.imageCacheDir
										.getAbsolutePath())) {
							Log.w("ImageCacheStrategy",
									"need more sdcard memory or file path error!");
						} else {
							File imgFile = new File(filePath);
							try {
								imgFile.createNewFile();
								FileOutputStream fos = new FileOutputStream(imgFile);
								try {
									bitmap.compress(
											android.graphics.Bitmap.CompressFormat.PNG,
											100, fos);
									fos.flush();
								} finally {
									fos.close();
								}
								Log.i("ImageCacheStrategy",
										"Image saved to sd success! path:"
												+ filePath);
							} catch (FileNotFoundException e) {
								Log.w("ImageCacheStrategy",
										"FileNotFoundException path:" + filePath);
							} catch (IOException e) {
								Log.w("ImageCacheStrategy", "IOException path:"
										+ filePath);
							}
						}
					}

				}
				is.close();
				SharedPreferences.Editor e = MyApplication.imageCachePrefs.edit();
				e.putString(url, filePath);
				e.commit();
				Log.i("AsyncImageLoader",
						"download image success!  write to share preference: "
								+ url);
			}
			(new File(filePath)).setLastModified(System.currentTimeMillis());

		} catch (Exception exception) {
			exception.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Returns a drawable only on a live memory-cache hit. Otherwise it returns null, and the
	 * drawable reaches imageCallback later on the handler thread. The lock keeps it from
	 * interleaving with ImageLoadTask.run.
	 */
	public final synchronized Drawable loadDrawable(String image_url, ImageView imageView,
			DrawableCallback imageCallback) {
		if (AppUtils.isEmpty(image_url)) {
			Log.e("AsyncImageLoader", "the image url is null!");
		} else {
			// URLs that start with neither "http:" nor "https:" are treated as relative and get
			// serverUrl prepended.
			if (!image_url.startsWith("http:") && !image_url.startsWith("https:")) {
				image_url = MyApplication.serverUrl + image_url;
			}
			if (memoryCache.containsKey(image_url)) {
				Bitmap bitmap = (Bitmap) ((SoftReference) memoryCache
						.get(image_url)).get();
				// A cleared reference or a recycled bitmap counts as a miss and falls through to
				// loading.
				if (bitmap != null && !bitmap.isRecycled()) {
					Log.i("AsyncImageLoader",
							"load \"" + image_url + "\" from memory cache success!    ");
					return new BitmapDrawable(bitmap);
				}
				Log.w("AsyncImageLoader", "\"" + image_url + "\" in memory chache is null!");
			}
			// the image is already being loaded: only add the callback
			if (pendingTasks.containsKey(image_url)
					&& pendingTasks.get(image_url) != null) {
				((ImageLoadTask) pendingTasks.get(image_url)).addCallback(
						imageView, imageCallback);
				Log.i("AsyncImageLoader", "the iamge:" + image_url
						+ " has in download thread pool, then add the callback to the thread!");

			} else {
				ImageLoadTask imageLoadTask = new ImageLoadTask(this, image_url,
						imageView, imageCallback);
				// Registered before submission, so a request for this URL made while the task runs
				// joins it.
				pendingTasks.put(image_url, imageLoadTask);
				executor.submit(imageLoadTask);
				Log.w("AsyncImageLoader",
						"loadDrawable:\"" + image_url + "\" from cache memory failed!");
			}
		}
		return null;
	}
}
