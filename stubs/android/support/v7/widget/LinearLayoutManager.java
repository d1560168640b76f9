// Stand-in for the support library's LinearLayoutManager: scrolls a RecyclerView to a row.
package android.support.v7.widget;

import android.view.View;

public class LinearLayoutManager {
    public void a(RecyclerView recyclerView, int position) {
        View row = recyclerView.rows.getChildAt(position);
        if (row != null) {
            recyclerView.smoothScrollTo(0, row.getTop());
        }
    }
}
