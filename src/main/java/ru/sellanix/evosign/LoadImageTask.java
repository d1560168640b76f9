package ru.sellanix.evosign;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.a.a.ah;
import com.a.a.au;
import com.a.a.aw;
import com.a.a.bh;
import com.a.a.d;
import com.a.a.z;

import java.io.IOException;

import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.ImageEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.SignsManager;

/**
 * Loads the image at the URI string in params[0] and adds it to the edit view as a new image
 * entity.
 */
final class LoadImageTask extends AsyncTask {
    final EditActivity activity;

    LoadImageTask(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return decodeImage((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // Null covers every failure below, so each one ends in the same toast.
        if (bitmap == null) {
            Toast.makeText(activity, R.string.error_loading_image, Toast.LENGTH_SHORT).show();
        } else {
            SignsManager signsManager = activity.zoomSignsView.signsManager;
            signsManager.addEntity(new ImageEntity(signsManager.viewRef.get().getDensity(), signsManager, bitmap));
            activity.zoomSignsView.invalidate();
        }
        // Pairs with onZoomStart and runs on both paths.
        activity.onZoomEnd();
    }

    @Override
    protected final void onPreExecute() {
        activity.onZoomStart();
    }

    private Bitmap decodeImage(String... params) {
        Bitmap bitmap;

        try {
            Uri uri = Uri.parse(params[0]);
            aw requestCreator = ah.a(activity)
                    .a(uri)
                    .a(1024, 1024)
                    .a();

            long started = System.nanoTime();
            bh.a();
            // This IllegalStateException is a RuntimeException, so the catch below turns it into a
            // null result.
            if (requestCreator.d) {
                throw new IllegalStateException("Fit cannot be used with get.");
            }
            // When b.a() is false nothing is loaded and the result is null, as on failure.
            if (!requestCreator.b.a()) {
                return null;
            }

            final au data = requestCreator.a(started);
            StringBuilder builder = new StringBuilder();
            final String key = bh.a(data, builder);
            final z action = new z(requestCreator.a, data,
                    requestCreator.c,
                    key,
                    requestCreator.g);
            final d call = d.a(requestCreator.a, requestCreator.a.f, requestCreator.a.g, requestCreator.a.h, action);
            bitmap = call.a();
        } catch (IOException | RuntimeException ignored) {
            return null;
        }
        return bitmap;
    }
}
