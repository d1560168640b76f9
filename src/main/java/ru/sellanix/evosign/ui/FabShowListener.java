/*
 * Animator callback for showFab's slide: the button becomes VISIBLE as soon as the slide starts
 * and is enabled only if the slide runs to its end. canceled belongs to each instance, and showFab
 * creates a new listener for every animator, so an earlier cancel never blocks a later show.
 */
package ru.sellanix.evosign.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageButton;

final class FabShowListener implements Animator.AnimatorListener {
	
	final  FabButtonActivity fabActivity;
	final ImageButton fab;
	boolean canceled = false;
	
	FabShowListener(FabButtonActivity fabActivity, ImageButton fab) {
		this.fabActivity = fabActivity;
		this.fab = fab;
	}
	
	@Override
	public final void onAnimationStart(Animator animator) {
		fab.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onAnimationEnd(Animator animator) {
		// A canceled animator ends too; only a finished slide enables the button.
		if (!canceled) {
			fab.setEnabled(true);
		}
	}
	
	@Override
	public final void onAnimationCancel(Animator animator) {
		canceled = true;
	}
	
	@Override
	public final void onAnimationRepeat(Animator animator) {
		//nothing
	}
	
}
