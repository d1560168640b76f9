/*
 * Maps the seek bar progress to the stroke width of EditActivity's signing view.
 */
package ru.sellanix.evosign;

import android.widget.SeekBar;

final class StrokeWidthListener implements SeekBar.OnSeekBarChangeListener {
    final EditActivity activity;

    StrokeWidthListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Converting to float before dividing keeps fractions: progress 15 gives 1.5, squared to
        // 2.25. Progress 0 to 7 squares to at most 0.49 and is raised to the 0.5 minimum, and
        // progress 30 gives 9.
        float minWidth = progress;
        minWidth /= 10;
        minWidth = minWidth * minWidth;
        minWidth = 0.5f > minWidth ? 0.5f : minWidth;
        activity.zoomSignsView.setStrokeWidth(minWidth);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
