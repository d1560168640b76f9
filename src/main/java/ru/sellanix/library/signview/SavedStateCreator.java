/*
 * Parcelable creator that rebuilds a SavedState from a parcel and allocates SavedState arrays of
 * the requested size.
 */
package ru.sellanix.library.signview;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(Parcel source) {
		return new SavedState(source);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new SavedState[size];
	}
}
