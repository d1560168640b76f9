/*
 * Carries the outcome of a CopyUriTask copy: the copied file's URI on success or an error message
 * on failure, with the other left null.
 */
package ru.sellanix.evosign;

import android.net.Uri;

final class LoadResult {
    final LibraryActivity activity;
    Uri uri = null;
    String errorMessage = null;

    public LoadResult(LibraryActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    public LoadResult(LibraryActivity activity, String errorMessage) {
        this.activity = activity;
        this.errorMessage = errorMessage;
    }
}
