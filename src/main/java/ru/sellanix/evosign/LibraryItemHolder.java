/*
 * Base view holder for library rows whose bind does nothing; subclasses fill a row from its item.
 */
package ru.sellanix.evosign;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LibraryItemHolder extends RecyclerView.ViewHolder {

    public LibraryItemHolder(View itemView) {
        super(itemView);
    }

    void bind(LibraryItem item) {

    }
}
