/*
 * Hides the other items of a menu while a collapsible action view is expanded and shows them again
 * when it collapses. The menu is captured at construction, so it must be the menu on screen.
 */
package ru.sellanix.evosign;

import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Expanding hides every menu item except action_size, collapsing shows them again; action_size is never touched.
 * Both return true.
 */
final class MenuVisibilityCallback implements MenuItemCompat.OnActionExpandListener {
    final EditActivity activity;
    Menu menu;

    public MenuVisibilityCallback(EditActivity activity, Menu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        setMenuItemsVisible(false);
        // Returning true lets the action view expand; false would keep it collapsed.
        return true;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        setMenuItemsVisible(true);
        return true;
    }

    private void setMenuItemsVisible(boolean visible) {
        // menu.size counts only top-level items, so items inside sub-menus keep their visibility.
        final int size = menu.size();

        for (int i = 0; i < size; i++) {
            final MenuItem menuItem = menu.getItem(i);
            final int menuItemId = menuItem.getItemId();
            if (menuItemId != R.id.action_size) {
                menuItem.setVisible(visible);
            }
        }
    }
}
