/*
 * Wraps one duty entry, an int value with its label, as an immutable Parcelable so it can be
 * passed between screens. writeToParcel writes the int and then the label, and CREATOR reads them
 * back in that order. getLabel gives an empty string where the label is null.
 */
package com.company.transport.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/** A duty (职务) a company member holds: the duty dictionary's value and label. */
@Keep
public final class ZhiWu implements Parcelable {
    private final int value;

    private final String label;

    public static final Creator<ZhiWu> CREATOR = new Creator<ZhiWu>() {
        public ZhiWu createFromParcel(Parcel parcel) {
            return new ZhiWu(parcel.readInt(), parcel.readString());
        }

        public ZhiWu[] newArray(int size) {
            return new ZhiWu[size];
        }
    };

    public ZhiWu(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public final int getValue() {
        return this.value;
    }

    public final String getLabel() {
        return this.label == null ? "" : this.label;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.value);
        out.writeString(this.label);
    }
}
