/*
 * Holds one car's plate, type, category, load and driver name as immutable strings, and carries
 * them between Android components as a Parcelable. writeToParcel writes the five fields in a fixed
 * order, and CREATOR reads them back in that same order through the constructor, so a new field
 * must go at the same position in both. Nulls pass through the parcel unchanged, and each getter
 * turns a null into an empty string for callers.
 */
package com.company.transport.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/** The car of a transport plan (TransportPlan): plate, type, category, load and its driver. */
@Keep
public final class TransportationInfo implements Parcelable {
    private final String mark;
    private final String transportationType;
    private final String transportationCategory;
    private final String load;
    private final String driverName;

    /**
     * Rebuilds an instance from a parcel. The five reads must match the write order in
     * writeToParcel, mark first and driverName last, or the values land in the wrong fields.
     */
    public static final Creator<TransportationInfo> CREATOR = new Creator<TransportationInfo>() {
        public TransportationInfo createFromParcel(Parcel parcel) {
            return new TransportationInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public TransportationInfo[] newArray(int size) {
            return new TransportationInfo[size];
        }
    };

    public TransportationInfo(String mark, String transportationType, String transportationCategory, String load, String driverName) {
        this.mark = mark;
        this.transportationType = transportationType;
        this.transportationCategory = transportationCategory;
        this.load = load;
        this.driverName = driverName;
    }

    public final String getMark() {
        return this.mark == null ? "" : this.mark;
    }

    public final String getTransportationType() {
        return this.transportationType == null ? "" : this.transportationType;
    }

    public final String getTransportationCategory() {
        return this.transportationCategory == null ? "" : this.transportationCategory;
    }

    public final String getLoad() {
        return this.load == null ? "" : this.load;
    }

    public final String getDriverName() {
        return this.driverName == null ? "" : this.driverName;
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.mark);
        out.writeString(this.transportationType);
        out.writeString(this.transportationCategory);
        out.writeString(this.load);
        out.writeString(this.driverName);
    }
}
