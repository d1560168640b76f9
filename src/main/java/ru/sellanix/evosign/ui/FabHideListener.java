/*
 * Animator callback for hideFab's slide. When the animation ends, including after a cancel, which
 * also ends an animator, the button becomes INVISIBLE; the other callbacks do nothing. The enabled
 * state is left alone, because hideFab has already disabled the button.
 */
package ru.sellanix.evosign.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageButton;

final class FabHideListener implements Animator.AnimatorListener {
	
	final  FabButtonActivity fabActivity;
	final ImageButton fab;
	
	FabHideListener(FabButtonActivity fabActivity, ImageButton fab) {
		this.fabActivity = fabActivity;
		this.fab = fab;
	}
	
	@Override
	public final void onAnimationStart(Animator animator) {
		//nothing
	}
	
	@Override
	public final void onAnimationEnd(Animator animator) {
		fab.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public final void onAnimationCancel(Animator animator) {
		//nothing
	}
	
	@Override
	public final void onAnimationRepeat(Animator animator) {
		//nothing
	}
	
}
