/*
 * Base screen. onCreate applies the theme before super, and each subclass then calls
 * setupActivity. setupActivity sets fullscreen, content, title, subtitle and the up arrow from the
 * hooks, in that order. The options menu is inflated here, and NavigationHelper sees each selected
 * item before the framework does.
 */
package com.mivorio.dev660614.app728090;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

/**
 * Base of the app's screens. Each screen gives its theme, layout, titles, ads and navigation
 * through the hooks below, and calls setupActivity() from onCreate before it looks up its views.
 */
public abstract class MivorioActivity extends AppCompatActivity {

	/**
	 * Decides whether a screen shows ads, from the ad network that it names ("none": no ads).
	 */
	public static class AdGate {
		public boolean shouldShow(MivorioActivity activity, String network) {
			// Ads show only when the network is not "none" and the screen is not fullscreen;
			// putting the constant first means a null network counts as showing.
			return !"none".equals(network) && !activity.isFullscreen();
		}
	}

	public abstract String[] getActivityClasses();

	protected abstract String getSectionName();

	protected abstract String getActivityTitle();

	protected abstract boolean isAdEnabled();

	protected abstract void setContentLayout();

	/**
	 * The theme that onCreate sets before the content. Public, as the framework's
	 * ContextThemeWrapper declares it.
	 */
	@Override
	public int getThemeResId() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	protected boolean isFullscreen() {
		return false;
	}

	protected boolean isNavigationEnabled() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate, while the window and its decor are still
		// being built.
		setTheme(getThemeResId());
		super.onCreate(savedInstanceState);
	}

	protected final void setupActivity() {
		// The flag is added before the content is set, so the first layout already sees it.
		if (isFullscreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentLayout();
		setTitle(getActivityTitle());
		ActionBar actionBar = getSupportActionBar();
		// A theme without an action bar gives null, and then the subtitle and up arrow are
		// skipped.
		if (actionBar != null) {
			actionBar.setSubtitle(getSectionName());
			actionBar.setDisplayHomeAsUpEnabled(isNavigationEnabled());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// NavigationHelper gets the first chance; the framework handles the item only when
		// NavigationHelper returns false.
		return NavigationHelper.onMenuItemSelected(this, item) || super.onOptionsItemSelected(item);
	}
}
