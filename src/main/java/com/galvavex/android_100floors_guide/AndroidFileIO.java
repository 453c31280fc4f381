/*
 * Opens each given asset path through the AssetManager and decodes it with BitmapFactory,
 * returning the bitmaps in the order of the input paths.
 */
package com.galvavex.android_100floors_guide;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the guide's images from the app's assets.
 */
public class AndroidFileIO {
	private final AssetManager mAssetManager;

	public AndroidFileIO(AssetManager assetManager) {
		mAssetManager = assetManager;
	}

	/**
	 * Decodes each asset in order; one that can't be opened is left out.
	 */
	public ArrayList<Bitmap> loadBitmapsFromFolder(String[] assetPaths) {
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (String path : assetPaths) {
			// The stream is closed after every decode, also when decoding throws; an asset that
			// opens but cannot be decoded still adds an entry, because decodeStream returns null
			// then.
			try (InputStream in = mAssetManager.open(path)) {
				bitmaps.add(BitmapFactory.decodeStream(in));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmaps;
	}
}
