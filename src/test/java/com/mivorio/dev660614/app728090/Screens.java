/*
 * Test helpers that drive the app's screens as the system would. launchGrid starts the grid from a
 * launcher intent, and openFromGrid clicks a cell and builds the pager from the intent that click
 * recorded. idleUntil pumps the main looper while background decoding finishes, and
 * selectContextItem builds a view's context menu and delivers one item as the window would.
 */
package com.mivorio.dev660614.app728090;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: drives the app's screens as Android would. */
final class Screens {

    /**
     * setup runs the grid through its lifecycle, so the recycler is laid out before a cell is
     * clicked.
     */
    static ActivityController<Gallery121516> launchGrid() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(Gallery121516.class, launcher).setup();
    }

    /** Opens the pager the way a tap on the grid's cell at the position does. */
    static ActivityController<Gallery121516_Content> openFromGrid(int position) {
        Gallery121516 grid = launchGrid().get();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and the
        // click then throws a NullPointerException.
        grid.recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Under Robolectric the click only records the intent, so the pager is built from it here.
        Intent started = shadowOf(grid).getNextStartedActivity();
        return Robolectric.buildActivity(Gallery121516_Content.class, started).setup();
    }

    /** Runs the main looper until the condition holds, while the image loader decodes. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, and the loop stops as soon as the
        // condition holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Long-presses the view and picks the context menu item of the group, as the window does. */
    static boolean selectContextItem(Activity activity, View view, int groupId) {
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        // createContextMenu fills the menu through the view's context menu listener.
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getGroupId() == groupId) {
                // Only the first item in the group is picked, and FEATURE_CONTEXT_MENU makes the
                // activity route it to onContextItemSelected.
                return activity.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, item);
            }
        }
        throw new AssertionError("no context menu item in group " + groupId);
    }
}
