/*
 * Decodes an image from a URI string off the main thread and adds it to EditActivity's signing
 * view as a new image entity. The activity's busy start and end calls bracket the work. A failed
 * load shows a toast instead.
 */
package ru.sellanix.evosign;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.IOException;

import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.ImageEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.SignsManager;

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
        if (bitmap == null) {
            Toast.makeText(activity, R.string.error_loading_image, Toast.LENGTH_SHORT).show();
        } else {
            SignsManager signsManager = activity.zoomSignsView.signsManager;
            // The entity gets the view's density and the manager, and invalidate then redraws the
            // view with the new entity.
            signsManager.addEntity(new ImageEntity(signsManager.viewRef.get().getDensity(), signsManager, bitmap));
            activity.zoomSignsView.invalidate();
        }
        // Pairs with onBusyStart and runs on both paths.
        activity.onBusyEnd();
    }

    @Override
    protected final void onPreExecute() {
        activity.onBusyStart();
    }

    private Bitmap decodeImage(String... params) {
        Bitmap bitmap;

        try {
            Uri uri = Uri.parse(params[0]);
            // get() loads synchronously, which is why this runs in doInBackground. resize with
            // centerInside scales to fit within 1024 by 1024 and keeps the aspect ratio, so a 4000
            // by 3000 photo becomes 1024 by 768.
            bitmap = Picasso.with(activity)
                    .load(uri)
                    .resize(1024, 1024)
                    .centerInside()
                    .get();
        } catch (IOException | RuntimeException ignored) {
            // Any IO or runtime failure becomes null, which onPostExecute turns into the error
            // toast.
            return null;
        }
        return bitmap;
    }
}
