/*
 * Parcelable creator that rebuilds SignsManager from a parcel and makes typed arrays of it.
 */
package ru.sellanix.evosign.Widgets.ZoomSigns;

import android.os.Parcel;
import android.os.Parcelable;

final class SignsManagerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new SignsManager(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignsManager[size];
    }
}
