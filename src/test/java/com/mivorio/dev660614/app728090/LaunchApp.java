/*
 * Launches the app the way the home screen would: it asks the package manager for this package's
 * MAIN/LAUNCHER activity, builds that class with Robolectric, lets queued main-thread work run,
 * then prints the title and a tree of the visible views. start does the launch and hands the
 * window's decor view to print, which walks the hierarchy depth first and indents each level by
 * two more spaces.
 */
package com.mivorio.dev660614.app728090;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does, from the manifest's MAIN/LAUNCHER activity, and prints what its
 * screen shows. Run by name: mvn test -Dtest=LaunchApp (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        // setPackage limits the lookup to the app's own package, so only its own launcher entry
        // can match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If the manifest declares no matching activity, info is null and the next line throws a
        // NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> activityClass =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible, and passing the
        // launcher intent makes getIntent return it.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        // Up to 200 rounds of 10 ms give work on other threads about two seconds to post its
        // results, and each round runs whatever the main looper has queued.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        System.out.println("Started " + info.activityInfo.name);
        System.out.println("Title: " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView) {
            Drawable image = ((ImageView) view).getDrawable();
            // A drawable with no intrinsic size, such as a plain colour, reports -1, which prints
            // as "image -1x-1".
            line.append(image == null ? " (no image)"
                    : " image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
