/*
 * Turns a tap on a row of the colour list into the colour of one entity and redraws the editor.
 */
package ru.sellanix.evosign;

import android.content.DialogInterface;

import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.ColoredEntity;

/**
 * Sets the colour chosen in the list on the entity whose colour handle was tapped.
 */
final class ColorDialogListener implements DialogInterface.OnClickListener {
    final EditActivity activity;
    final ColoredEntity entity;

    ColorDialogListener(EditActivity activity, ColoredEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped row of color_names and indexes color_values, so both arrays must
        // hold the same colours in the same order.
        entity.setColor(activity.getResources().getIntArray(R.array.color_values)[which]);
        // The entity does not redraw itself, so without this the new colour would show only on the
        // next draw.
        activity.zoomSignsView.invalidate();
    }
}
