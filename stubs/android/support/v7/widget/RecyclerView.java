// Stand-in for the support library's RecyclerView: a vertical scrolling list whose rows are created
// and bound from its Adapter and follow each change notice of that adapter.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    /** Scrolls the list; null until the activity sets one. */
    LayoutManager layout;
    final LinearLayout rows;
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public final void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
    }

    /** Sets the adapter and shows its rows. */
    public final void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A second call keeps the old rows and the old adapter's observer, and a null adapter
        // throws; the real RecyclerView detaches from the old adapter, drops its views and accepts
        // null.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Notices are applied at once, inside the notify call; the real RecyclerView
                // defers them to its next layout pass.
                remove(0, holders.size());
                insert(0, RecyclerView.this.adapter.getItemCount());
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                for (int i = positionStart; i < positionStart + itemCount; i++) {
                    RecyclerView.this.adapter.onBindViewHolder(holders.get(i), i);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                insert(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                remove(positionStart, itemCount);
            }
        });
        insert(0, adapter.getItemCount());
    }

    /** The holder of the row shown at position, or null. */
    public final ViewHolder findViewHolderForLayoutPosition(int position) {
        // Any position in range gives its holder here, since every row exists; the real class
        // gives null for rows not laid out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public final void smoothScrollToPosition(int position) {
        if (layout == null) {
            Log.e("RecyclerView",
                    "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
            return;
        }
        layout.smoothScrollToPosition(this, position);
    }

    final void insert(int positionStart, int itemCount) {
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            // Each item gets its own holder, created and bound at once; the real RecyclerView
            // creates holders only for the visible rows and rebinds them as it scrolls.
            ViewHolder holder = adapter.onCreateViewHolder(rows, adapter.getItemViewType(i));
            holders.add(i, holder);
            rows.addView(holder.itemView, i);
            renumber();
            adapter.onBindViewHolder(holder, i);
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
            holders.get(i).position = i;
        }
    }

    /** Places the rows; it scrolls the list to a row. */
    public abstract static class LayoutManager {
        abstract void smoothScrollToPosition(RecyclerView recyclerView, int position);
    }

    /** Counts, types, creates and binds rows, and sends change notices to its observers. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : observers) {
                observer.onChanged();
            }
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : observers) {
                observer.onItemRangeChanged(positionStart, itemCount);
            }
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : observers) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : observers) {
                observer.onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    /** Told of an adapter's changes. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    /** A row's view and its position. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The row's adapter position, or -1 while it is not shown. */
        public final int getAdapterPosition() {
            return position;
        }
    }
}
