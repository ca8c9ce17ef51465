/*
 * Parcelable creator for ProgressWheel.WheelSavedState: createFromParcel calls its Parcel
 * constructor, and newArray allocates an array of the given size.
 */
package com.raltavio.common.view;

import android.os.Parcel;
import android.os.Parcelable;

final class WheelSavedStateCreator implements Parcelable.Creator {

    @Override
    public final ProgressWheel.WheelSavedState createFromParcel(Parcel source) {
        return new ProgressWheel.WheelSavedState(source);
    }

    @Override
    public final ProgressWheel.WheelSavedState[] newArray(int size) {
        return new ProgressWheel.WheelSavedState[size];
    }
}
