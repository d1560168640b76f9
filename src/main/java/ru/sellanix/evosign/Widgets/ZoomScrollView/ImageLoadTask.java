/*
 * Loads the image at the view's imageUri off the UI thread and reports any failure as the task's
 * result instead of throwing it. The background step first reads only the pixel size, builds the
 * view's bounds with the metadata rotation, then decodes a downsampled bitmap and fits the
 * viewport. onPostExecute then either redraws and starts a region decode, or shows the error. The
 * busy listener brackets the whole run, from onPreExecute to onPostExecute.
 */
package ru.sellanix.evosign.Widgets.ZoomScrollView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import ru.sellanix.evosign.R;
import ru.sellanix.library.signview.RotatedBounds;

public final class ImageLoadTask extends AsyncTask<Void, Integer, Exception> {
    final ZoomImageView view;
    /**
     * Set together with rotation by onRestoreInstanceState before execute; when false, the
     * rotation read from the image metadata stays in effect.
     */
    boolean applyRotation = false;
    int rotation;

    public ImageLoadTask(ZoomImageView p_View) {
        super();
        this.view = p_View;
    }

    protected final void onPreExecute() {
        if (view.busyListener != null) {
            view.busyListener.onBusyStart();
        }
    }

    /**
     * On failure shows a toast and finishes the context, which must be an Activity. onBusyEnd
     * fires either way.
     */
    protected final void onPostExecute(Exception result) {
        if (result == null) {
            if (applyRotation) {
                view.signImage.setAngle(rotation);
                view.fitToView();
            }
            view.invalidate();
            view.loadRegion();
        } else {
            StringBuilder string = new StringBuilder(view.getContext().getResources().getString(R.string.error_loading_image));
            string.append(":\n").append(result.getMessage());
            Toast.makeText(view.getContext(), string.toString(), Toast.LENGTH_LONG).show();
            ((Activity)view.getContext()).finish();
        }
        if (view.busyListener != null) {
            view.busyListener.onBusyEnd();
        }
    }

    @Override
    protected final Exception doInBackground(Void... voids) {
        return this.loadImage();
    }

    private Exception loadImage() {
        Exception result = null;

        try {

            InputStream inputStream = view.getContext().getContentResolver().openInputStream(this.view.imageUri);
            try {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, only outWidth and outHeight are filled and no
                // pixels are kept, so this stream is closed and a second one is opened for the
                // real decode.
                BitmapFactory.decodeStream(inputStream, null, o);

                view.signImage = new RotatedBounds(o.outWidth, o.outHeight);
                // This is the metadata rotation; onPostExecute replaces it, and fits the view again,
                // when applyRotation is set.
                view.signImage.setAngle(ZoomImageView.getImageRotation(view.getContext(), view.imageUri));

            } finally {
                inputStream.close();
            }

            view.bitmap = getBitmap(view, view.imageUri);

            view.fitToView();

        } catch (IOException e) {
            return e;
        } catch (RuntimeException e) {
            return e;
        }

        return result;
    }

    private static Bitmap getBitmap(ZoomImageView view, Uri uri) throws IOException {
        Bitmap result;

        InputStream inputStream = view.getContext().getContentResolver().openInputStream(uri);
        int inSampleSize = 1;

        // Doubles the sample size until both sides fit in 1024 pixels; for a 4000 by 3000 image,
        // 4000/2 is 2000 and 4000/4 is 1000, so inSampleSize ends at 4 and the bitmap is about
        // 1000 by 750.
        while (view.signImage.width / inSampleSize > 1024 || view.signImage.height / inSampleSize > 1024) {
            inSampleSize *= 2;
        }
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = inSampleSize;
        result = BitmapFactory.decodeStream(inputStream, null, o2);

        inputStream.close();
        return result;
    }
}
