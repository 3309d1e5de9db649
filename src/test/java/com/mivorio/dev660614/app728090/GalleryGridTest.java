/*
 * Robolectric tests of the grid screen. Thumbnails decode, and a tap opens the pager at the tapped
 * index. The context menu's share item (3) produces a SEND chooser. Its wallpaper item (1) copies
 * the photo into Pictures and offers an ATTACH_DATA chooser, requests permission first, or falls
 * back to WallpaperManager. Helpers index copies in MediaStore, locate the copy folder and read
 * assets, and a resources shadow empties one photo's file entry.
 */
package com.mivorio.dev660614.app728090;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

@RunWith(RobolectricTestRunner.class)
public class GalleryGridTest {
    /**
     * Folder of the photos and thumbnails; cell n maps to photo_0(n+1).jpg, so cell 0 is
     * photo_01.jpg.
     */
    private static final String PHOTO_DIR = "Gallery121516/gallery_728090_660614_121516/";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Relies on the holder being laid out; findViewHolderForAdapterPosition returns null
     * otherwise.
     */
    private View cell(Gallery121516 grid, int position) {
        return grid.recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void gridShowsEveryThumbnailDecoded() throws Exception {
        Gallery121516 grid = Screens.launchGrid().get();
        RecyclerView recycler = grid.findViewById(R.id.recycler);
        // The adapter must hold one item per entry of the photo index array.
        int count = app.getResources().getStringArray(R.array.Gallery121516_photo_index_files).length;
        assertEquals(count, recycler.getAdapter().getItemCount());
        // Thumbnails decode on ImageLoader's pool, so the test idles until every thumbnail view
        // has a drawable.
        Screens.idleUntil(() -> {
            for (int i = 0; i < count; i++) {
                if (((ImageView) cell(grid, i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        // GONE is what showBanner sets when the activity reports ads disabled.
        assertEquals(View.GONE, grid.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void samplerDecodesAStreamThatCannotReset() throws Exception {
        // The thumbnail is copied to a file because FileInputStream does not support mark and
        // reset, which is the case this test covers.
        File thumbnail = new File(app.getCacheDir(), "thumb_01.jpg");
        Files.write(thumbnail.toPath(), readAsset(PHOTO_DIR + "thumb_01.jpg"));
        try (InputStream in = new FileInputStream(thumbnail)) {
            assertNotNull(BitmapSampler.decodeSampled(in));
        }
    }

    @Test
    public void tapOpensPhotoPagerAtThatPosition() {
        Gallery121516 grid = Screens.launchGrid().get();
        cell(grid, 1).performClick();
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery121516_Content.class.getName(), started.getComponent().getClassName());
        // -1 is the default, so it would show that the index_position extra is missing.
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    @Test
    public void shareFromGridOffersTheAssetUri() {
        Gallery121516 grid = Screens.launchGrid().get();
        // true shows that the grid handled item 3 on cell 2 and started a chooser.
        assertTrue(Screens.selectContextItem(grid, cell(grid, 2), 3));
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is the provider authority followed by the asset path of photo_03.jpg.
        assertEquals(Uri.parse("content://com.mivorio.dev660614.app728090.provider.FileAssetProvider/"
                + PHOTO_DIR + "photo_03.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wallpaperFromGridCopiesTheAssetAndOffersTheChooser() throws Exception {
        // Granted up front so the copy goes ahead without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery121516 grid = Screens.launchGrid().get();
        File dir = wallpaperDir();
        byte[] asset = readAsset(PHOTO_DIR + "photo_01.jpg");
        // Rows for both names are indexed in advance, because the second selection is expected
        // under wallpaper1.jpg rather than overwriting wallpaper.jpg.
        indexCopy("wallpaper.jpg");
        indexCopy("wallpaper1.jpg");

        Screens.selectContextItem(grid, cell(grid, 0), 1);
        // The copy must be byte-identical to the asset.
        assertArrayEquals(asset, Files.readAllBytes(new File(dir, "wallpaper.jpg").toPath()));
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The attached data must be a MediaStore images URI, not a file path.
        assertTrue(attach.getData().toString().startsWith(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));

        Screens.selectContextItem(grid, cell(grid, 0), 1);
        assertArrayEquals(asset, Files.readAllBytes(new File(dir, "wallpaper1.jpg").toPath()));
    }

    @Test
    public void wallpaperAsksForThePermissionAndResumesOnGrant() {
        // No permission is granted here, so the wallpaper item must request it with code 2.
        indexCopy("wallpaper.jpg");
        Gallery121516 grid = Screens.launchGrid().get();
        Screens.selectContextItem(grid, cell(grid, 1), 1);
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
        assertNotNull(shadowOf(grid).getNextStartedActivity());
        // Before the grant, exactly one activity is started.
        assertNull(shadowOf(grid).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Simulates the system callback with the same code 2 and a granted result; the deferred
        // copy then starts an activity.
        grid.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertNotNull(shadowOf(grid).getNextStartedActivity());
    }

    @Test
    public void withoutAChooserTheAssetGoesToWallpaperManager() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities(true) makes starting an unresolvable intent fail, so the chooser cannot
        // start and the app falls back to WallpaperManager.
        shadowOf(app).checkActivities(true);
        indexCopy("wallpaper.jpg");
        Gallery121516 grid = Screens.launchGrid().get();
        Screens.selectContextItem(grid, cell(grid, 2), 1);
        // The shadow records the bitmap set as the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The broadcast, followed by idling the main looper, lets the app's receiver show the
        // success toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = ResourcesWithoutThirdPhotoFile.class)
    public void photoWithAnEmptyFileEntryOffersNeitherShareNorWallpaper() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery121516 grid = Screens.launchGrid().get();
        // Share and wallpaper on cell 2 must both do nothing, so no activity is queued afterwards.
        Screens.selectContextItem(grid, cell(grid, 2), 3);
        Screens.selectContextItem(grid, cell(grid, 2), 1);
        assertNull(shadowOf(grid).getNextStartedActivity());

        // The pager opened at index 2 must likewise ignore its share and set_as_wallpaper options.
        Gallery121516_Content pager = Screens.openFromGrid(2).get();
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        assertNull(shadowOf(pager).getNextStartedActivity());
    }

    /** Resources whose third photo has an empty file entry, read as a new string. */
    @Implements(Resources.class)
    public static class ResourcesWithoutThirdPhotoFile extends ShadowResources {
        /**
         * The Resources instance being shadowed, needed to reach its real method.
         */
        @RealObject private Resources resources;

        @Implementation
        protected String[] getStringArray(int id) {
            // The @Direct reflector calls the real getStringArray, bypassing this shadow so it
            // does not recurse into itself.
            String[] array = reflector(ResourcesReflector.class, resources).getStringArray(id);
            // Only the photo files array changes; index 2 is the photo that cell 2 and
            // openFromGrid(2) use.
            if (id == R.array.Gallery121516_photo_files) {
                array[2] = new String();
            }
            return array;
        }

        @ForType(Resources.class)
        interface ResourcesReflector {
            @Direct
            String[] getStringArray(int id);
        }
    }

    /**
     * Indexes a copy in MediaStore, as the device's media index does for a file written to
     * Pictures: Robolectric's media provider, like Android 10's, rejects a row inserted by path.
     */
    static void indexCopy(String name) {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // Inserts with only a display name, then updates the returned row with DATA, the absolute
        // path in the copy folder.
        Uri row = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        values.put(MediaStore.Images.Media.DATA, new File(wallpaperDir(), name).getAbsolutePath());
        resolver.update(row, values, null, null);
    }

    static File wallpaperDir() {
        // The folder under the public Pictures directory where wallpaper copies are written.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Mobile Legends Wallpaper");
    }

    static byte[] readAsset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            // Returns the whole asset so tests can compare byte arrays.
            return in.readAllBytes();
        }
    }
}
