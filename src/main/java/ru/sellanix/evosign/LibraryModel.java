/*
 * Reads a folder's files into LibraryItem rows ordered by last-modified time and serves them to
 * the adapter by index. add appends at the end and returns the new index; remove shifts later rows
 * down by one.
 */
package ru.sellanix.evosign;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The stamps: the image files of a folder, oldest first.
 */
public final class LibraryModel {
    final ArrayList<LibraryItem> items = new ArrayList<>();

    /**
     * The folder is null while external storage is not mounted; the library is empty then.
     */
    LibraryModel(File folder) {
        // listFiles also returns null when the path is not a readable folder; both cases leave
        // items empty.
        File[] files = folder != null ? folder.listFiles() : null;
        if (files != null) {
            // Every file is listed, image or not, and files with equal times keep their listFiles
            // order, since sorting objects is stable.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            for (File file : files) {
                // Stored as file: Uri strings, which StampViewHolder and LibraryActivity parse
                // back.
                items.add(new LibraryItem(Uri.fromFile(file).toString()));
            }
        }
    }

    final LibraryItem get(int index) {
        return items.get(index);
    }

    final int size() {
        return items.size();
    }

    /**
     * Appends the item and returns its index.
     */
    final int add(LibraryItem item) {
        items.add(item);
        return items.size() - 1;
    }

    final void remove(int index) {
        items.remove(index);
    }
}
