/*
 * Custom view for drawing a signature. It owns a SignData, a blue anti-aliased stroke paint and a
 * SignTouchListener that feeds touches into that data. On every size change the data is refitted
 * to the new size with a 16 dp margin, onDraw paints the data's path, and getPoints exports the
 * points as JSON. The SignData travels in a SavedState across state saves, and in the layout
 * editor no data or listener is created and nothing is drawn.
 */
package ru.sellanix.library.signview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/** Виджет для рисования подписи */
public class SignWidgetView extends View
{
	Context context;
	protected OnTouchListener touchListener = null;
	public SignData signData;
	float density;
	Paint paint;
	/**
	 * Minimum movement in pixels before SignTouchListener accepts a new point.
	 */
	int touchSlop = 1;
	
	public SignWidgetView(Context context) {
		super(context);
		init(context);
	}

	public SignWidgetView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SignWidgetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!isInEditMode()) {
			// 16 dp converted to pixels; for example, a density of 2.0 gives 32 px.
			signData.setSize(w, h, (int)(16 * density));
		}
	}
	
	public SignData getSignData() {
		return signData;
	}
	
	private void init(Context context) {
		this.context = context;
		if (!isInEditMode()) {
			signData = new SignData();
		}
		// Paint
		density = getResources().getDisplayMetrics().density;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLUE);
		paint.setStrokeWidth(getDefaultStrokeWidth());
		//touch listener
		if (!isInEditMode()) {
			touchListener = new SignTouchListener(this);
			setOnTouchListener(touchListener);
		}
	}
	
	/**
	 * Stroke width in pixels chosen by density bucket; buckets not listed, such as tvdpi, get 3.
	 */
	private int getDefaultStrokeWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW: return 1;
			case DisplayMetrics.DENSITY_MEDIUM: return 1;
			case DisplayMetrics.DENSITY_HIGH: return 2;
			case DisplayMetrics.DENSITY_XHIGH: return 3;
			case DisplayMetrics.DENSITY_XXHIGH: return 5;
			case DisplayMetrics.DENSITY_XXXHIGH: return 8;
			default: return 3;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!isInEditMode()) {
			signData.draw(canvas, paint);
		}
	}
	
	public String getPoints() {
		SignData data = signData;
		PointFSerializer serializer = new PointFSerializer(data);
		// JSON converter with the PointF serializer registered
		Gson gson = new GsonBuilder().registerTypeAdapter(PointF.class, serializer).create();
		// The token supplies the generic list type so Gson applies the PointF serializer to each
		// element. Example: points (0.1, 0.2) and (0.3, 0.4) are written as [0.1,0.2] and
		// [0.3,0.4] inside an outer array.
		Type listType = new PointListToken(data).getType();
		return gson.toJson(data.points, listType);
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState saved = new SavedState(super.onSaveInstanceState());
		// The same SignData instance is handed over; onRestoreInstanceState swaps it back in.
		saved.signData = signData;
		return saved;
	}
	
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast expects the state this class saved. The restored data has no path until setSize
		// runs on it, which onSizeChanged does on the next size change.
		SavedState saved_state = (SavedState) state;
		signData = saved_state.signData;
		super.onRestoreInstanceState(saved_state.getSuperState());
	}
}
