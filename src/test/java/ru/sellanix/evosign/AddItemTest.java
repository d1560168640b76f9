/*
 * Runs the edit screen's add flows under Robolectric through EditFlow: drawing a signature, typing
 * a text, loading a stamp, and the cases that must add nothing. Each test chooses from the FAB
 * dialog, drives the started screen, hands its result back, and checks the signs manager's
 * selected entity.
 */
package ru.sellanix.evosign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.GraphicEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.SignEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.TextEntity;
import ru.sellanix.library.signview.SignWidgetView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddItemTest {
    /**
     * A fresh folder per test; EditFlow holds the rule before the folder exists and uses it only
     * once choose runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    EditFlow flow = new EditFlow(folder);

    @Test
    public void drawnSignatureIsAddedFittedAndSelected() throws Exception {
        SignActivity sign = flow.choose(R.id.add_sign, SignActivity.class);
        SignWidgetView signView = sign.signView;
        // Two strokes: from (40,50) via (140,80) to (200,150), then from (60,200) to (180,210).
        AppTasks.drag(signView, 40, 50, 140, 80, 200, 150);
        AppTasks.drag(signView, 60, 200, 180, 210);

        // Points are stored divided by the view's larger side, so 40 px is checked as 40 / scale.
        float scale = Math.max(signView.getWidth(), signView.getHeight());
        JsonArray points = JsonParser.parseString(signView.getPoints()).getAsJsonArray();
        assertEquals(40 / scale, points.get(0).getAsJsonArray().get(0).getAsFloat(), 1e-4);
        assertEquals(50 / scale, points.get(0).getAsJsonArray().get(1).getAsFloat(), 1e-4);
        // the first stroke: its down point and ten moves, then null; the second: one and five
        assertEquals(19, points.size());
        // Indexes 0 to 10 hold the first stroke's eleven points, so 11 is its end.
        assertTrue(points.get(11).isJsonNull());
        assertEquals(60 / scale, points.get(12).getAsJsonArray().get(0).getAsFloat(), 1e-4);
        // Indexes 12 to 17 hold the second stroke's six points, and 18 closes it.
        assertTrue(points.get(18).isJsonNull());

        sign.findViewById(R.id.done).performClick();
        flow.returnFrom(sign);

        // The new entity becomes the selected one, which is how the test finds it.
        GraphicEntity entity = flow.edit.zoomSignsView.signsManager.getSelectedEntity();
        assertTrue(entity instanceof SignEntity);
        PointF position = entity.getPosition();
        // It sits at the viewport centre, within 0.01.
        assertEquals(flow.edit.zoomSignsView.getViewPortRect().centerX(), position.x, 0.01);
        assertEquals(flow.edit.zoomSignsView.getViewPortRect().centerY(), position.y, 0.01);
    }

    @Test
    public void typedTextIsAdded() throws Exception {
        TextEditorActivity text = flow.choose(R.id.add_text, TextEditorActivity.class);
        ((EditText) text.findViewById(R.id.text)).setText("Approved");
        text.findViewById(R.id.done).performClick();
        flow.returnFrom(text);

        assertTrue(flow.edit.zoomSignsView.signsManager.getSelectedEntity() instanceof TextEntity);
    }

    @Test
    public void emptySignatureEmptyTextAndUpAddNothing() throws Exception {
        // Done with nothing drawn gives a signature with no bounds, which must not be added.
        SignActivity sign = flow.choose(R.id.add_sign, SignActivity.class);
        sign.findViewById(R.id.done).performClick();
        flow.returnFrom(sign);

        TextEditorActivity text = flow.choose(R.id.add_text, TextEditorActivity.class);
        ((EditText) text.findViewById(R.id.text)).setText("  ");
        text.findViewById(R.id.done).performClick();
        flow.returnFrom(text);

        SignActivity up = flow.choose(R.id.add_sign, SignActivity.class);
        AppTasks.drag(up.signView, 40, 50, 140, 80);
        // Up leaves without returning the drawn stroke.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(up).getResultCode());
        flow.returnFrom(up);

        // Nothing was added in any of the three cases, so nothing is selected.
        assertNull(flow.edit.zoomSignsView.signsManager.getSelectedEntity());
    }

    @Test
    public void stampThatCannotLoadShowsTheError() throws Exception {
        LibraryActivity library = flow.choose(R.id.add_stamp, LibraryActivity.class);
        // The Uri names a file that was never written, so loading it fails.
        library.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(folder.getRoot(), "gone.png"))));
        library.finish();
        flow.returnFrom(library);
        // The stamp loads in the background; the toast shows only after it ends.
        AppTasks.waitForImage(flow.edit);

        assertEquals(flow.edit.getString(R.string.error_loading_image), ShadowToast.getTextOfLatestToast());
        assertNull(flow.edit.zoomSignsView.signsManager.getSelectedEntity());
    }
}
