/*
 * Serves files packed in the app's assets to other apps through content URIs, with the URI path,
 * minus its leading slash, used as the asset path. openAssetFile and openTypedAssetFile return
 * descriptors from the AssetManager that onCreate sets up, and query describes the same asset by
 * name, optional size, a fixed JPEG type and a data column. Insert, delete and update change
 * nothing.
 */
package com.mivorio.dev660614.app728090;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate; every open and query reads assets through it.
     */
    private AssetManager assetManager;

    /**
     * The message names the failing URI and is read through the application instance rather than
     * the provider's own context.
     */
    private static String getOpenErrorMessage(Uri uri) {
        Context context = MivorioApplication.getInstance();
        return context.getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as JPEG, whatever its extension.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
            throws FileNotFoundException {
        // Dropping the first character strips the leading slash, so the path /Gallery/a.jpg opens
        // the asset Gallery/a.jpg.
        String path = uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
        try {
            return assetManager.openFd(path);
        } catch (IOException e) {
            // Any IOException from openFd, such as for a missing asset or one stored compressed,
            // becomes the FileNotFoundException the provider contract allows.
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter,
            Bundle opts) throws FileNotFoundException {
        // Uses the same path rule as openAssetFile; the MIME filter and options are ignored.
        String path = uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
        try {
            return assetManager.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        final String path = uri.getPath().substring(1);
        long fileSizeBytes = 0;
        if (path != null) {
            try {
                // The descriptor is opened only to read the asset's length and is closed at once.
                AssetFileDescriptor descriptor = assetManager.openFd(path);
                if (descriptor != null) {
                    fileSizeBytes = descriptor.getLength();
                    descriptor.close();
                }
            } catch (IOException e) {
                // The size stays 0 if the asset cannot be opened
            }
        }
        final String [] columns;
        // A size of 0, from a missing or empty asset, drops the SIZE column instead of reporting
        // zero; a 2048-byte asset gives the columns name, size, type and data.
        if (fileSizeBytes == 0) {
            columns = new String[] { OpenableColumns.DISPLAY_NAME,
                    MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATA };
        } else {
             columns = new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE,
                     MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATA };
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        if (fileSizeBytes == 0) {
            // Row values follow the column order; the display name and DATA are both the last path
            // segment.
            cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment(  )});
        } else {
            cursor.addRow(new Object[] { uri.getLastPathSegment(), fileSizeBytes, "image/jpeg", uri.getLastPathSegment(  )});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }
}
