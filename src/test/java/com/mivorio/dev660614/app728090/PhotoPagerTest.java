/*
 * Covers the photo pager opened from the grid: paging, the caption toggle, share, set as
 * wallpaper, up navigation and the about dialog. Screens.openFromGrid opens each pager by clicking
 * a grid cell, and currentPage takes the fragment view the adapter holds for the visible position.
 * Menu actions are fired directly through onOptionsItemSelected with a RoboMenuItem, and the
 * activities they start are read back from the Robolectric shadow.
 */
package com.mivorio.dev660614.app728090;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    /**
     * instantiateItem returns the fragment for the position, whose view is then searched for the
     * title, caption and photo.
     */
    private static View currentPage(Gallery121516_Content pager) {
        int position = pager.photoPager.getCurrentItem();
        return ((PhotoViewerFragment) pager.pagerAdapter.instantiateItem(pager.photoPager, position)).getView();
    }

    private void assertShowsPhoto(Gallery121516_Content pager, int position) throws Exception {
        View page = currentPage(pager);
        // The title and caption arrays are indexed by pager position, so page n must show the n-th
        // entry of each.
        assertEquals(resources.getStringArray(R.array.Gallery121516_photo_titles)[position],
                ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals(resources.getStringArray(R.array.Gallery121516_photo_captions)[position],
                ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        ImageView photo = page.findViewById(R.id.photo);
        // The photo is decoded off the main thread, so the assertion waits until a drawable is
        // set.
        Screens.idleUntil(() -> photo.getDrawable() != null);
    }

    @Test
    public void tapOnSecondThumbnailShowsSecondPhotoAndSwipingMovesOn() throws Exception {
        // Position 1 is the second grid cell, and the pager must open on that same page.
        Gallery121516_Content pager = Screens.openFromGrid(1).get();
        assertEquals(1, pager.photoPager.getCurrentItem());
        assertShowsPhoto(pager, 1);

        // setCurrentItem with smooth scrolling posts its work, so the looper is idled before
        // checking page 2.
        pager.photoPager.setCurrentItem(2, true);
        ShadowLooper.idleMainLooper();
        assertShowsPhoto(pager, 2);
    }

    @Test
    public void captionsToggleReachesPagesAndSurvivesRecreation() {
        ActivityController<Gallery121516_Content> controller = Screens.openFromGrid(0);
        View panel = currentPage(controller.get()).findViewById(R.id.caption_panel);
        // Captions start hidden on a fresh launch.
        assertEquals(View.GONE, panel.getVisibility());

        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Page 1 is the neighbour of page 0, which the pager has already built, so this shows the
        // toggle reaches pages other than the one on screen.
        assertEquals(View.VISIBLE, ((PhotoViewerFragment) controller.get().pagerAdapter
                .instantiateItem(controller.get().photoPager, 1)).getView()
                .findViewById(R.id.caption_panel).getVisibility());

        // recreate tears the activity down and rebuilds it from saved state, so the caption
        // setting must be restored rather than reset to hidden.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, currentPage(controller.get()).findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void shareActionAndLongPressOfferTheCurrentPhoto() {
        Gallery121516_Content pager = Screens.openFromGrid(2).get();
        // Position 2 maps to photo_03, since the file names count from one.
        Uri expected = Uri.parse("content://com.mivorio.dev660614.app728090.provider.FileAssetProvider/"
                + "Gallery121516/gallery_728090_660614_121516/photo_03.jpg");

        pager.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        // The share action starts a chooser, and the send intent itself sits in the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Group 3 of the photo's context menu is expected to be its share item, which must offer
        // the same URI.
        assertTrue(Screens.selectContextItem(pager, currentPage(pager).findViewById(R.id.photo), 3));
        send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsWallpaperCopiesTheCurrentPhoto() throws Exception {
        // The copy to shared storage needs write permission, which Robolectric does not grant by
        // default.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GalleryGridTest.indexCopy("wallpaper.jpg");
        Gallery121516_Content pager = Screens.openFromGrid(1).get();
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        // Position 1 is photo_02, and the wallpaper file must hold exactly its bytes.
        assertArrayEquals(GalleryGridTest.readAsset("Gallery121516/gallery_728090_660614_121516/photo_02.jpg"),
                Files.readAllBytes(new File(GalleryGridTest.wallpaperDir(), "wallpaper.jpg").toPath()));
        Intent attach = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    }

    @Test
    public void upReturnsToTheGrid() {
        Gallery121516_Content pager = Screens.openFromGrid(0).get();
        // The home item must be handled here, start the grid activity and finish the pager.
        assertTrue(pager.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Intent up = shadowOf(pager).getNextStartedActivity();
        assertEquals(Gallery121516.class.getName(), up.getComponent().getClassName());
        assertTrue(pager.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        Gallery121516_Content pager = Screens.openFromGrid(0).get();
        assertTrue(pager.onOptionsItemSelected(new RoboMenuItem(R.id.about)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Version 1.0", message.getText().toString());
        // The title view comes from the appcompat alert layout, so its id is in the appcompat R
        // class, not android.R.
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals(resources.getString(R.string.app_name), title.getText().toString());
    }
}
