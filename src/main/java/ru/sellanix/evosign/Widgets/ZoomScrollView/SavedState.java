/*
 * Carries the image Uri and rotation angle across view state saving, after the superclass state.
 * The parcel constructor must read the fields in the order writeToParcel writes them, Uri then
 * rotation; CREATOR is the field the platform looks up to rebuild it.
 */
package ru.sellanix.evosign.Widgets.ZoomScrollView;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

public class SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

    int rotation;
    Uri uri;

    SavedState(Parcel p_Parcel) {
        super(p_Parcel);
        Log.d("ZoomScrollParcel", "READ");
        this.uri = p_Parcel.readParcelable(Uri.class.getClassLoader());
        this.rotation = p_Parcel.readInt();
    }

    public SavedState(Parcelable p_SuperState) {
        super(p_SuperState);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.uri, flags);
        dest.writeInt(this.rotation);
        Log.d("ZoomScrollParcel", "WRITE");
    }
}
