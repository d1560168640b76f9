/*
 * Drives EditActivity through its three ways in: a viewed file Uri, a file that cannot be read,
 * and a launch with no data that asks for an image through a chooser. open builds the activity
 * with an ACTION_VIEW intent and waits in AppTasks.waitForImage, so every assertion reads a
 * settled ZoomSignsView. Gestures are fed in as synthetic MotionEvents, and the main looper is
 * advanced by hand, one frame at a time, so that flings can run. MediaScanner is registered under
 * MediaStore.AUTHORITY for the camera test only.
 */
package ru.sellanix.evosign;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import ru.sellanix.evosign.Widgets.ZoomSigns.ZoomSignsView;
import ru.sellanix.evosign.ui.ImageFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * open must not return before the load ends, because the tests read signImage and the viewport
     * straight away.
     */
    static EditActivity open(Uri uri) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        AppTasks.waitForImage(activity);
        return activity;
    }

    @Test
    public void startOpensTheViewedImageTurnedByItsExifAndFlingsToItsEdge() throws Exception {
        // a space in the name: the file Uri holds it encoded
        File file = AppTasks.image(folder.newFile("scan 1.jpg"), 600, 1600, 6);

        // Uri.fromFile encodes the space, so the load only succeeds if the activity turns the
        // encoded path back into the real file name.
        EditActivity activity = open(Uri.fromFile(file));

        ZoomSignsView view = activity.zoomSignsView;
        // The image is 600 x 1600 as stored and turned by 90, so its turned width is the stored
        // height, 1600.
        assertEquals(600, view.signImage.width, 0);
        assertEquals(1600, view.signImage.height, 0);
        assertEquals(90, view.signImage.angle);
        assertEquals(1600, view.signImage.rotatedWidth, 0);
        // fitted: the viewport has the view's shape and the image's full height
        assertEquals(600, view.getViewPortRect().height(), 0.5);
        // Worked case: on a 1080 x 1920 view the viewport is 600 high and 600 * 1080 / 1920 =
        // 337.5 wide, a window onto the left end of the 1600-wide turned image.
        assertEquals(view.getWidth() / (float) view.getHeight(), view.getViewPortRect().width() / 600, 0.01);

        // a fast swipe to the left flings the viewport across the turned image to its right edge
        long down = SystemClock.uptimeMillis();
        // Down at x 300, then five moves of 50 px each 10 ms apart, and up at x 50 after 60 ms:
        // about 250 px in 60 ms, a fling rather than a plain drag.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, 300 - 50 * i, 200, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 50, 200, 0));
        // Each pass advances the looper by one 16 ms frame and lets computeScroll step the fling;
        // 200 frames give 3.2 s, long enough for the fling to come to rest.
        for (int frame = 0; frame < 200; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.computeScroll();
        }
        // The right edge lands exactly on the turned width, so the fling stops at the image edge
        // instead of overshooting it.
        assertEquals(1600, view.getViewPortRect().right, 0.5);
    }

    @Test
    public void dragPansAndRotateTurnsTheImage() throws Exception {
        // Stored 1600 x 600 with orientation 0, so there is no turn: the image is wide and the
        // viewport starts at its left end.
        EditActivity activity = open(Uri.fromFile(AppTasks.image(folder.newFile("doc.jpg"), 1600, 600, 0)));
        ZoomSignsView view = activity.zoomSignsView;
        RectF before = new RectF(view.getViewPortRect());
        // zoom is screen pixels per image pixel, so a finger move of d screen pixels shifts the
        // viewport by d / zoom image pixels.
        float zoom = view.getWidth() / before.width();

        // Dragging left by 100 px moves the viewport right across the image, for example by 200
        // image pixels at zoom 0.5, while its top stays put.
        AppTasks.drag(view, 200, 200, 100, 200);

        assertEquals(before.left + 100 / zoom, view.getViewPortRect().left, 1);
        assertEquals(before.top, view.getViewPortRect().top, 0);

        // past the left edge the viewport stops at the image
        AppTasks.drag(view, 100, 200, 300, 200, 310, 200);
        // The drag goes 210 px to the right, which would put left at before.left - 110 / zoom,
        // below 0; it is held at 0 instead.
        assertEquals(0, view.getViewPortRect().left, 0);

        // Rotating the unturned 1600 x 600 image makes it 600 wide and 1600 high, and the viewport
        // is refitted to the full turned width of 600.
        shadowOf(activity).clickMenuItem(R.id.action_rotate);
        assertEquals(90, view.signImage.angle);
        assertEquals(600, view.signImage.rotatedWidth, 0);
        assertEquals(600, view.getViewPortRect().width(), 0.5);
    }

    @Test
    public void unreadableImageShowsTheErrorAndCloses() throws Exception {
        // The path names a file that is never created in the temporary folder, so reading it
        // fails.
        EditActivity activity = open(Uri.fromFile(new File(folder.getRoot(), "missing.jpg")));

        // The toast is the error string, a colon and a line break, followed by a reason that
        // varies, so only the prefix is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.error_loading_image) + ":\n"));
        assertTrue(activity.isFinishing());
    }

    /** The device's media scanner, which the platform asks to scan the camera's file:// output. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Returns the path passed in arg as a file Uri under EXTRA_STREAM; the other overrides
            // only fill in ContentProvider's abstract methods and hold no data.
            Bundle result = new Bundle();
            result.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return result;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void launcherAsksForAnImageAndClosesWithoutOne() throws Exception {
        // Registered before the activity is built, so the provider is already in place when the
        // launch asks for an image.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // With no intent data the activity asks for an image instead, through a chooser started
        // for a result.
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser's first initial intent is the camera; its EXTRA_OUTPUT must be cameraUri so
        // the photo lands where the activity later reads it.
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(ImageFiles.cameraUri(activity), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // the camera answers with no data: its photo is in cameraUri
        AppTasks.image(new File(ImageFiles.cameraUri(activity).getPath()), 800, 600, 0);
        // The result data is null, so the activity has to fall back to cameraUri; the width of 800
        // confirms that it loaded that file.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        AppTasks.waitForImage(activity);
        assertEquals(800, activity.zoomSignsView.signImage.width, 0);

        // A second launch whose request is cancelled has no image to edit, so the activity
        // finishes.
        EditActivity cancelled = Robolectric.buildActivity(EditActivity.class).setup().get();
        Intent request = shadowOf(cancelled).getNextStartedActivityForResult().intent;
        shadowOf(cancelled).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
    }
}
