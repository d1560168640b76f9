/*
 * Draws a SignData as strokes in the entity's colour. Bounds come from the sign data, drawContent
 * resizes the data to the current scaled size before each draw, and the parcel carries the sign
 * data and stroke width after the coloured-entity fields. The stroke width starts from the
 * manager's value.
 */
package ru.sellanix.evosign.Widgets.ZoomSigns.Entityes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import ru.sellanix.evosign.Widgets.ZoomSigns.SignsManager;
import ru.sellanix.library.signview.SignData;

public class SignEntity extends ColoredEntity {
    public static final Parcelable.Creator<SignEntity> CREATOR = new SignEntityCreator();

    /**
     * Assigned in createPaints while the ColoredEntity constructor runs; a field initializer here
     * would run afterwards and overwrite it.
     */
    protected Paint signPaint;
    private SignData signData;

    public SignEntity(float baseSize, SignsManager manager, SignData signData) {
        super(baseSize, manager);
        setSignData(signData);
        setStrokeWidth(manager.strokeWidth);
    }

    @Override
    protected final void createPaints() {
        super.createPaints();
        signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        signPaint.setAlpha(200);
        signPaint.setStyle(Paint.Style.STROKE);
        signPaint.setColor(this.color);
    }

    @Override
    public final void setColor(int color){
        super.setColor(color);
        // Keeps the stroke paint in step with the fill paint; also runs while restoring from a
        // parcel, after createPaints has built signPaint.
        this.signPaint.setColor(color);
    }

    public final void setStrokeWidth(float strokeWidth){
        Log.d("NEW STROKE WIDTH", String.valueOf(strokeWidth));
        this.signPaint.setStrokeWidth(strokeWidth);
    }

    private void setSignData(SignData signData) {
        this.signData = signData;
        // setBounds may widen the rectangle to keep within a 1:4 ratio.
        setBounds(signData.getBounds());
    }

    SignEntity(Parcel in) {
        super(in);
        SignData signData = in.readParcelable(SignData.class.getClassLoader());
        setSignData(signData);
        // Stroke width is read last, matching writeToParcel.
        setStrokeWidth(in.readFloat());
    }

    @Override
    protected final void drawContent(Canvas canvas) {
        // Sizes are truncated to ints; the data is laid out at the entity's current scaled size in
        // local coordinates.
        signData.setSize((int)this.scaledWidth, (int)this.scaledHeight, 0);
        signData.draw(canvas, signPaint);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(signData, flags);
        dest.writeFloat(signPaint.getStrokeWidth());
    }
}
