/*
 * Binds a library row to its stamp: the image loads through Picasso, the check mark follows the
 * item's selected flag, and taps and long presses go to the listener with the current adapter
 * position. Rebinding the row is what refreshes the mark after its selection toggles.
 */
package ru.sellanix.evosign;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * A library row: the stamp's picture, a mark when it is selected, and its taps for the listener.
 */
final class StampViewHolder extends LibraryItemHolder implements View.OnClickListener, View.OnLongClickListener {
    final SelectionListener listener;
    /**
     * The last bound item; onClick hands this one on, so it must be replaced on every bind.
     */
    LibraryItem item;

    StampViewHolder(View itemView, SelectionListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    final void bind(LibraryItem item) {
        this.item = item;
        ImageView image = itemView.findViewById(R.id.image);
        // Picasso loads off the main thread and scales the image to fit in 256 by 256, keeping its
        // aspect ratio; null means no callback.
        Picasso.with(itemView.getContext()).load(Uri.parse(item.getUri())).resize(256, 256).centerInside().into(image, null);
        // GONE removes the mark from layout entirely when the row is not selected.
        itemView.findViewById(R.id.check).setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(View v) {
        // getAdapterPosition is the position now, which can differ from the bound one after
        // changes, and is -1 while a change is pending.
        listener.onItemClicked(getAdapterPosition(), item);
    }

    @Override
    public final boolean onLongClick(View v) {
        return listener.onItemLongClicked(getAdapterPosition());
    }
}
