/*
 * Rebuilds SavedState from a parcel and allocates arrays of it, as the Parcelable contract
 * requires of a CREATOR.
 */
package ru.sellanix.evosign.Widgets.ZoomScrollView;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<SavedState> {
    public final SavedState createFromParcel(Parcel p_Parcel) {
        return new SavedState(p_Parcel);
    }

    public final SavedState[] newArray(int p_Size) {
        return new SavedState[p_Size];
    }
}
