package com.mivorio.dev660614.app728090;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapSampler {

	@SuppressWarnings("UnusedDeclaration")
	static int maxWidth;
	@SuppressWarnings("UnusedDeclaration")
	static int maxHeight;

	/**
	 * Finds the smallest power of two that fits both sides within the request, capped by
	 * maxWidth/maxHeight or 1024. Example: a 3000x2000 image gives 4, decoding at 750x500.
	 */
	private static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		int maxW = (maxWidth > 0) ? maxWidth : 1024;
		int maxH = (maxHeight > 0) ? maxHeight : 1024;
		reqWidth = Math.min(reqWidth, maxW);
		reqHeight = Math.min(reqHeight, maxH);

		while (height / inSampleSize > reqHeight
				|| width / inSampleSize > reqWidth) {
			inSampleSize *= 2;
		}

		return inSampleSize;
	}

	@SuppressWarnings({"UnusedDeclaration", "SameParameterValue"})
	public static Bitmap decodeSampled(InputStream inputStream) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This pass reads only the bounds but consumes the stream, so its start is marked first;
		// a stream that can't be reset is buffered.
		if (!inputStream.markSupported()) {
			inputStream = new BufferedInputStream(inputStream);
		}
		inputStream.mark(Integer.MAX_VALUE);
		BitmapFactory.decodeStream(inputStream, null, options);

		// Calculate inSampleSize
		options.inSampleSize = computeSampleSize(options, 1024, 1024);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		try{
			// Returns to the mark at the start.
			inputStream.reset();
		} catch(IOException ignore ){ }
		return BitmapFactory.decodeStream(inputStream, null, options);
	}
}
