/*
 * Copies the content behind a picked URI into a new file in the app's external files directory and
 * adds that file to the library. onPreExecute shows the activity's progress indicator on the main
 * thread. doInBackground does the copy off the main thread. onPostExecute either shows the error
 * in a toast or adds the new file URI to the adapter and scrolls to it, and it hides the progress
 * on both paths. The result travels as a LoadResult that carries either a file URI or an error
 * message.
 */
package ru.sellanix.evosign;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

final class CopyUriTask extends AsyncTask {
    final LibraryActivity activity;

    CopyUriTask(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Only the first URI passed to execute is copied.
        return copyToFile((Uri[]) params);
    }

    @Override
    protected final void onPostExecute(Object o) {
        LoadResult result = (LoadResult) o;
        // One LoadResult constructor sets the uri and the other sets errorMessage, so a message
        // marks a failed copy.
        boolean isError = result.errorMessage != null;
        if (isError) {
            String error = activity.getResources().getString(R.string.error_loading_image) + ":"
                + '\n' + result.errorMessage;
            Toast.makeText(this.activity, error, Toast.LENGTH_LONG)
                .show();
        } else {
            final LibraryItems adapter = (LibraryItems) activity.adapter;
            // addUri returns a position in the adapter's own coordinates, already past the top
            // banner when the adapter wraps ads, so it can be scrolled to directly.
            int position = adapter.addUri(result.uri);
            // smooth scroll to the added item
            activity.recyclerView.smoothScrollToPosition(position);
        }
        activity.hideProgress();
    }

    @Override
    protected final void onPreExecute() {
        activity.showProgress();
    }

    private LoadResult copyToFile(Uri... uris) {
        Uri uri = uris[0];
        byte[] buffer = new byte[1024];
        // A random UUID name keeps each copy from overwriting an earlier one.
        File file = new File(activity.getExternalFilesDir(null), UUID.randomUUID()
            .toString());
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new BufferedInputStream(activity.getContentResolver()
                .openInputStream(uri));
            os = new BufferedOutputStream(new FileOutputStream(file));
            // read returns -1 at end of stream, and with a non-empty buffer it never returns 0, so
            // the loop ends only there.
            for (int i; (i = is.read(buffer)) > 0; ) {
                os.write(buffer, 0, i);
            }
            // Closing here flushes the buffered output to the file before its URI is returned; a
            // failed flush is a failed copy.
            try {
                os.close();
                is.close();
            } catch (IOException e) {
                throw e;
            }
            Uri newUri = Uri.fromFile(file);
            Log.d("FILE", newUri.toString());
            return new LoadResult(activity, newUri);
        } catch (IOException ex) {
            ex.printStackTrace();
            // The exception message becomes the text shown after the error prefix in
            // onPostExecute.
            return new LoadResult(activity, ex.getMessage());
        } finally {
            // Closing a stream that is already closed has no effect, so this matters only when the
            // copy threw partway.
            try {
                if (os != null)
                    os.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                // Nothing
            }
        }
    }
}
