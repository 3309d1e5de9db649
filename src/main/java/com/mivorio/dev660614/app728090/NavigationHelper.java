/*
 * Handles the Up and About menu items, and finds an activity's position in a string-array resource
 * of class names.
 */
package com.mivorio.dev660614.app728090;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {

	static boolean onMenuItemSelected(AppCompatActivity context, MenuItem item){
		boolean handled = false;

		int itemId = item.getItemId();
		switch(itemId) {
			case android.R.id.home:
				// A click on the home (Up) item is handled only if the navigator reports it
				// handled.
				handled = ActivityNavigator.navigateUp(context);
				break;

			case R.id.about:
				handled = ActivityNavigator.showAbout(context);
				break;
		}

		// Any item other than these two returns false.
		return handled;
	}

	/**
	 * Matches the context's runtime class against the package name plus "." plus each array entry.
	 * For example, entry "Main" in package "a.b" matches class "a.b.Main". The first match wins,
	 * and -1 means no match.
	 */
	static int getActivityIndex(Context context) {
		String[] activityClassNames = context.getResources().getStringArray(R.array.activity_000_classes);
		String activityClassName = context.getClass().getName();
		String appPackage = context.getPackageName()+".";

		int foundIndex = -1;
		for (int i=0,j=activityClassNames.length;i<j;i++)
		{
			String fullClassName = appPackage + activityClassNames[i];
			if (activityClassName.equals(fullClassName))
			{
				foundIndex = i;
				break;
			}
		}

		return foundIndex;
	}
}
