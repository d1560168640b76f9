/*
 * Parcelable creator that rebuilds a SignEntity through its parcel constructor and allocates
 * SignEntity arrays.
 */
package ru.sellanix.evosign.Widgets.ZoomSigns.Entityes;

import android.os.Parcel;
import android.os.Parcelable;

final class SignEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new SignEntity(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignEntity[size];
    }
}
