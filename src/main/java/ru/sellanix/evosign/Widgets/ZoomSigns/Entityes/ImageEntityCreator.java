/*
 * Parcelable creator that rebuilds an ImageEntity through its parcel constructor and allocates
 * ImageEntity arrays.
 */
package ru.sellanix.evosign.Widgets.ZoomSigns.Entityes;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ImageEntity(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ImageEntity[size];
    }
}
