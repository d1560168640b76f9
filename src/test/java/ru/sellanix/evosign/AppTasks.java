/*
 * Test helpers that make input and wait for background work. waitForImage and waitWhileLoading
 * sleep and idle the main looper in turns until the screen is no longer busy or 10 s pass. image
 * writes a real file for the screens to load, frame draws a view once, and drag sends a full touch
 * gesture.
 */
package ru.sellanix.evosign;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import ru.sellanix.evosign.ui.FabButtonActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test input made here, and waits for the app's background tasks as the screens run them.
 */
final class AppTasks {
    /** Runs the main looper until the busy edit screen is idle again, at most 10 s. */
    static void waitForImage(EditActivity activity) throws InterruptedException {
        // The deadline keeps a hung load from blocking the test forever; the loop then ends, and
        // the test's asserts report the failure.
        long end = System.currentTimeMillis() + 10000;
        do {
            // Sleeping lets background threads post their results; idle then runs them on the main
            // looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while ((activity.loading || activity.zoomSignsView.signImage.width == 0) && !activity.isFinishing()
                && System.currentTimeMillis() < end);
        // the region tile waits 200 ms before it decodes
        Thread.sleep(300);
        // This last idle delivers what the tile decode posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the screen's progress is gone, at most 10 s. */
    static void waitWhileLoading(FabButtonActivity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (activity.loading && System.currentTimeMillis() < end);
    }

    /**
     * Writes an image of width x height, JPEG or PNG by the file's name, with an EXIF orientation
     * unless it is 0.
     */
    static File image(File file, int width, int height, int exifOrientation) throws Exception {
        // TYPE_INT_RGB has no alpha, which the ImageIO JPEG writer needs.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(Color.BLACK);
        // A diagonal from top-left to bottom-right, so a rotation or flip changes which corners
        // are dark.
        graphics.drawLine(0, 0, width, height);
        // Any name not ending in .png is written as JPEG.
        ImageIO.write(image, file.getName().endsWith(".png") ? "png" : "jpg", file);
        // Valid EXIF orientations run from 1 to 8, so 0 means none is written; ImageIO writes no
        // EXIF itself, so it is added afterwards.
        if (exifOrientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
            exif.saveAttributes();
        }
        return file;
    }

    /** Draws the view as a frame does, which places the items' outlines and handles. */
    static void frame(View view) {
        // The view must be laid out, since createBitmap throws on a zero width or height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A finger put down at the first point, moved through the others in steps, and lifted. */
    static void drag(View view, float... points) {
        // All events share one down time, as a single gesture needs.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        // Each segment is cut into five moves, the last landing on the target; for example, 40,50
        // to 140,80 moves through (60,56), (80,62), (100,68), (120,74) and (140,80).
        for (int i = 2; i < points.length; i += 2) {
            for (int step = 1; step <= 5; step++) {
                float x = points[i - 2] + (points[i] - points[i - 2]) * step / 5;
                float y = points[i - 1] + (points[i + 1] - points[i - 1]) * step / 5;
                // For the three-point drags in these tests, move times run from down+30 to
                // down+90, all before the up at down+200.
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * (i + step), MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        // The up lands on the last point, where the last move already is.
        int last = points.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
        // Idles the looper so work the gesture posted runs before the test reads state.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
