// Stand-in for the support library's LinearLayoutManager: scrolls a RecyclerView to a row.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    @Override
    void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        View row = recyclerView.rows.getChildAt(position);
        if (row != null) {
            recyclerView.smoothScrollTo(0, row.getTop());
        }
    }
}
