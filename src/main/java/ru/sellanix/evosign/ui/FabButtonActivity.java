/*
 * Base activity that manages a floating button and a progress bar whose ids subclasses supply; it
 * slides the button 100 pixels down to hide it and back up to show it. Two flags drive the state:
 * fabVisible records what the caller asked for, and loading records whether progress is shown. The
 * button appears only when fabVisible is true and loading is false. setContentView reapplies both
 * flags to newly inflated views, and showProgress and hideProgress switch loading while keeping
 * the caller's fabVisible choice, so the button comes back once loading ends.
 */
package ru.sellanix.evosign.ui;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

public abstract class FabButtonActivity extends AppCompatActivity {

	public abstract int getFabId();
	public abstract int getProgressId();
	/**
	 * Shared by hideFab and showFab so that a new slide can cancel one that is still running.
	 */
	ObjectAnimator fabAnimator;
	boolean fabVisible = true;
	public boolean loading = false;
	
	public final ImageButton getFab() {
		return findViewById(getFabId());
	}
	
	public final void hideFab() {
		fabVisible = false;
		ImageButton fab = getFab();
		if (fab != null) {
			// Disabled at once so taps during the slide are ignored; FabHideListener makes the
			// button INVISIBLE only when the slide ends.
			fab.setEnabled(false);
			// Canceling still fires the old listener's onAnimationEnd before the new animator
			// starts, so the new listener's visibility change takes effect after it.
			if (fabAnimator != null && fabAnimator.isRunning()) {
				fabAnimator.cancel();
			}
			fabAnimator = ObjectAnimator.ofFloat(fab, "translationY", 0f, 100f);
			fabAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
			fabAnimator.addListener(new FabHideListener(this,fab));
			fabAnimator.start();
		}
	}
	
	public final void showFab() {
		ImageButton fab = getFab();
		fabVisible = true;
		// While loading, only fabVisible is recorded; hideProgress later calls showFab to run the
		// slide.
		if (fab != null && !loading) {
			if (fabAnimator != null && fabAnimator.isRunning()) {
				fabAnimator.cancel();
			}
			fabAnimator = ObjectAnimator.ofFloat(fab, "translationY", 100f, 0f);
			fabAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
			fabAnimator.addListener(new FabShowListener(this, fab));
			fabAnimator.start();
		}
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		updateViews();
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		updateViews();
	}
	
	private void updateViews() {
		ImageButton fab = getFab();
		if (fab != null) {
			// ViewOutlineProvider exists only from API 21, so older versions keep the default
			// outline.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	    		fab.setOutlineProvider(new FabOutlineProvider(this));
	    	}
			// Applies the flags directly, with no animation, because the views have just been
			// inflated.
			if (fabVisible && !loading) {
				fab.setVisibility(View.VISIBLE);
			}
			else {
				fab.setVisibility(View.INVISIBLE);
			}
		}
		else {
			Log.w("FabButtonActivity", "FabButton not found!");
		}
		
		ProgressBar progress = findViewById(getProgressId());
		if (progress != null) {
			if (loading) {
				progress.setVisibility(View.VISIBLE);
			}
			else {
				progress.setVisibility(View.GONE);
			}
		}
		else {
			Log.w("FabButtonActivity", "ProgressBar not found!");
		}
	}
	
	public final void showProgress() {
		loading = true;
		ProgressBar progress = findViewById(getProgressId());
		if (progress != null) {
			progress.setVisibility(View.VISIBLE);
		}
		// hideFab clears fabVisible; the button's own state is kept for hideProgress.
		boolean visible = fabVisible;
		hideFab();
		fabVisible = visible;
	}
	
	public final void hideProgress() {
		loading = false;
		ProgressBar progress = findViewById(getProgressId());
		if (progress != null) {
			progress.setVisibility(View.GONE);
		}
		// fabVisible still holds the value that showProgress restored after its hideFab call.
		if (fabVisible) {
			showFab();
		}
	}
	
}
