/*
 * Plays a user going through the edit screen's add flow in Robolectric. choose opens the edit
 * screen once on a generated image, taps the FAB and a choice, takes the started request and
 * builds that screen. returnFrom hands the finished screen's result back to the same request, so
 * each choose must be followed by returnFrom for that screen before the next choose.
 */
package ru.sellanix.evosign;

import android.app.Activity;
import android.net.Uri;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.GraphicEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The edit screen with an image of its own, and the screens its FAB opens, as a user goes through
 * them.
 */
final class EditFlow {
    final TemporaryFolder folder;
    EditActivity edit;
    /**
     * The latest request from the edit screen; returnFrom answers it.
     */
    ShadowActivity.IntentForResult request;

    EditFlow(TemporaryFolder folder) {
        this.folder = folder;
    }

    /** Taps the FAB and the choice itemId, then starts the screen that it asks for. */
    <T extends Activity> T choose(int itemId, Class<T> screen) throws Exception {
        if (edit == null) {
            // Opened once, on a 1200 by 1600 JPEG with no EXIF orientation, and reused by later
            // choices.
            edit = EditScreenTest.open(Uri.fromFile(AppTasks.image(folder.newFile("doc.jpg"), 1200, 1600, 0)));
        }
        edit.findViewById(R.id.fab).performClick();
        // The FAB dialog is the latest one shown; itemId is add_sign, add_stamp or add_text.
        ShadowDialog.getLatestDialog().findViewById(itemId).performClick();
        // Robolectric records started activities instead of running them; this takes the next one
        // off that record.
        request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        // setup runs the lifecycle up to visible, so the screen's views are ready to use.
        return Robolectric.buildActivity(screen, request.intent).setup().get();
    }

    /** Draws a signature on the sign screen and puts it on the image; returns it, selected. */
    GraphicEntity addSignature() throws Exception {
        SignActivity sign = choose(R.id.add_sign, SignActivity.class);
        // A stroke from (40,60) via (200,100) to (260,160), so the signature has bounds and is
        // added.
        AppTasks.drag(sign.signView, 40, 60, 200, 100, 260, 160);
        sign.findViewById(R.id.done).performClick();
        returnFrom(sign);
        return edit.zoomSignsView.signsManager.getSelectedEntity();
    }

    /** Hands the closed screen's result to the edit screen. */
    void returnFrom(Activity screen) {
        // The screen must have called finish, as a real return needs.
        assertTrue(screen.isFinishing());
        // The original request intent lets the edit screen match the result to its request code.
        shadowOf(edit).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
