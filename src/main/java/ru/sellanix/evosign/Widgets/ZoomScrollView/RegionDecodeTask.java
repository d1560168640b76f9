/*
 * Decodes only the part of the image that the viewport shows, at a sample size chosen for the
 * screen width. onPreExecute runs on the UI thread: it turns the viewport, given in rotated image
 * pixels, into a rectangle of the stored unrotated image and picks the sample size. doInBackground
 * waits briefly, then decodes that rectangle with BitmapRegionDecoder. onPostExecute stores the
 * result as the view's tile and redraws. ZoomImageView.loadRegion cancels the previous task each
 * time it starts a new one.
 */
package ru.sellanix.evosign.Widgets.ZoomScrollView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.GraphicEntity;

final class RegionDecodeTask extends AsyncTask<Uri, Integer, RegionTile> {

    final ZoomImageView view;
    RectF regionRect;
    Rect outRect;
    int sampleSize = 1;

    RegionDecodeTask(ZoomImageView p_View) {
        super();
        this.view = p_View;
    }

    /**
     * Rounds the viewport outward to whole pixels and clamps it to the rotated image, so the
     * decoded rectangle never starts below zero or runs past the last pixel.
     */
    protected final void onPreExecute() {
        float _left = (float)Math.floor(view.viewPort.left), _top = (float)Math.floor(view.viewPort.top), _right = (float)Math.ceil(view.viewPort.right), _bottom = (float)Math.ceil(view.viewPort.bottom);

        if (_left < 0) {
            _left = 0f;
        }
        if (_top < 0) {
            _top = 0f;
        }
        if (_right > (view.signImage.rotatedWidth - 1)) {
            _right = (int)view.signImage.rotatedWidth - 1;
        }
        if (_bottom > (view.signImage.rotatedHeight - 1)) {
            _bottom = (int)view.signImage.rotatedHeight - 1;
        }

        float destination[] = new float[]{_left, _top, _right, _bottom};
        // Turning by 360 minus the image angle undoes the display rotation, mapping rotated
        // coordinates back to the stored image; angle 90 gives 270, and angle 0 gives 360, which
        // is folded to 0 because createRotatedMatrix accepts only 0, 90, 180 and 270.
        int rotation = 360 - view.signImage.angle;
        rotation = rotation == 360 ? 0 : rotation;
        Matrix matrix = ZoomImageView.createRotatedMatrix(view.signImage.rotatedWidth, view.signImage.rotatedHeight, view.signImage.width, view.signImage.height, rotation);
        matrix.mapPoints(destination);
        float _target_left = destination[0], _target_top = destination[1], _target_right = destination[2], _target_bottom = destination[3];
        // Rotation can swap the two corners, so min and max rebuild a rectangle whose left is
        // below its right and whose top is below its bottom.
        regionRect = new RectF(Math.min(_target_left, _target_right), Math.min(_target_top, _target_bottom), Math.max(_target_left, _target_right), Math.max(_target_top, _target_bottom));

        int regionWidth = (int)(_right - _left);
        int regionHeight = (int)(_bottom - _top);
        float destinationWidth = view.screenRect.width();

        // Doubles the sample size while the region is wider than the screen; a 3000 pixel wide
        // region on a 1080 pixel wide view goes 1, 2, 4 and stops at 4, giving 750 pixels.
        while (regionWidth / sampleSize > destinationWidth) {
            sampleSize *= 2;
        }

        // Steps back one halving when the larger bitmap that would give still stays under
        // GraphicEntity.maxTextureSize on both sides; in the example, 3000/2 = 1500 is checked
        // against that limit.
        if (sampleSize > 1) {
            if ((regionWidth / (sampleSize / 2)) < GraphicEntity.maxTextureSize && (regionHeight / (sampleSize / 2)) < GraphicEntity.maxTextureSize) {
                sampleSize /= 2;
            }
        }
    }

    protected final RegionTile doInBackground(Uri... p_Parameters) {
        RegionTile result = null;

        // Nothing is decoded until the low-res bitmap exists and the viewport, fitted to a view
        // with a size, covers a part of the image.
        if (view.bitmap != null && regionRect.width() >= 1 && regionRect.height() >= 1) {
            // Sleeps ten times 20 ms and checks for cancellation each time, so a task replaced
            // within about 200 ms returns before opening the image.
            for (int i = 0; i < 10; i++) {
                if (isCancelled()) {
                    return result;
                } else try {
                    Thread.sleep(20L);
                } catch (InterruptedException ex) {
                    return result;
                }
            }
            Uri uri = p_Parameters[0];
            InputStream input = null;
            BitmapRegionDecoder regionDecoder = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                Log.d("InSampleSize", sampleSize + "");
                input = view.getContext().getContentResolver().openInputStream(uri);

                regionDecoder = BitmapRegionDecoder.newInstance(input, false);
                // Cancellation is checked again after building the decoder and after the decode,
                // so a replaced task returns null instead of handing its bitmap to the view.
                if (isCancelled()) {
                    return result;
                } else {
                    Rect rect = new Rect((int)regionRect.left, (int)regionRect.top, (int)regionRect.right, (int)regionRect.bottom);
                    Log.d("DrawRegion", rect.toString());
                    Bitmap bitmap = regionDecoder.decodeRegion(rect, options);
                    // outRect spans the whole decoded bitmap, which is smaller than regionRect by
                    // the sample size; onDraw stretches it back over regionRect.
                    outRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    if (isCancelled()) {
                        bitmap.recycle();
                        return result;
                    } else {
                        result = new RegionTile(outRect, regionRect, bitmap);
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                return result;
            }
            finally {
                // The decoder holds native memory until it is recycled.
                if (regionDecoder != null) {
                    regionDecoder.recycle();
                }
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ex) {
                    }
                }
            }
        }

        return result;
    }

    /**
     * A null result means the task was cancelled, had nothing to decode, or failed to read; the
     * view then keeps its previous tile.
     */
    protected final void onPostExecute(RegionTile p_Result) {
        if (p_Result != null) {
            view.tile = p_Result;
            view.invalidate();
        }
    }
}
