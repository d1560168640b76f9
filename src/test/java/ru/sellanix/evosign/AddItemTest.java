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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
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
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    EditActivity edit;
    ShadowActivity.IntentForResult request;

    /** The edit screen with an image; its FAB and the choice of itemId open the other screen. */
    <T extends Activity> T choose(int itemId, Class<T> screen) throws Exception {
        if (edit == null) {
            edit = EditScreenTest.open(Uri.fromFile(AppTasks.jpeg(folder.newFile("doc.jpg"), 1200, 1600, 0)));
        }
        edit.findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(itemId).performClick();
        request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, request.intent).setup().get();
    }

    void returnFrom(Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(edit).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void drawnSignatureIsAddedFittedAndSelected() throws Exception {
        SignActivity sign = choose(R.id.add_sign, SignActivity.class);
        SignWidgetView signView = sign.signView;
        AppTasks.drag(signView, 40, 50, 140, 80, 200, 150);
        AppTasks.drag(signView, 60, 200, 180, 210);

        float scale = Math.max(signView.getWidth(), signView.getHeight());
        JsonArray points = JsonParser.parseString(signView.getPoints()).getAsJsonArray();
        assertEquals(40 / scale, points.get(0).getAsJsonArray().get(0).getAsFloat(), 1e-4);
        assertEquals(50 / scale, points.get(0).getAsJsonArray().get(1).getAsFloat(), 1e-4);
        // the first stroke: its down point and ten moves, then null; the second: one and five
        assertEquals(19, points.size());
        assertTrue(points.get(11).isJsonNull());
        assertEquals(60 / scale, points.get(12).getAsJsonArray().get(0).getAsFloat(), 1e-4);
        assertTrue(points.get(18).isJsonNull());

        sign.findViewById(R.id.done).performClick();
        returnFrom(sign);

        GraphicEntity entity = edit.zoomSignsView.signsManager.getSelectedEntity();
        assertTrue(entity instanceof SignEntity);
        PointF position = entity.getPosition();
        assertEquals(edit.zoomSignsView.getViewPortRect().centerX(), position.x, 0.01);
        assertEquals(edit.zoomSignsView.getViewPortRect().centerY(), position.y, 0.01);
    }

    @Test
    public void typedTextIsAdded() throws Exception {
        TextEditorActivity text = choose(R.id.add_text, TextEditorActivity.class);
        ((EditText) text.findViewById(R.id.text)).setText("Approved");
        text.findViewById(R.id.done).performClick();
        returnFrom(text);

        assertTrue(edit.zoomSignsView.signsManager.getSelectedEntity() instanceof TextEntity);
    }

    @Test
    public void emptySignatureEmptyTextAndUpAddNothing() throws Exception {
        SignActivity sign = choose(R.id.add_sign, SignActivity.class);
        sign.findViewById(R.id.done).performClick();
        returnFrom(sign);

        TextEditorActivity text = choose(R.id.add_text, TextEditorActivity.class);
        ((EditText) text.findViewById(R.id.text)).setText("  ");
        text.findViewById(R.id.done).performClick();
        returnFrom(text);

        SignActivity up = choose(R.id.add_sign, SignActivity.class);
        AppTasks.drag(up.signView, 40, 50, 140, 80);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(up).getResultCode());
        returnFrom(up);

        assertNull(edit.zoomSignsView.signsManager.getSelectedEntity());
    }

    @Test
    public void stampThatCannotLoadShowsTheError() throws Exception {
        LibraryActivity library = choose(R.id.add_stamp, LibraryActivity.class);
        library.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(folder.getRoot(), "gone.png"))));
        library.finish();
        returnFrom(library);
        AppTasks.waitForImage(edit);

        assertEquals(edit.getString(R.string.error_loading_image), ShadowToast.getTextOfLatestToast());
        assertNull(edit.zoomSignsView.signsManager.getSelectedEntity());
    }
}
