// Stand-in for the support library's RecyclerView: a vertical scrolling list whose rows are created
// and bound from its adapter (bu) and follow each change notice of that adapter.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    /** Scrolls the list; null until the activity sets one. */
    public LinearLayoutManager e_3;
    final LinearLayout rows;
    final ArrayList<cq> holders = new ArrayList<>();
    bu adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /** Sets the adapter and shows its rows. */
    public final void a(bu adapter) {
        this.adapter = adapter;
        adapter.a(new bw() {
            @Override
            public void a() {
                remove(0, holders.size());
                insert(0, RecyclerView.this.adapter.a());
            }

            @Override
            public void a(int positionStart, int itemCount) {
                for (int i = positionStart; i < positionStart + itemCount; i++) {
                    RecyclerView.this.adapter.a(holders.get(i), i);
                }
            }

            @Override
            public void b(int positionStart, int itemCount) {
                insert(positionStart, itemCount);
            }

            @Override
            public void c(int positionStart, int itemCount) {
                remove(positionStart, itemCount);
            }
        });
        insert(0, adapter.a());
    }

    /** The holder of the row shown at position, or null. */
    public final cq a(int position, boolean unused) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    final void insert(int positionStart, int itemCount) {
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            cq holder = adapter.a(rows, adapter.a(i));
            holders.add(i, holder);
            rows.addView(holder.a_3, i);
            renumber();
            adapter.a(holder, i);
        }
    }

    final void remove(int positionStart, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            holders.remove(positionStart);
            rows.removeViewAt(positionStart);
        }
        renumber();
    }

    private void renumber() {
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).b = i;
        }
    }
}
