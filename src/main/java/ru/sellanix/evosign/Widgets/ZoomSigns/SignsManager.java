/*
 * Keeps the sign entities drawn over the zoom view, the id of the selected one, the shared stroke
 * width and the handle bitmaps. The view creates it with itself, which makes the gesture handler
 * and loads the bitmaps. After a restore from a parcel only the entities, width and id come back,
 * so attachView must run before touches are handled, because the gesture handler is made there.
 * Entities draw in list order, and the selected one gets its frame on top.
 */
package ru.sellanix.evosign.Widgets.ZoomSigns;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.ArrayList;

import ru.sellanix.evosign.R;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.GraphicEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.SignEntity;

public class SignsManager implements Parcelable {
    public static final Creator<SignsManager> CREATOR = new SignsManagerCreator();
    public Bitmap closeBitmap;
    public Bitmap closePressedBitmap;
    public Bitmap resizeBitmap;
    public Bitmap resizePressedBitmap;
    public Bitmap colorBitmap;
    public Bitmap colorPressedBitmap;
    public float strokeWidth;
    /**
     * Selection is kept by id rather than by reference, so it survives parcelling; -1 means none.
     */
    int selectedId = -1;
    /**
     * Weak, so the manager, which goes into saved state, does not keep the view alive.
     */
    public WeakReference<ZoomSignsView> viewRef = null;
    ArrayList<GraphicEntity> entities = new ArrayList<>();
    EntityGestureHandler gestureHandler;

    private SignsManager(Context context) {
        // Sets the default width. The entity list is still empty here, so only the field changes.
        applyStrokeWidth(5f);
    }

    public SignsManager(ZoomSignsView view) {
        this(view.getContext());
        attachView(view);
    }

    /**
     * Reads in the same order writeToParcel writes: entities, stroke width, selected id. Bitmaps,
     * viewRef and the gesture handler stay null until attachView.
     */
    public SignsManager(Parcel in) {
        in.readList(entities, SignEntity.class.getClassLoader());
        for (GraphicEntity entity : entities) {
            // Restores each entity's link back to this manager.
            entity.manager = this;
        }
        // Runs after the entities are read, so the SignEntity instances receive the width.
        applyStrokeWidth(in.readFloat());
        selectedId = in.readInt();
    }

    /**
     * Does nothing for null. Otherwise makes the gesture handler and reloads the handle bitmaps,
     * which are not parcelled.
     */
    void attachView(ZoomSignsView view) {
        if (view != null) {
            viewRef = new WeakReference<>(view);
            Context context = view.getContext();
            gestureHandler = new EntityGestureHandler(this, context);
            closeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_close);
            closePressedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_close_pressed);
            resizeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_resize);
            resizePressedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_resize_pressed);

            colorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_color);
            colorPressedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_color_pressed);
        }
    }

    void applyStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        for (GraphicEntity g : this.entities) {
            if (g instanceof SignEntity)
                ((SignEntity) g).setStrokeWidth(strokeWidth);
        }
    }

    public GraphicEntity addEntity(GraphicEntity entity) {
        ZoomSignsView view = null;
        if (viewRef != null)
            view = viewRef.get();

        // Fitting needs the viewport rect, which comes from the view.
        if (view == null) {
            throw new InvalidParameterException("ZoomView is not set");
        }

        entity.fitInto(getViewPortRect());
        // The new entity becomes the selection even when another one is already selected.
        selectEntity(entity);
        entities.add(entity);
        view.invalidate();
        return entity;
    }

    public GraphicEntity getEntityById(int id) {
        for (GraphicEntity entity : entities) {
            if (entity.getId() == id)
                return entity;
        }

        return null;
    }

    public GraphicEntity getSelectedEntity() {
        // Also returns null when the id matches no entity, as after a removal.
        return selectedId != -1 ? getEntityById(selectedId) : null;
    }

    public void selectEntity(GraphicEntity e) {
        // Selecting the entity that is already selected leaves the id as it is.
        if (e != getSelectedEntity()) {
            selectedId = e.getId();
        }
    }

    /**
     * Synchronized on the manager. The handle frame is drawn last so it sits above all entities,
     * and renderBitmap passes false to keep handles out of its output.
     */
    public synchronized void drawEntities(Canvas canvas, Matrix decodeMatrix, boolean drawHandles) {
        for (GraphicEntity graphicEntity : entities) {
            graphicEntity.draw(canvas, decodeMatrix);
        }
        GraphicEntity selection = getSelectedEntity();
        if (drawHandles && selection != null) {
            selection.drawFrame(canvas);
        }
    }

    public RectF getViewPortRect() {
        if (viewRef == null || viewRef.get() == null) {
            throw new InvalidParameterException("ZoomView is not set");
        }

        return viewRef.get().getViewPortRect();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(entities);
        dest.writeFloat(strokeWidth);
        dest.writeInt(selectedId);
    }
}
