/*
 * Keeps a signature in progress across recreation: the superclass state, then the SignData, read
 * back in the same order.
 */
package ru.sellanix.library.signview;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state of SignWidgetView: the signature drawn so far.
 */
public class SavedState extends View.BaseSavedState
{
	public static final Parcelable.Creator CREATOR = new SavedStateCreator();
	
	SignData signData;
	
	SavedState(Parcel in) {
		super(in);
		// SignData's class loader lets the Parcel build that class on restore.
		signData = in.readParcelable(SignData.class.getClassLoader());
	}
	
	SavedState(Parcelable superState) {
		super(superState);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(signData, flags);
	}
}
