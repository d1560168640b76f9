/*
 * Exercises LibraryActivity, the stamp library opened from the edit screen: adding images through
 * the FAB and a content picker, the info dialog on first use, long-press selection and deletion,
 * returning a tapped stamp to the edit screen, a failed copy, and missing external storage. Each
 * added image is copied into the app's external files dir and listed between two ad rows, so
 * positions 1 to n are stamps and 0 and n + 1 are ads. addImages and row are the shared helpers.
 * The main looper is idled wherever animations or posted work must finish before a check.
 */
package ru.sellanix.evosign;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.GraphicEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.ImageEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    EditFlow flow = new EditFlow(folder);

    @Before
    public void mountExternalStorage() {
        // Stamps are copied to external storage, so it is mounted before every test; the last test
        // unmounts it again.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Reads the info once, then adds each image through the FAB and the picker's result. */
    static void addImages(LibraryActivity library, File... images) throws Exception {
        // The info dialog only appears on first use, so it may be absent or already closed; it is
        // dismissed only if it is showing.
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        if (info != null && info.isShowing()) {
            info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        for (File image : images) {
            // Each FAB click must start an ACTION_GET_CONTENT picker; its result carries the image
            // as a file Uri, and the copy is awaited before the next click.
            library.findViewById(R.id.fab).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(library).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
            shadowOf(library).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
            AppTasks.waitWhileLoading(library);
        }
    }

    static LibraryItem row(LibraryActivity library, int position) {
        // Only valid for stamp rows that are laid out, since the ad rows at both ends use a
        // different view holder.
        return ((StampViewHolder) library.recyclerView.findViewHolderForLayoutPosition(position)).item;
    }

    @Test
    public void addedStampsStayAndTheInfoShowsOnce() throws Exception {
        LibraryActivity library = flow.choose(R.id.add_stamp, LibraryActivity.class);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(library.getString(R.string.library_info_title), shadowOf((AlertDialog) info).getTitle());
        addImages(library, AppTasks.image(folder.newFile("a.png"), 300, 200, 0), AppTasks.image(folder.newFile("b.png"), 200, 300, 0));

        // an ad row first and last, the two copies between them
        RecyclerView.Adapter adapter = library.adapter;
        // Two stamps give ad, a, b, ad: four rows, with view type 1 at both ends.
        assertEquals(4, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(3));
        // The closing ad row keeps its banner text invisible.
        assertEquals(View.INVISIBLE, library.recyclerView.findViewHolderForLayoutPosition(3).itemView.findViewById(R.id.banner_text).getVisibility());
        // There is exactly one copy on external storage for each added image.
        File[] copies = library.getExternalFilesDir(null).listFiles();
        assertEquals(2, copies.length);

        // A new library instance shows no new dialog, because the latest dialog is still the first
        // one, and it reads the same two stamps back in the same order.
        LibraryActivity again = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        assertSame(info, ShadowDialog.getLatestDialog());
        assertEquals(4, again.adapter.getItemCount());
        assertEquals(row(library, 1).getUri(), row(again, 1).getUri());
        assertEquals(row(library, 2).getUri(), row(again, 2).getUri());
    }

    @Test
    public void longPressSelectsAndDeleteRemovesTheStampAndItsFile() throws Exception {
        LibraryActivity library = flow.choose(R.id.add_stamp, LibraryActivity.class);
        addImages(library, AppTasks.image(folder.newFile("a.png"), 300, 200, 0), AppTasks.image(folder.newFile("b.png"), 200, 300, 0));
        String first = row(library, 1).getUri();
        String second = row(library, 2).getUri();
        // the FAB's slide in, after the progress of the copy, ends first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A long press starts selection mode, disables the FAB and checks row 1.
        library.recyclerView.findViewHolderForLayoutPosition(1).itemView.performLongClick();
        assertTrue(library.selectionCallback.selecting);
        assertFalse(library.getFab().isEnabled());
        assertEquals(View.VISIBLE, library.recyclerView.findViewHolderForLayoutPosition(1).itemView.findViewById(R.id.check).getVisibility());
        // a tap while selecting toggles: the second on and off again
        library.recyclerView.findViewHolderForLayoutPosition(2).itemView.performClick();
        library.recyclerView.findViewHolderForLayoutPosition(2).itemView.performClick();
        // Taps while selecting only toggle rows, so the screen has not returned a stamp and
        // closed.
        assertFalse(library.isFinishing());

        // Deleting with only row 1 selected removes that stamp's file and its row; the second
        // stamp moves up to position 1 and selection ends.
        library.selectionCallback.onActionItemClicked(library.selectionCallback.actionMode, new RoboMenuItem(R.id.menu_delete));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(new File(Uri.parse(first).getPath()).exists());
        assertTrue(new File(Uri.parse(second).getPath()).exists());
        assertEquals(3, library.adapter.getItemCount());
        assertEquals(second, row(library, 1).getUri());
        assertFalse(library.selectionCallback.selecting);
        assertTrue(library.getFab().isEnabled());
    }

    @Test
    public void tappedStampIsPutOnTheImageResized() throws Exception {
        LibraryActivity library = flow.choose(R.id.add_stamp, LibraryActivity.class);
        addImages(library, AppTasks.image(folder.newFile("wide.png"), 2048, 1024, 0));

        // A tap outside selection returns the stamp's Uri as the result data; returnFrom hands
        // that result to the edit screen, which adds the stamp as an ImageEntity and selects it.
        library.recyclerView.findViewHolderForLayoutPosition(1).itemView.performClick();
        assertEquals(row(library, 1).getUri(), shadowOf(library).getResultIntent().getData().toString());
        flow.returnFrom(library);
        AppTasks.waitForImage(flow.edit);

        GraphicEntity stamp = flow.edit.zoomSignsView.signsManager.getSelectedEntity();
        assertTrue(stamp instanceof ImageEntity);
        // getMaxFitScale divides by the longer side of the bitmap: 1024 after the resize
        assertEquals(0.98f * GraphicEntity.maxTextureSize / 1024, stamp.getMaxFitScale(), 1e-4);
    }

    @Test
    public void failedCopyShowsTheReasonAndAddsNothing() throws Exception {
        LibraryActivity library = flow.choose(R.id.add_stamp, LibraryActivity.class);
        // gone.png is never created, so copying it fails.
        addImages(library, new File(folder.getRoot(), "gone.png"));

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(library.getString(R.string.error_loading_image) + ":\n"));
        // Only the two ad rows remain, because the failed image added no stamp.
        assertEquals(2, library.adapter.getItemCount());
    }

    @Test
    public void withoutExternalStorageTheDialogClosesTheScreen() throws Exception {
        // Overrides the mount done before each test, for this test only.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        LibraryActivity library = flow.choose(R.id.add_stamp, LibraryActivity.class);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The dialog keeps the screen open, and it only finishes after the dialog is dismissed.
        assertFalse(library.isFinishing());
        dialog.dismiss();
        // The dismissal is handled through the main looper, so the looper is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(library.isFinishing());
    }
}
