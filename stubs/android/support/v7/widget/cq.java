// Stand-in for the support library's RecyclerView.ViewHolder: a row's view and its position.
package android.support.v7.widget;

import android.view.View;

public class cq {
    public final View a_3;
    int b = -1;

    public cq(View itemView) {
        a_3 = itemView;
    }

    /** The row's adapter position, or -1 while it is not shown. */
    public final int c() {
        return b;
    }
}
