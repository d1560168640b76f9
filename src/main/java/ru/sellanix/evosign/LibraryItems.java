/*
 * Selection and insertion operations shared by the plain and ad-wrapping library adapters.
 */
package ru.sellanix.evosign;

import android.net.Uri;

interface LibraryItems {
    int getSelectedCount();
    void clearSelection();
    void toggleSelection(int position);
    int addUri(Uri uri);
    void deleteSelected();
}
