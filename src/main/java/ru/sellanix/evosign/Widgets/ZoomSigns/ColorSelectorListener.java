/*
 * Callback that receives a colored entity whose color handle was tapped.
 */
package ru.sellanix.evosign.Widgets.ZoomSigns;

import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.ColoredEntity;

public interface ColorSelectorListener {
    void onColorSelected(ColoredEntity entity);
}
