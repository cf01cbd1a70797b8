/*
 * Holds one read-only transport record that screens pass to each other as a Parcelable.
 * writeToParcel writes five strings and then the int, and CREATOR reads them back through the
 * constructor in that same order. If either order changes alone, values end up in the wrong
 * fields. The getters turn null strings into "", while the parcel carries the raw nulls.
 */
package com.company.transport.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/** One transport of a plan (TransportPlan): its order, route, times and whether it is done. */
@Keep
public final class TransportInfo implements Parcelable {
    private final String serialNumber;
    private final String loadAddressName;
    private final String unloadAddressName;
    private final String expectedShippingTime;
    private final String shippingTime;
    private final int isComplete;

    public static final Creator<TransportInfo> CREATOR = new Creator<TransportInfo>() {
        public TransportInfo createFromParcel(Parcel parcel) {
            // The argument order must match the write order in writeToParcel: serialNumber, load,
            // unload, expected time, shipping time, then isComplete.
            return new TransportInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
        }

        public TransportInfo[] newArray(int size) {
            return new TransportInfo[size];
        }
    };

    /**
     * Nulls are stored as given and only hidden by the getters.
     */
    public TransportInfo(String serialNumber, String loadAddressName, String unloadAddressName, String expectedShippingTime, String shippingTime, int isComplete) {
        this.serialNumber = serialNumber;
        this.loadAddressName = loadAddressName;
        this.unloadAddressName = unloadAddressName;
        this.expectedShippingTime = expectedShippingTime;
        this.shippingTime = shippingTime;
        this.isComplete = isComplete;
    }

    /**
     * The string getters return "" for null, so callers never see null.
     */
    public final String getSerialNumber() {
        return this.serialNumber == null ? "" : this.serialNumber;
    }

    public final String getLoadAddressName() {
        return this.loadAddressName == null ? "" : this.loadAddressName;
    }

    public final String getUnloadAddressName() {
        return this.unloadAddressName == null ? "" : this.unloadAddressName;
    }

    public final String getExpectedShippingTime() {
        return this.expectedShippingTime == null ? "" : this.expectedShippingTime;
    }

    public final String getShippingTime() {
        return this.shippingTime == null ? "" : this.shippingTime;
    }

    /** 1 when the transport is done. */
    public final int getIsComplete() {
        return this.isComplete;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // The raw fields are written, not the getters, so a null stays null across the parcel.
        out.writeString(this.serialNumber);
        out.writeString(this.loadAddressName);
        out.writeString(this.unloadAddressName);
        out.writeString(this.expectedShippingTime);
        out.writeString(this.shippingTime);
        out.writeInt(this.isComplete);
    }
}
