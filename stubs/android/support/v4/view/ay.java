// Stand-in for the support library's MenuItemCompat.OnActionExpandListener: a on expand, b on
// collapse, set on a menu item as the platform's listener.
package android.support.v4.view;

import android.view.MenuItem;

public interface ay extends MenuItem.OnActionExpandListener {
    boolean a(MenuItem item);

    boolean b(MenuItem item);

    @Override
    default boolean onMenuItemActionExpand(MenuItem item) {
        return a(item);
    }

    @Override
    default boolean onMenuItemActionCollapse(MenuItem item) {
        return b(item);
    }
}
