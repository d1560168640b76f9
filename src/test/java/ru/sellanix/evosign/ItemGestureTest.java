/*
 * Tests how an added signature answers to touch on the edit view: dragging its body moves it, its
 * corner handles scale it, delete it or pick its colour, and a tap outside deselects it. EditFlow
 * brings up the edit screen with the signature on it. The positions returned by corners are the
 * ones computed at the last draw, so frame() must run before each read that follows a change. The
 * last test works the menu's stroke-width slider, which hides the other actions while it is open.
 */
package ru.sellanix.evosign;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.ColoredEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.GraphicEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.ZoomSignsView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ItemGestureTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * folder is declared first, so it is already assigned when EditFlow receives it; the rule
     * creates its directory before each test runs.
     */
    EditFlow flow = new EditFlow(folder);

    /** The entity's corners on the screen as it was last drawn: x, y of top-left, top-right, bottom-right, bottom-left. */
    static float[] corners(GraphicEntity entity) {
        // screenPoints is private, so it is read by reflection; it holds eight floats in the order
        // given above.
        return ReflectionHelpers.getField(entity, "screenPoints");
    }

    /** The edit view, drawn as a frame. */
    ZoomSignsView frame() {
        AppTasks.frame(flow.edit.zoomSignsView);
        return flow.edit.zoomSignsView;
    }

    @Test
    public void dragMovesTheItemAndTheCornerHandleScalesIt() throws Exception {
        GraphicEntity entity = flow.addSignature();
        ZoomSignsView view = frame();
        RectF viewPort = new RectF(view.getViewPortRect());
        float zoom = view.getWidth() / viewPort.width();
        PointF before = new PointF(entity.getPosition().x, entity.getPosition().y);
        PointF center = entity.getCenter();

        // Grabbing the centre lands on the item, so the move goes to the item: 40 and 30 screen px
        // become 40 / zoom and 30 / zoom in image units.
        AppTasks.drag(view, center.x, center.y, center.x + 40, center.y + 30);

        assertEquals(before.x + 40 / zoom, entity.getPosition().x, 0.5);
        assertEquals(before.y + 30 / zoom, entity.getPosition().y, 0.5);
        // the image under the item did not pan
        assertEquals(viewPort, view.getViewPortRect());

        // Redrawn so the corners and the centre reflect where the item was moved to.
        frame();
        center = entity.getCenter();
        float[] corners = corners(entity);
        float scale = entity.scale;
        // The finger starts on the bottom-right handle and ends on the same ray from the centre at
        // 1.5 times the distance; a corner 100 px out ends 150 px out, so only the scale changes
        // and the angle stays 0.
        AppTasks.drag(view, corners[4], corners[5], center.x + 1.5f * (corners[4] - center.x), center.y + 1.5f * (corners[5] - center.y));

        assertEquals(1.5f * scale, entity.scale, 0.01f * scale);
        assertEquals(0, entity.getAngle() % 360, 0.5);
    }

    @Test
    public void outsideTapDeselectsAndTheCloseHandleDeletes() throws Exception {
        GraphicEntity entity = flow.addSignature();
        ZoomSignsView view = frame();
        PointF center = entity.getCenter();

        // A single point acts as a tap; 5, 5 lies near the view's corner, away from the item.
        AppTasks.drag(view, 5, 5);
        assertNull(view.signsManager.getSelectedEntity());
        AppTasks.drag(view, center.x, center.y);
        assertSame(entity, view.signsManager.getSelectedEntity());

        frame();
        float[] corners = corners(entity);
        // Tapping the top-right handle deletes the item: it is no longer found by id and nothing
        // is left selected.
        AppTasks.drag(view, corners[2], corners[3]);

        assertNull(view.signsManager.getEntityById(entity.getId()));
        assertNull(view.signsManager.getSelectedEntity());
    }

    @Test
    public void colorHandleSetsTheChosenColour() throws Exception {
        ColoredEntity entity = (ColoredEntity) flow.addSignature();
        ZoomSignsView view = frame();
        float[] corners = corners(entity);

        // The top-left handle opens a list dialog of colours; index 2 is labelled Red and sets the
        // colour asserted below.
        AppTasks.drag(view, corners[0], corners[1]);
        AlertDialog colors = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Red", shadowOf(colors).getItems()[2]);
        shadowOf(colors).clickOnItem(2);

        assertEquals(0xffc00000, entity.getColor());
    }

    @Test
    public void strokeWidthSliderThickensSignaturesWhileTheOtherItemsHide() throws Exception {
        GraphicEntity entity = flow.addSignature();
        Menu menu = shadowOf(flow.edit).getOptionsMenu();
        MenuItem size = menu.findItem(R.id.action_size);

        // Expanding the size action shows the slider and hides rotate and save.
        size.expandActionView();
        assertFalse(menu.findItem(R.id.action_rotate).isVisible());
        assertFalse(menu.findItem(R.id.action_save).isVisible());
        ((SeekBar) size.getActionView()).setProgress(30);
        Paint signPaint = ReflectionHelpers.getField(entity, "signPaint");
        assertEquals(9f, signPaint.getStrokeWidth(), 1e-4);

        // Collapsing the action brings the hidden items back.
        size.collapseActionView();
        assertTrue(menu.findItem(R.id.action_rotate).isVisible());
        assertTrue(menu.findItem(R.id.action_size).isVisible());
    }
}
