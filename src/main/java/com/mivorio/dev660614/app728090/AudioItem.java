/*
 * Parcelable with no fields: writeToParcel writes nothing and createFromParcel reads nothing and
 * returns a new item, so every instance carries the same empty data.
 */
package com.mivorio.dev660614.app728090;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio item that an audio service broadcast carries.
 */
public final class AudioItem implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}

	public static final Parcelable.Creator<AudioItem> CREATOR =
			new Parcelable.Creator<AudioItem>() {
				public AudioItem createFromParcel(Parcel in) {
					return new AudioItem();
				}

				public AudioItem[] newArray(int size) {
					return new AudioItem[size];
				}
			};
}
