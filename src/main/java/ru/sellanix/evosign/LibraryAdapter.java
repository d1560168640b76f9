/*
 * Adapter over a LibraryModel whose rows show library items and whose selection lives in each
 * item's selected flag. Positions are indices into the model, and each change notifies observers
 * with a per-item range. When AdLibraryAdapter wraps this adapter, AdObserver shifts those
 * notifications past the top banner. createHolder and bindHolder are public so the wrapping
 * adapter can reuse them for its library rows.
 */
package ru.sellanix.evosign;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

public final class LibraryAdapter extends RecyclerView.Adapter<LibraryItemHolder> implements LibraryItems {
     /**
      * Passed to every holder created, so item views can report selection gestures.
      */
     SelectionListener listener;

    private LibraryModel library;

    public LibraryAdapter(LibraryModel library, SelectionListener listener) {
        this.library = library;
        this.listener = listener;
    }

    @Override
    public final int getSelectedCount() {
        // Counts by scanning every item, so the cost grows with the library size.
        int result = 0;
        for (LibraryItem item : library.items) {
            if (item.selected) {
                result += 1;
            }
        }
        return result;
    }

    /**
     * Notifies the observers only if something was selected, so clearing an empty selection triggers no
     * rebind.
     */
    @Override
    public final void clearSelection() {
        int selectedCount = getSelectedCount();
        if (selectedCount > 0) {
            for (LibraryItem item : library.items) {
                item.selected = false;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final LibraryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    public final LibraryItemHolder createHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.rw_item_library, parent, false);
        // The returned StampViewHolder is a LibraryItemHolder subtype.
        return new StampViewHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(LibraryItemHolder holder, int position) {
        bindHolder(holder, position);
    }

    public final void bindHolder(LibraryItemHolder holder, int position) {
        // position must be a model index; the ad wrapper subtracts one before calling.
        LibraryItem item = library.get(position);
        holder.bind(item);
    }

    @Override
    public final int getItemCount() {
        // A null library behaves as an empty list.
        return library != null ? library.size() : 0;
    }

    @Override
    public final void toggleSelection(int position) {
        LibraryItem item = library.get(position);
        item.selected = !item.selected;
        // Only the toggled row rebinds.
        notifyItemRangeChanged(position, 1);
    }

    @Override
    public final int addUri(Uri uri) {
        LibraryItem newItem = new LibraryItem(uri.toString());
        // The index where the model placed the item is used both for the insert notification and
        // as the return value.
        int position = this.library.add(newItem);
        notifyItemRangeInserted(position, 1);
        return position;
    }

    @Override
    public final void deleteSelected() {
        // Walking from the end keeps unvisited indices valid. With items 1 and 2 selected, a
        // forward walk would remove 1, shift item 2 into index 1 and move on to index 2, skipping
        // it.
        for (int i = library.size() - 1; i >= 0; i--) {
            LibraryItem item = library.get(i);
            if (item.selected) {
                Uri uri = Uri.parse(item.getUri());
                String scheme = uri.getScheme();
                // Only file URIs have a backing file removed; other schemes only lose their
                // library entry.
                if (scheme.equals("file")) {
                    File file = new File(uri.getPath());
                    file.delete();
                }
                library.remove(i);
                // Each removal is notified at the index it had at that moment, which matches the
                // list state the observers last saw.
                notifyItemRangeRemoved(i, 1);
            }
        }
    }
}
