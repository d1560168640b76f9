/*
 * Renders the signed image from EditActivity's view, saves it as a JPEG file, and on success opens
 * ShareActivity with the activity's share intent. doInBackground renders and writes off the main
 * thread and records any failure in saveSucceeded, which onPostExecute reads back on the main
 * thread. The activity's busy start and end calls bracket the whole task.
 */
package ru.sellanix.evosign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import ru.sellanix.evosign.ui.ImageFiles;

final class SaveImageTask extends AsyncTask {
    final EditActivity activity;
    /**
     * Starts true and is set false only when an IOException occurs; AsyncTask makes the background
     * write visible to onPostExecute.
     */
    boolean saveSucceeded = true;

    SaveImageTask(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return saveImage();
    }

    @Override
    protected final void onPostExecute(Object o) {
        if (saveSucceeded) {
            Intent shareIntent = new Intent(activity, ShareActivity.class);
            // The activity's share intent travels to ShareActivity as the "SHARE_INTENT" extra.
            shareIntent.putExtra("SHARE_INTENT", activity.getShareIntent());
            activity.startActivity(shareIntent);
        } else {
            Toast.makeText(activity, R.string.error_saving_file, Toast.LENGTH_LONG).show();
        }
        // Pairs with onBusyStart in onPreExecute and runs whether or not the save worked.
        activity.onBusyEnd();
    }

    private Void saveImage() {
        try {
            Bitmap resultBitmap = null;
            // renderBitmap is tried with scale 1, then 2, 4, 8 and so on, until a call completes
            // without running out of memory.
            int scale = 1;
            boolean retry;
            // on running out of memory, retry with a doubled scale factor
            do {
                retry = false;
                try {
                    resultBitmap = activity.zoomSignsView.renderBitmap(scale);
                } catch (OutOfMemoryError ex) {
                    scale *= 2;
                    retry = true;
                }
            } while (retry);

            File file = ImageFiles.signedFile(activity);
            OutputStream outputStream = null;

            // The finally block closes the stream even when compress throws, and a failed close is
            // an IOException handled below.
            try {
                outputStream = new FileOutputStream(file);
                // JPEG quality 60 on a 0 to 100 scale.
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }

        } catch (IOException e) {
            Log.e("Saving ", "error", e);
            EvoSignApplication application = (EvoSignApplication) activity.getApplication();
            Tracker tracker = application.tracker;
            // The failure is reported to the analytics tracker as a non-fatal exception, described
            // with the current thread's name.
            tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(new StandardExceptionParser(activity, null).getDescription(Thread.currentThread().getName(), e))
                .setFatal(false)
                .build());
            saveSucceeded = false;
        }
        // The task result itself is unused; onPostExecute reads saveSucceeded instead.
        return null;
    }

    @Override
    protected final void onPreExecute() {
        activity.onBusyStart();
    }
}
