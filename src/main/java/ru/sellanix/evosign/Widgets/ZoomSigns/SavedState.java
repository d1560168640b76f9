/*
 * Writes the superclass state, then the signs manager, then the viewport. The Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package ru.sellanix.evosign.Widgets.ZoomSigns;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state of ZoomSignsView: the image state of its superclass, the signs manager with its
 * entities, and the viewport.
 */
public class SavedState extends View.BaseSavedState {
    /**
     * Android looks the state up by this CREATOR field when it restores it.
     */
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();

    SignsManager signsManager;
    RectF viewPortRect;

    SavedState(Parcel in) {
        super(in);
        // Each read passes its class's loader so the Parcel can build that class.
        signsManager = in.readParcelable(SignsManager.class.getClassLoader());
        viewPortRect = in.readParcelable(RectF.class.getClassLoader());
    }

    SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(signsManager, flags);
        dest.writeParcelable(viewPortRect, flags);
    }
}
