/*
 * Shows a swipeable pager of photos bundled as assets, one page per entry of the photo file, title
 * and caption string arrays. The user can toggle captions, share a photo through a content
 * provider URI, or set it as wallpaper. onCreate wires the pager, adapter and page listener,
 * registers a receiver for wallpaper changes and may jump to the index passed in the launching
 * intent. The wallpaper path runs from the options or context menu through checkStoragePermission,
 * possibly a permission request, then setAsWallpaper, which copies the asset to public storage,
 * finds or inserts its media store row and offers an attach chooser. captionsVisible is shared by
 * all pages and survives recreation through the saved instance bundle.
 */
package com.mivorio.dev660614.app728090;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery121516_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

    /**
     * Static, so every instance of this activity shares it; isAdEnabled asks it whether ads should
     * show.
     */
    private static MivorioActivity.AdGate adGate = new MivorioActivity.AdGate();

    private static final String KEY_CAPTION_STATE = "CaptionState";

    /**
     * Asset folder prefix; getItem and getPhotoAssetPath join it to entries of the photo file
     * array, so each entry is a name relative to this folder.
     */
    private static final String PHOTO_DIR = "Gallery121516/gallery_728090_660614_121516/";

    int pendingPosition = -1;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager photoPager;
    /**
     * Set to 2 before any request is made; onRequestPermissionsResult only acts on code 2, so the
     * two values must agree.
     */
    private int permissionRequestCode;

    private boolean restorePositionEnabled = true;
    /**
     * Starts false where WallpaperSupport reports wallpapers unavailable; false hides both
     * wallpaper menu items and makes setAsWallpaper do nothing.
     */
    private boolean wallpaperEnabled = !WallpaperSupport.isUnavailable();
    private boolean shareEnabled = true;
    /**
     * Serves both as the initial caption state and as the switch for keeping the captions menu
     * item; with false, onCreateOptionsMenu removes the toggle.
     */
    private boolean captionsDefault = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /**
     * Set just before a direct WallpaperManager write so that the next wallpaper-changed broadcast
     * shows the success toast once; cleared on write failure or by the receiver.
     */
    private boolean wallpaperSetPending = false;
    private boolean captionsVisible = captionsDefault;

    private ImageLoader imageLoader = null;

    /**
     * Builds one PhotoViewerFragment per position from the resource arrays and tracks the fragment
     * at each position through weak references, so the caption toggle can reach pages already
     * created without keeping them alive after the pager drops them.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Keyed by page position; an entry may have been cleared or its fragment collected, so
         * readers must null-check get().
         */
        Map<Integer, WeakReference<Fragment>> fragmentsByPosition = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // The page count is the length of the photo file array; the title and caption arrays
            // are read at the same positions and must be at least as long.
            Resources r = getResources();
            return r.getStringArray(R.array.Gallery121516_photo_files).length;
        }

        /**
         * Returns null when resources or an array are missing. The caption state baked into the
         * new fragment is whatever captionsVisible holds at the moment the pager asks for the
         * page.
         */
        @Override public final Fragment getItem(int position) {
            PhotoViewerFragment fragment = null;
            Resources r = getResources();
            if (r != null) {
                String[] photoFiles = r.getStringArray(R.array.Gallery121516_photo_files);
                String[] photoTitles = r.getStringArray(R.array.Gallery121516_photo_titles);
                String[] photoCaptions = r.getStringArray(R.array.Gallery121516_photo_captions);
                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    fragment = PhotoViewerFragment.newInstance(

                    PHOTO_DIR + photoFiles[position], photoTitles[position], photoCaptions[position],
                            captionsVisible, imageLoader);
                }
            }
            return fragment;
        }

        /**
         * Clears the weak reference but keeps the map key, so the map holds at most one entry per
         * position ever shown.
         */
        @Override public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> refFrag = fragmentsByPosition.get(position);
            if (refFrag != null) {
                refFrag.clear();
            }
        }

        /**
         * Also called by updatePhotoFragment to look up a page; the base adapter hands back the
         * fragment it already holds for that position when there is one, and the map entry is
         * replaced with a fresh weak reference either way.
         */
        @Override public final Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                // The cast relies on getItem producing only PhotoViewerFragment instances.
                PhotoViewerFragment fragment = (PhotoViewerFragment)obj;
                WeakReference<Fragment> refFrag = fragmentsByPosition.get(position);
                if (refFrag != null) {
                    refFrag.clear();
                }

                fragmentsByPosition.put(position, new WeakReference<Fragment>(fragment));
            }

            return obj;
        }
    }


    private Uri exportPhotoUri(int index, boolean forWallpaper) {
        Uri uri = null;
        File wallpaperFile = null;

        String fileUrl = getPhotoAssetPath(index);
        if (fileUrl != "") {
            uri = Uri.parse(fileUrl);
            if (uri != null) {
                String filePath = uri.getLastPathSegment();
                String fileName = filePath;
                // Takes everything from the last dot, e.g. sunset.png gives .png, so asset names
                // are expected to carry an extension.
                String fileExt = filePath.substring(filePath.lastIndexOf("."));
                String file = null;

                if (forWallpaper) {
                    if (filePath != null && !"".equals(filePath)) {
                        fileName = "wallpaper";
                        fileExt = filePath.substring(filePath.lastIndexOf("."));
                    } else {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                    }
                } else {
                    if (filePath == null || "".equals(filePath)) {
                        fileName = "image";
                        fileExt = ".jpg";
                    }
                }

                File wallpaperDir;
                // API 8 and later use the public pictures directory; older devices build the same
                // Pictures path under external storage by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    wallpaperDir = new File(
                                       Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                       File.separator + "Mobile Legends Wallpaper");
                } else {
                    String wallpaperDirPath = Environment.getExternalStorageDirectory() +
                                                  File.separator + "Pictures" +
                                                  File.separator + "Mobile Legends Wallpaper";
                    wallpaperDir = new File(wallpaperDirPath);
                }

                // Creates the whole folder chain on the first export.
                if (!wallpaperDir.exists()) {
                    wallpaperDir.mkdirs();
                }

                String dirPath = wallpaperDir.getAbsolutePath();
                if (dirPath != null) {
                    file = buildUniqueFileUrl(dirPath, fileName, fileExt);
                }

                if (file != null) {
                    uri = Uri.parse(file);
                    if (uri != null) {
                        wallpaperFile = new File(uri.getPath());
                    }
                } else {
                    uri = null;
                }
            }
        }

        if (wallpaperFile != null) {
            try {
                // openFd only works for assets stored uncompressed in the package; otherwise it
                // throws IOException and the catch below runs.
                copyAssetToFile(getResources().getAssets().openFd(fileUrl), wallpaperFile);

                // Asks the media scanner to index the copy; the broadcast is handled
                // asynchronously, which is why setAsWallpaper still copes with a missing media
                // store row.
                sendBroadcast(new Intent(
                                  Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                  uri
                              ));

            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is removed, so setAsWallpaper finds no file and offers no chooser.
                wallpaperFile.delete();
            }
        }
        return uri;
    }

    private static String buildUniqueFileUrl(String dirUrl, final String fileName, final String fileExt) {
        String fileUrl = fileName + fileExt;
        File testFile = new File(dirUrl, fileUrl);
        int index = 0;
        while (testFile.exists()) {
            index++;
            fileUrl = fileName + index + fileExt;
            testFile = new File(dirUrl, fileUrl);
        }
        return ("file://" + dirUrl + File.separator + fileUrl);
    }

    /**
     * Ignores positions outside 0 to count minus one, then gets the page's fragment through
     * instantiateItem, which also refreshes its entry in fragmentsByPosition; forceUpdate goes
     * straight to setCaptionVisibility.
     */
    private void updatePhotoFragment(int position, boolean captionsVisible, boolean forceUpdate) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment pvf = (PhotoViewerFragment)pagerAdapter.instantiateItem(photoPager, position);
            if (pvf != null) {
                pvf.setCaptionVisibility(captionsVisible, forceUpdate);
            }
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1. Any IOException is logged and rethrown to the
     * caller, and both streams are closed in finally, input first.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File outFile)  throws IOException {
        BufferedInputStream assetInputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            final int bufferSize = 8192;
            byte[] buffer = new byte[bufferSize];
            int bytesRead;

            assetInputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(outFile));
            while ((bytesRead = assetInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (assetInputStream != null) assetInputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Returns a chooser wrapping an ACTION_SEND that carries the photo as a content URI, or null
     * when sharing is off or the index has no asset.
     */
    private Intent createShareIntent(int photoIndex) {
        Intent share = null;
        if (shareEnabled) {
            if (shareEnabled) {
                Intent shareCreator = new Intent(Intent.ACTION_SEND);
                shareCreator.setType("image/jpeg");
                String fileUrl = getPhotoAssetPath(photoIndex);
                if (fileUrl != "") {
                    // The stream URI ends with the full asset path, PHOTO_DIR included.
                    shareCreator.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev660614.app728090.provider.FileAssetProvider/"+fileUrl));
                    share = shareCreator;
                }
            }

            if (share != null) {
                share = Intent.createChooser(share, getString(R.string.share_using));
            }
        }

        return share;
    }

    /**
     * Returns PHOTO_DIR plus the file name, or an empty string as the no-photo result for an
     * out-of-range index or an empty entry; callers test for that before using the path.
     */
    private String getPhotoAssetPath(int index) {
        String[] photoFiles = getResources().getStringArray(R.array.Gallery121516_photo_files);
        if (index >= 0 && index < photoFiles.length && !photoFiles[index].isEmpty()) {
            return PHOTO_DIR + photoFiles[index];
        } else {
            return "";
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; it only reacts after a direct
     * WallpaperManager write has set wallpaperSetPending, so wallpaper changes made elsewhere show
     * no toast.
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context,R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * From Gingerbread on, or when WallpaperCompat asks for a chooser, exports the photo, resolves
     * it to a media store content URI by looking up its path or inserting a new row, and starts an
     * ACTION_ATTACH_DATA chooser. If no activity handles that, WallpaperCompat's fallback is shown
     * when it has one, else the asset is streamed straight to WallpaperManager. Other devices take
     * the direct stream path.
     */
    private void setAsWallpaper(int index) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.useChooser()) {
                if (wallpaperEnabled) {
                    String fileUrl = getPhotoAssetPath(index);
                    if (fileUrl != "") {

                        // wallpaperEnabled is true on this branch, so the copy is named wallpaper,
                        // with a number suffix when needed.
                        Uri uriImageLocation = exportPhotoUri(index, wallpaperEnabled);
                        File wallpaperFile = new File(uriImageLocation.getPath());
                        String wallpaperImagePath = wallpaperFile.getAbsolutePath();

                        // Looks for an existing media store row whose DATA column equals the
                        // exported file's absolute path.
                        Cursor cur = getContentResolver().query(
                                         MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                         new String[] {
                                             MediaStore.Images.ImageColumns._ID
                                         },
                                         MediaStore.Images.ImageColumns.DATA + "=? ",
                                         new String[] {
                                             wallpaperImagePath
                                         },
                                         null
                                     );

                        if (cur != null && cur.moveToFirst()) {
                            int idColumn = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                            int imageId = cur.getInt(idColumn);
                            uriImageLocation = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));

                        } else {
                            // No row yet, for example because the scan has not finished: a row is
                            // inserted for the file if the copy exists, while a failed copy leaves
                            // nothing to attach.
                            if (wallpaperFile.exists()) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.ImageColumns.DATA, wallpaperImagePath);
                                uriImageLocation = getContentResolver().insert (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            } else {
                                uriImageLocation = null;
                            }
                        }
                        if (cur != null) {
                            cur.close();
                        }

                        if (uriImageLocation != null) {
                            Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            attachIntent.setDataAndType(uriImageLocation, "image/*");
                            attachIntent.putExtra("mimeType", "image/*");
                            attachIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                            attachIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            try {
                                startActivity(attachIntent);
                            } catch (ActivityNotFoundException e) {
                                if (WallpaperCompat.hasFallback()) {
                                    WallpaperCompat.showFallback(this);
                                } else {
                                    try {
                                        if (fileUrl != "") {
                                            // Set before the write so the broadcast the write
                                            // triggers finds it true.
                                            wallpaperSetPending = true;
                                            try (InputStream inputStream = getResources().getAssets().open(fileUrl)) {
                                                WallpaperManager.getInstance(this).setStream(inputStream);
                                            }
                                        }
                                    } catch (IOException ioe) {
                                        wallpaperSetPending = false;
                                        Toast.makeText(this,R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    } catch (NullPointerException npe) {
                                    }
                                }
                            }
                        }
                    }
                }

            } else {
                String fileUrl = getPhotoAssetPath(index);
                if (fileUrl != "") {
                    try {
                        // Same ordering as the fallback above: the flag must be true before
                        // setStream triggers the broadcast.
                        wallpaperSetPending = true;
                        try (InputStream inputStream = getResources().getAssets().open(fileUrl)) {
                            WallpaperManager.getInstance(this).setStream(inputStream);
                        }
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this,R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Refreshes the page at position and the one after it. position+1 can be past the last page,
        // which updatePhotoFragment ignores.
        updatePhotoFragment(position, captionsVisible, false);
        updatePhotoFragment(position+1, captionsVisible, false);
    }
    @Override public final void onPageSelected(int position) {
        photoPager.activeView = null;
        updatePhotoFragment(position, captionsVisible, false);
    }
    @Override public final void onPageScrollStateChanged(int state) {
    }

    @Override protected final boolean isNavigationEnabled() {
        return true;
    }

    @Override public final String[] getActivityClasses() {
        Resources r = getResources();
        return r.getStringArray(R.array.activity_000_classes);
    }

    @Override protected final String getSectionName() {
        return "Photo";
    }

    @Override protected final String getActivityTitle() {
        return getString(R.string.Gallery121516_activity_title);
    }

    @Override protected final boolean isAdEnabled() {
        return adGate.shouldShow(this, "none");
    }

    @Override protected final void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    /**
     * Maps the two unpinned detail styles from the base class to their pinned counterparts and
     * returns any other style unchanged.
     */
    @Override public final int getThemeResId() {

        int styleId = super.getThemeResId();
        if (styleId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) { styleId = R.style.DetailOverrides_PinnedWithBackgroundImage; }
        else if (styleId == R.style.DetailOverrides_UnpinnedNoImage) { styleId = R.style.DetailOverrides_PinnedNoImage; }
        return styleId;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets the wallpaper at once when write access to external storage is already granted;
     * otherwise requests it, first showing a rationale dialog whose OK button sends the request.
     * The result arrives in onRequestPermissionsResult with code 2, which retries setAsWallpaper
     * on the current page; cancelling the dialog does nothing.
     */
    private void checkStoragePermission() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                final String permissionRequestMessage = getString(R.string.file_save_permission_request);

                DialogInterface.OnClickListener listener =
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int choice) {
                            switch (choice) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery121516_Content.this,
                                                                  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                  permissionRequestCode);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                            default:
                                break;
                            }
                        }
                    };

                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(permissionRequestMessage)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener);
                builder.create().show();

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                  2);
            }
        } else {
            setAsWallpaper(photoPager.getCurrentItem());
        }
    }

    /**
     * Dispatches on the group id that onCreateContextMenu assigns: 1 for wallpaper and 3 for
     * share, while group 2 is consumed without action. Other groups, or a pager reporting -1, go
     * to the base class.
     */
    @Override public boolean onContextItemSelected(MenuItem item) {
        int activePhotoIndex = photoPager.getCurrentItem();
        boolean handled = false;
        if (activePhotoIndex != -1) {
            switch(item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                  checkStoragePermission();
                }
                handled = true;
                break;

            case 2:
                handled = true;
                break;

            case 3:
                if (shareEnabled) {
                    Intent share = createShareIntent(activePhotoIndex);
                    if (share != null) { startActivity(share); }
                }
                handled = true;
                break;

            default:
                handled = super.onContextItemSelected(item);
                break;
            }

        } else {
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    @SuppressWarnings("deprecation")
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActivity();

        if ( savedInstanceState != null ) {
            // A recreated activity restores the caption state, defaulting to visible when the key
            // is missing; a fresh start uses captionsDefault.
            captionsVisible = savedInstanceState.getBoolean( KEY_CAPTION_STATE, true );
        } else {
            captionsVisible = captionsDefault;
        }

        // Must be set before the adapter is attached, since getItem passes it into every new
        // fragment.
        imageLoader = ImageLoader.getInstance(this);

        IntentFilter wallpaperChangedFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(wallpaperReceiver, wallpaperChangedFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        photoPager = findViewById(R.id.pager);
        // A 16 dp gap between pages, converted to pixels for this screen's density, e.g. 32 px at
        // density 2.0.
        photoPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        photoPager.setAdapter(pagerAdapter);
        photoPager.setOnPageChangeListener(this);

        // Opens at index_position from the launching intent when present; -1 means absent and
        // leaves the pager on page 0.
        if (restorePositionEnabled) {
            Bundle extras = getIntent().getExtras();
            int photoIndex = -1;
            if (extras != null) {
                photoIndex = extras.getInt("index_position", -1);
            }

            if (photoIndex != -1) {
                photoPager.setCurrentItem(photoIndex, false);
            }
        }

        AdLoader.showBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    /**
     * Group ids 1 and 3 are what onContextItemSelected switches on; both items use id 0, so the
     * group is the only way to tell them apart.
     */
    @Override public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
        super.onCreateContextMenu(menu, view, info);

        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    /**
     * Inflates the menu resource, removes the captions toggle when captionsDefault is false and
     * the wallpaper item when wallpapers are disabled, then adds a share action that is always
     * shown in the app bar.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!(captionsDefault)) {
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            MenuItem itemShare = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (itemShare != null) {
                itemShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (itemShare != null) {
                    itemShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    itemShare.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
          case R.id.share:
              int activePhotoIndex = photoPager.getCurrentItem();
              Intent share = createShareIntent(activePhotoIndex);
              if (share != null) { startActivity(share); }
              handled = true;
              break;

          // Flips the shared flag, force-refreshes the current page, then updates every other page
          // still referenced in fragmentsByPosition without forcing; pages not created yet pick up
          // the flag in getItem.
          case R.id.captions:
              captionsVisible = !captionsVisible;
              int photoPosition = photoPager.getCurrentItem();
              updatePhotoFragment(photoPosition, captionsVisible, true);

              for (int i = 0; i<pagerAdapter.getCount(); i++) {
                  WeakReference<Fragment> refFrag = pagerAdapter.fragmentsByPosition.get(i);
                  Fragment frag = (refFrag != null) ? refFrag.get() : null;

                  if (i != photoPosition) {
                      PhotoViewerFragment pvf = (PhotoViewerFragment)frag;
                      if (pvf != null) {
                          pvf.setCaptionVisibility(captionsVisible, false);
                      }
                  }
              }

              handled = true;
              break;

          case R.id.set_as_wallpaper:
              checkStoragePermission();
              handled = true;
              break;

          default:
              handled = super.onOptionsItemSelected(item);
              break;
        }
        return handled;
    }

    @Override protected void onPause() {
        super.onPause();
    }

    /**
     * Only code 2 is handled here, and it returns before the base call; other codes go to the base
     * class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
        case 2: {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Permission was granted, so reattempt to set wallpaper.
                setAsWallpaper(photoPager.getCurrentItem());

            }
            return;
        }

        default:
            break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override protected void onRestoreInstanceState( Bundle savedInstanceState ) {
        if ( savedInstanceState != null ) {
            // Same key and the same default of true as onCreate, read before the base call runs.
            captionsVisible = savedInstanceState.getBoolean( KEY_CAPTION_STATE, true );
        }
        super.onRestoreInstanceState( savedInstanceState );
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override public void onSaveInstanceState( Bundle savedInstanceState ) {
        // Stores the caption flag under the key that onCreate and onRestoreInstanceState read
        // back.
        super.onSaveInstanceState( savedInstanceState );
        if ( savedInstanceState != null ) {
            savedInstanceState.putBoolean( KEY_CAPTION_STATE, captionsVisible );
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
