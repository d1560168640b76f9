/*
 * Parcelable creator behind SignData.CREATOR: it rebuilds a SignData from a parcel, which restores
 * only its point list, and allocates SignData arrays.
 */
package ru.sellanix.library.signview;

import android.os.Parcel;
import android.os.Parcelable;

final class SignDataCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel in) {
		return new SignData(in);
	}
	@Override
	public final Object[] newArray(int size) {
		return new SignData[size];
	}
}
