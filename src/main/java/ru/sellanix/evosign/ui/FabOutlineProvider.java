/*
 * Gives the floating button a circular outline sized from the fab_size dimension, which on API 21
 * and later shapes its shadow. FabButtonActivity installs it only on those versions, which is why
 * NewApi is suppressed on getOutline.
 */
package ru.sellanix.evosign.ui;

import android.annotation.SuppressLint;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import ru.sellanix.evosign.R;

final class FabOutlineProvider extends ViewOutlineProvider {
	
	final FabButtonActivity activity;
	
	FabOutlineProvider(FabButtonActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public final void getOutline(View view, Outline outline) {
        int diameter = activity.getResources().getDimensionPixelSize(R.dimen.fab_size);
		// The oval is anchored at the view's top-left corner and takes its size from the
		// dimension, not from the view's measured size.
		outline.setOval(new Rect(0, 0, diameter, diameter));
	}
}
