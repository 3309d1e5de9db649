/*
 * Robolectric tests of the asset content provider. A photo shared from the grid is read back
 * through query, getType, openInputStream and openTypedAssetFileDescriptor, and compared byte for
 * byte with the asset. An unknown path gives a cursor without a SIZE column and a
 * FileNotFoundException carrying the app's message.
 */
package com.mivorio.dev660614.app728090;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void sharedPhotoIsReadBackThroughTheProvider() throws Exception {
        Gallery121516 grid = Screens.launchGrid().get();
        // Context item 3 is share, here on cell 1, which is the second photo.
        Screens.selectContextItem(grid, grid.recycler.findViewHolderForAdapterPosition(1).itemView, 3);
        // The started activity is the chooser; the SEND intent sits in its EXTRA_INTENT, and the
        // URI in that intent's EXTRA_STREAM.
        Intent send = shadowOf(grid).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Cell 1 maps to photo_02.jpg, so the expected bytes come straight from the assets.
        byte[] asset = GalleryGridTest.readAsset("Gallery121516/gallery_728090_660614_121516/photo_02.jpg");

        try (Cursor cursor = resolver.query(stream, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("photo_02.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // SIZE must equal the asset's exact byte count.
            assertEquals(asset.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals("image/jpeg", resolver.getType(stream));
        try (InputStream in = resolver.openInputStream(stream)) {
            assertArrayEquals(asset, in.readAllBytes());
        }
        try (InputStream in = resolver.openTypedAssetFileDescriptor(stream, "image/*", null).createInputStream()) {
            assertArrayEquals(asset, in.readAllBytes());
        }
    }

    @Test
    public void unknownAssetIsNotFoundAndHasNoSize() {
        Uri missing = Uri.parse("content://com.mivorio.dev660614.app728090.provider.FileAssetProvider/no/such.jpg");
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            // -1 means the cursor has no SIZE column for a missing asset, rather than a size of
            // zero.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
        try {
            resolver.openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // The message must be unable_to_open_file formatted with the requested URI.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unable_to_open_file, missing),
                    e.getMessage());
        }
    }
}
