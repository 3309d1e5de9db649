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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Grid of bundled photos. Tapping a photo opens Gallery121516_Content at that position; a long
 * press offers set-as-wallpaper and share.
 */
public class Gallery121516 extends MivorioActivity {
	// Decides whether ads are shown for this activity
    private static AdGate adGate = new AdGate();

	PhotoAdapter adapter;
	protected RecyclerView recycler;
	protected RecyclerView.LayoutManager layoutManager;

	int themeId = -1;
	int requestCode;

	private int lastPosition = -1;


	// Holds a flag used to indicate whether wallpapers can be / are set
	private boolean wallpaperSupported = !WallpaperSupport.isUnavailable();
	// Holds a flag used indicate that sharing the photos is enabled
	private boolean shareEnabled = true;
	// Set while a wallpaper is being set, so the receiver can report success to the user
	private boolean wallpaperPending = false;
	// Broadcast receiver used to listen for changes to the wallpaper
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	
	// Thumbnail size, column count and layout type (0 list, 1 grid)
	private int thumbSize = 0;	
	private int columnCount = 0;
	/**
	 * Fixed at 1, so onCreate always builds a grid with spacing decoration.
	 */
	private int layoutType = 1;
	
    private int pendingItemId;
	
	@Override
	protected final boolean isFullscreen() {
		return false;
	}
	// Return the names of the activity classes
	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getSectionName() {
		return "Photo Index";
	}

	@Override
	protected final String getActivityTitle(){
		return getString(R.string.Gallery121516_activity_title);
	}

	@Override
	protected final boolean isAdEnabled() {
		return adGate.shouldShow(this, "none");
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	//Content Context Menu
	@Override
	public boolean onContextItemSelected(MenuItem item) {
        // The item id carries the adapter position and the group id selects the action, as set in
        // onCreateContextMenu.
        int pos = item.getItemId();
        int permissionCheck;
        boolean result = true;
        
        // NO_POSITION comes from a holder that is no longer bound; such items go to the superclass.
        if (pos == RecyclerView.NO_POSITION) {
            result = super.onContextItemSelected(item);
        } else {
            switch (item.getGroupId()) {
                // Set the selected photo as wallpaper
                case 1: {
                    if (wallpaperSupported) {
                        // Must match the case in onRequestPermissionsResult, which resumes the
                        // request with pendingItemId.
                        requestCode = 2;
                        // Stored because the permission result arrives later, in a separate
                        // callback.
                        pendingItemId = pos;
                        permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String prompt = getString(R.string.file_save_permission_request);
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setMessage(prompt);
                                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the positive button requests the permission; any
                                        // other button leaves the wallpaper unset.
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery121516.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                                                break;
                                        }
                                    }
                                };
                                alertDialog.setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        } else {
                            setAsWallpaper(pendingItemId);
                        }
                    }
                    break;
                }

                // No menu entry is ever added with group 2, so this case does nothing.
                case 2: {
                    break;
                }

                // Share the selected photo
                case 3: {
                    Intent message = null;
                    if (shareEnabled) {
                        message = new Intent(Intent.ACTION_SEND);
                        message.setType("image/jpeg");
                        String assetPath = getAssetPath(pos);
                        if (assetPath != "") {
                            // The authority must match the one FileAssetProvider is registered
                            // under; the provider strips the leading "/" and treats the rest as
                            // the asset path.
                            message.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev660614.app728090.provider.FileAssetProvider/" + assetPath));
                            message = Intent.createChooser(message, getString(R.string.share_using));
                        } else {
                            message = null;
                        }
                    }
                    if (message != null) {
                        startActivity(message);
                    }
                    break;
                }

                default: {
                    result = super.onContextItemSelected(item);
                    break;
                }
            }
        }
	    return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Listen for wallpaper changed notifications
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy so the pair spans the whole activity
        // lifetime.
        registerReceiver(wallpaperReceiver, filter);
		// The theme index is looked up only once, while still unset.
		if (this.themeId == -1) {
			this.themeId = NavigationHelper.getActivityIndex(this);
		}
		setupActivity();
		recycler = findViewById(R.id.recycler);

		if (recycler != null) {
			Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			// Calculates an integral number of columns, each about a third of
            // the smaller screen dimension, then fits the thumbnails to the width
            thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbSize;
            // Rounds the column count up so cells shrink to fill the width. For example, on a
            // 1000x1600 display the first size is 333 and 1000/333 gives 3, but 3.003 > 3, so
            // there are 4 columns of 250.
            if (columnCount < ((double)display.getWidth()) / thumbSize) {
                columnCount++;
            }
            // Recomputed from the final column count so the columns exactly span the display
            // width.
            thumbSize = display.getWidth() / columnCount;
            
			recycler.setHasFixedSize(true);

			switch(layoutType) {
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			case 1:
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
			}
			recycler.setLayoutManager(layoutManager);			
			adapter = new PhotoAdapter(this);			
			if(layoutType == 1) {
				recycler.addItemDecoration(new SpacingItemDecoration(this));    	
			}
			recycler.setAdapter(adapter);   
		}
		AdLoader.showBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        // Clear up the wallpaper change receiver
        unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    setAsWallpaper(pendingItemId);

                }
                return;
            }

            default:
            	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
    /** Returns the asset path of the photo at the given position, or "" if it has none */
    private String getAssetPath(final int position) {
        // This array is indexed by the same position as the thumbnail array that drives the
        // adapter, so both must have the same length and order.
        final String [] photoFileNames = getResources().getStringArray(R.array.Gallery121516_photo_files);
        return !photoFileNames[position].isEmpty() ? "Gallery121516/gallery_728090_660614_121516/" + photoFileNames[position] : "";
    }

    /**
     * Copies an asset to the pictures directory and returns the URI of the copy.
     * @param     position       The asset to copy
     * @param     toWallpapers   Whether the copy is named as a wallpaper
     * @return                   The URI of the destination file, null if the
     *                           asset has no path
     */
    private Uri copyAssetToPictures(final int position, boolean toWallpapers) {
        String assetPath = getAssetPath(position);
        Uri destinationUri = null;
        File destinationFile = null;
        if (assetPath != "") {
            Uri sourceUri = Uri.parse(assetPath);
            if (sourceUri != null) {

                // Get the file name and extension
                String srcFilename = sourceUri.getLastPathSegment();
                // The asset name must contain a "."; the extension keeps the dot, e.g. ".jpg".
                String srcFileExtension = srcFilename.substring(srcFilename.lastIndexOf("."));

                // Build the destination file name
                String destFileBaseName;
                String destFilePostfix;
                if (toWallpapers)   {
                     if (!(srcFilename == null || "".equals(srcFilename))) {
                         // Wallpaper copies are always based on "wallpaper" plus the source
                         // extension, e.g. "wallpaper.jpg", numbered by uniqueFileUri if taken.
                         destFileBaseName = "wallpaper";
                         if (!(srcFilename == null || "".equals(srcFilename))) {
                             destFilePostfix = srcFilename.substring(srcFilename.lastIndexOf("."));
                         } else {
                             destFilePostfix = ".jpg";
                         }
                     } else {
                         destFileBaseName = "wallpaper";
                         destFilePostfix = ".jpg";
                     }
                } else {
                     if (!(srcFilename == null || "".equals(srcFilename))) {
                         destFileBaseName = srcFilename;
                         if (!(srcFilename == null || "".equals(srcFilename))) {
                             destFilePostfix = srcFilename.substring(srcFilename.lastIndexOf("."));
                         } else {
                             destFilePostfix = ".jpg";
                         }
                     } else {
                         destFileBaseName = "image";
                         destFilePostfix = ".jpg";
                     }
                }

                // Open the destination file- put it in a subdirectory within the pictures
                // directory and ensure the directory exists
                File destinationDirectory;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destinationDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),File.separator + "Mobile Legends Wallpaper"
                    );
                } else {
                    destinationDirectory = new File(Environment.getExternalStorageDirectory() + File.separator +
                            "Pictures" + File.separator +
                            "Mobile Legends Wallpaper"
                    );
                }
                if (!destinationDirectory.exists()) {
                    destinationDirectory.mkdirs();
                }
                String destinationDirectoryUri = destinationDirectory.getAbsolutePath();

                // Ensure we don't overwrite an existing file.
                if (destinationDirectoryUri != null) {
                    destinationDirectoryUri = uniqueFileUri(destinationDirectoryUri, destFileBaseName, destFilePostfix);
                }
                if (destinationDirectoryUri != null) {
                    destinationUri = Uri.parse(destinationDirectoryUri);
                    if (destinationUri != null) {
                        destinationFile = new File(destinationUri.getPath());
                    }
                }

                // Copy the data from the asset to the destination file
                try {
                    if (destinationFile != null) {
                        copyStream(getResources().getAssets().openFd(assetPath), destinationFile);
                        // Trigger a media scan.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A partial copy is removed, so setAsWallpaper finds no file and offers no
                    // chooser.
                    destinationFile.delete();
                }
            }
        }
        // Null only when the asset has no path; when the copy throws, the URI of the removed copy
        // is still returned.
        return destinationUri;
    }

    /**
     * Writes data from an asset file descriptor to a file.
     * @param   fileDescriptor     Source of the data to write
     * @param   file               The destination file
     * @throws  IOException        Exception that the file cannot be written
     */
    private static void copyStream(final AssetFileDescriptor fileDescriptor,
                                   final File file) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            final int IO_BUFFER_SIZE = 8192;
            byte[] buffer = new byte[IO_BUFFER_SIZE];
            in = new BufferedInputStream(fileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            // read returns -1 at end of stream; only the bytes actually read are written.
            for (int copied = in.read(buffer); copied != -1; copied = in.read(buffer)) {
                out.write(buffer, 0, copied);
            }
        } catch (final IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }
    
	private void setAsWallpaper(final int position) {
		Uri copyUri = null;
		
        // If wallpapers are supported, select the behaviour dependant on the OS version
        if (wallpaperSupported) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.useChooser()) {
                // On later OS versions the ACTION_ATTACH_DATA intent can be used to save the
                // image to the pictures directory and launch the settings app to allow the
                // user to set the desired cropping
                if (wallpaperSupported) {
                    // Make a copy of the asset in the pictures directory
                    String assetPath = getAssetPath(position);
                    if (assetPath != "") {
                        // wallpaperSupported is true here, so the copy is named as a wallpaper.
                        Uri fileUri = copyAssetToPictures(position, wallpaperSupported);

                        // Locate the copy's MediaStore.Images.Media entry in the database
                        Cursor findEntryCursor = null;
                        File f = new File(fileUri.getPath());
                        String absPath = f.getAbsolutePath();
                        findEntryCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.Media._ID},
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[]{absPath},
                                null);
                        // The media scan broadcast is asynchronous, so the copy may not have a
                        // MediaStore row yet; in that case one is inserted for its path.
                        if (findEntryCursor != null && findEntryCursor.moveToFirst()) {
                            // If the file exists in the media provider, use it
                            int imageId = findEntryCursor.getInt(findEntryCursor.getColumnIndex(MediaStore.Images.Media._ID));
                            // The row id is appended to the images content URI to form the item
                            // URI passed to the chooser.
                            copyUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
                        } else if (f.exists()) {
                            // If not yet in the media provider, add it
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, absPath);
                            copyUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (findEntryCursor != null) {
                            findEntryCursor.close();
                        }
                        if (copyUri != null) {
                            // The MIME type is needed to ensure that the correct chooser list
                            // is displayed for setting the image as wallpaper
                            Intent cropAndSetWallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            cropAndSetWallpaperIntent.setDataAndType(copyUri, "image/*");
                            cropAndSetWallpaperIntent.putExtra("mimeType", "image/*");
                            Intent chooser = Intent.createChooser(cropAndSetWallpaperIntent, getString(R.string.set_as_chooser_title));
                            // Needed because the chooser may start outside this activity's task.
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooser);
                            } catch (ActivityNotFoundException anf) {
                                // Fallback when no app handles ACTION_ATTACH_DATA: the asset is
                                // written directly as the wallpaper, with no cropping.
                                if (WallpaperCompat.hasFallback()) {
                                    WallpaperCompat.showFallback(this);
                                } else {
                                    try {
                                        if (assetPath != "") {
                                            try {
                                                // Set before setStream so the
                                                // ACTION_WALLPAPER_CHANGED broadcast it triggers
                                                // finds the flag and shows the success toast.
                                                wallpaperPending = true;
                                                try (InputStream assetStream = getResources().getAssets().open(assetPath)) {
                                                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                                    wallpaperManager.setStream(assetStream);
                                                }
                                            } catch (final IOException e) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (final NullPointerException e) {
                                    }

                                }
                            }
                        }
                    }
                }
            } else {
                // On earlier versions the wallpaper is set from an InputStream,
                // but the user has no control over the cropping
                String assetPath = getAssetPath(position);
                if (assetPath != "") {
                    try {
                        // Set before setStream so the ACTION_WALLPAPER_CHANGED broadcast it
                        // triggers finds the flag and shows the success toast.
                        wallpaperPending = true;
                        try (InputStream assetStream = getResources().getAssets().open(assetPath)) {
                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                            wallpaperManager.setStream(assetStream);
                        }
                    } catch (final IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Builds a unique file URI from the specified components. If a file with the
     * constructed name already exists a number is added to the to the basename.
     * The tested names are incremented until an unused name is found.
     * @param   destinationDirectoryUri   The directory where the file goes
     * @param   baseFileName              Start of the name
     * @param   postfixName               End of the name
     * @return                            A unique file name
     */
    private static String uniqueFileUri(final String destinationDirectoryUri,
                                        final String baseFileName,
                                        final String postfixName) {
        String baseName = baseFileName;
        String filename = baseName + postfixName;
        int index = 0;
        File file = new File(destinationDirectoryUri, filename);
        // The index is appended with no separator: if "wallpaper.jpg" exists, "wallpaper1.jpg",
        // then "wallpaper2.jpg" and so on are tried.
        while (file.exists()) {
            index++;
            filename = baseName + index + postfixName;
            file = new File(destinationDirectoryUri, filename);
        }
        return "file://" + destinationDirectoryUri + File.separator + filename;
    }
	/*
	 * Recycle view holder & adapter class below
	 */
	public final class PhotoAdapter 
	extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
		private ImageLoader imageLoader = null;
		private final LayoutInflater inflater;
		private Context context;

		int photoIndexResId = R.array.Gallery121516_photo_index_files;
		// Holds an array of of the photo thumbnail filenames
		Resources resources = getResources();
		String[] photoFileNames = resources.getStringArray(photoIndexResId);
		public PhotoAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance(context);
		}

		@Override
		public final int getItemCount() {
			// The item count comes from the thumbnail array; full-size paths come from a parallel
			// array read by position.
			return photoFileNames.length;
		}

		@Override
		public final void onBindViewHolder(PhotoViewHolder holder, int position) {
			PhotoViewHolder entry = holder;
			if (entry != null) {
				if (entry.thumbnail != null) {
					String imageName = "Gallery121516/gallery_728090_660614_121516/"
							+ photoFileNames[position];
					ImageViewTarget target = new ImageViewTarget(entry.thumbnail, imageName);
					// The tag records which image this view is waiting for; it is cleared when the
					// loader returns the drawable immediately.
					entry.thumbnail.setTag(imageName);
					BitmapDrawable image = imageLoader.loadImage(imageName, target);
					if (image != null) {
						entry.thumbnail.setImageDrawable(image);
						entry.thumbnail.setTag(null);
					}
				}
			}
		}

		@Override
		public final PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			View itemView = LayoutInflater.
					from(parent.getContext()).
					inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(itemView);
		}

		/** A view holder containing a thumbnail */
		public final class PhotoViewHolder 
		extends RecyclerView.ViewHolder
		implements View.OnClickListener, View.OnCreateContextMenuListener  {
			ImageView thumbnail = null;
			public PhotoViewHolder(View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);
				// The context menu is only attached when at least one of its actions is available.
				if(wallpaperSupported || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Square thumbnails sized from thumbSize, which onCreate sets before the
					// adapter is attached.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
				}
			}

			@Override
			public final void onClick(View v) {
				int position = getAdapterPosition();
				try {
					String className = "com.mivorio.dev660614.app728090.Gallery121516_Content";
					Class<?> myTargetActivity = Class.forName(className);
					Intent intent = new Intent(Gallery121516.this, myTargetActivity);

					// Reuses an existing content activity on the back stack instead of stacking
					// another one.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("index_position", position);
					ActivityNavigator.start(Gallery121516.this, intent);
				} catch (ClassNotFoundException e) {
				}
			}

			@Override
			public final void onCreateContextMenu(
					ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int pos = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title); 
				if (wallpaperSupported) {
					// Group 1 is the wallpaper action and group 3 is share; onContextItemSelected
					// switches on these ids.
					menu.add(1, pos, 0, 
							R.string.photo_context_menu_wallpaper);   // groupId, itemId, order, title
				}
				if (shareEnabled) {
					menu.add(3, pos, 0, 
							R.string.photo_context_menu_share);   // groupId, itemId, order, title
				};
			}	        
		}
	}

	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only changes started by this activity produce a toast; other wallpaper changes are
			// ignored.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			    wallpaperPending = false;
			}
		}
	}
}
