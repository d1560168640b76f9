// Stand-in for the support library's ActionMode.Callback: a(mode, menu) create, b(mode, menu)
// prepare, a(mode, item) item clicked, a(mode) destroy.
package android.support.v7.d;

import android.view.Menu;
import android.view.MenuItem;

public interface b {
    boolean a(a mode, Menu menu);

    boolean b(a mode, Menu menu);

    boolean a(a mode, MenuItem item);

    void a(a mode);
}
