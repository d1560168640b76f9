/*
 * Checks that EditActivity and SignActivity survive a configuration change with their content
 * intact. recreate saves an activity's state the way the platform does before a rotation, pushes
 * it through a Parcel so that only what is really written out comes back, and starts a fresh
 * instance of the same class and intent on it. The edit test adds a signature, a library stamp and
 * a text item, then changes the rotation, stroke width and colour. It compares every item by id,
 * type, position, scale and angle, and finally proves that the restored signature still takes
 * touches.
 */
package ru.sellanix.evosign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.EditText;

import org.robolectric.shadows.ShadowInstrumentation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.ColoredEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.GraphicEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.ImageEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.SignEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.TextEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.ZoomSignsView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecreateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    EditFlow flow = new EditFlow(folder);

    /** Saves the activity's state as a rotation does, through a parcel, and starts a new one on it. */
    static <T extends Activity> T recreate(T activity) {
        Bundle state = new Bundle();
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        // Writing and reading through a Parcel drops any object that is only held by reference in
        // the Bundle, so state that is never written out shows up as missing.
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        // The app's own Parcelables in the restored Bundle need the activity's class loader to be
        // read back.
        restored.setClassLoader(activity.getClassLoader());
        parcel.recycle();
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) activity.getClass();
        // setup with a Bundle hands it over as the saved state on creation and restore; the same
        // intent makes the new instance load the same image.
        return Robolectric.buildActivity(type, activity.getIntent()).setup(restored).get();
    }

    @Test
    public void editScreenKeepsImageAndItems() throws Exception {
        GraphicEntity[] items = new GraphicEntity[3];
        items[0] = flow.addSignature();
        LibraryActivity library = flow.choose(R.id.add_stamp, LibraryActivity.class);
        // Instead of tapping a row, the library's result is set and the screen finished directly,
        // which adds a 300 x 100 stamp.
        library.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(AppTasks.image(folder.newFile("stamp.png"), 300, 100, 0))));
        library.finish();
        flow.returnFrom(library);
        AppTasks.waitForImage(flow.edit);
        // Each added item arrives selected, so after each return the selection is that item.
        items[1] = flow.edit.zoomSignsView.signsManager.getSelectedEntity();
        TextEditorActivity text = flow.choose(R.id.add_text, TextEditorActivity.class);
        ((EditText) text.findViewById(R.id.text)).setText("Approved");
        text.findViewById(R.id.done).performClick();
        flow.returnFrom(text);
        items[2] = flow.edit.zoomSignsView.signsManager.getSelectedEntity();

        ZoomSignsView view = flow.edit.zoomSignsView;
        // The 1200 x 1600 image is turned by 90, which makes its turned width 1600.
        shadowOf(flow.edit).clickMenuItem(R.id.action_rotate);
        view.setStrokeWidth(4f);
        ((ColoredEntity) items[0]).setColor(0xff008000);

        EditActivity recreated = recreate(flow.edit);
        AppTasks.waitForImage(recreated);

        ZoomSignsView again = recreated.zoomSignsView;
        assertNotSame(view, again);
        assertEquals(90, again.signImage.angle);
        assertEquals(1600, again.signImage.rotatedWidth, 0);
        // fitted to the restored angle: the viewport is as high as the turned image
        assertEquals(again.signImage.rotatedHeight, again.getViewPortRect().height(), 0.5f);
        assertEquals(4f, again.getStrokeWidth(), 0);
        // The text item, added last, is still the selected one.
        assertEquals(items[2].getId(), again.signsManager.getSelectedEntity().getId());
        // The types follow the order the items were added in: signature, stamp, text.
        Class<?>[] types = {SignEntity.class, ImageEntity.class, TextEntity.class};
        for (int i = 0; i < 3; i++) {
            GraphicEntity item = again.signsManager.getEntityById(items[i].getId());
            assertEquals(types[i], item.getClass());
            assertEquals(items[i].getPosition(), item.getPosition());
            assertEquals(items[i].scale, item.scale, 0);
            assertEquals(items[i].getAngle(), item.getAngle(), 0);
        }
        assertEquals(0xff008000, ((ColoredEntity) again.signsManager.getEntityById(items[0].getId())).getColor());

        // the restored signature still answers to touch: selected by a tap, then dragged
        GraphicEntity signature = again.signsManager.getEntityById(items[0].getId());
        AppTasks.frame(again);
        PointF center = signature.getCenter();
        PointF before = new PointF(signature.getPosition().x, signature.getPosition().y);
        // A tap off the item first clears the selection; the view is then redrawn so the drag from
        // the centre finds the signature by its drawn bounds.
        AppTasks.drag(again, 5, 5);
        AppTasks.frame(again);
        AppTasks.drag(again, center.x, center.y, center.x + 30, center.y);
        assertEquals(signature, again.signsManager.getSelectedEntity());
        // The signature moved right by more than a pixel, that is 30 screen px divided by the
        // zoom.
        assertTrue(signature.getPosition().x > before.x + 1);
    }

    @Test
    public void signScreenKeepsTheStrokes() throws Exception {
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        // Two strokes are drawn as drags; getPoints returns them encoded as a String so they can
        // be compared.
        AppTasks.drag(sign.signView, 40, 50, 140, 80);
        AppTasks.drag(sign.signView, 60, 200, 180, 210);
        String points = sign.signView.getPoints();

        SignActivity recreated = recreate(sign);

        assertNotSame(sign.signView, recreated.signView);
        assertEquals(points, recreated.signView.getPoints());
        // The two strokes together are expected to hold 14 points.
        assertEquals(14, recreated.signView.getSignData().points.size());
    }
}
