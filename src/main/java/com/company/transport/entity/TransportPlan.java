/*
 * A parcelable plan made of one TransportationInfo and a list of TransportInfo. It is written as
 * the info, then the item count, then each item in list order. CREATOR reads them back in that
 * same sequence.
 */
package com.company.transport.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.util.CommonUtilKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public final class TransportPlan implements Parcelable {
    private TransportationInfo transportationInfo;
    private  List<TransportInfo> transportInfo;

    /**
     * Reads must follow writeToParcel exactly. Changing the order on one side breaks every plan
     * read on the other.
     */
    public static final Creator<TransportPlan> CREATOR = new Creator<TransportPlan>() {
        public TransportPlan createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            com.company.transport.entity.TransportationInfo info = com.company.transport.entity.TransportationInfo.CREATOR.createFromParcel(parcel);
            // For a plan with two items the parcel holds info, 2, item0, item1, and the loop runs
            // for i = 0 and 1. A negative count makes the ArrayList constructor throw.
            int size = parcel.readInt();
            ArrayList<TransportInfo> list = new ArrayList<>(size);

            // A count of zero skips the loop and yields an empty list.
            for(int i = 0; i != size; ++i) {
                com.company.transport.entity.TransportInfo item = TransportInfo.CREATOR.createFromParcel(parcel);
                list.add(item);
            }

            return new TransportPlan(info, list);
        }

        public TransportPlan[] newArray(int size) {
            return new TransportPlan[size];
        }
    };

    /**
     * Both arguments must be non-null. The list is stored by reference, as given.
     */
    public TransportPlan(TransportationInfo transportationInfo, List<TransportInfo> transportInfo) {
        super();
        Intrinsics.checkNotNullParameter(transportationInfo, "transportationInfo");
        Intrinsics.checkNotNullParameter(transportInfo, "transportInfo");
        this.transportationInfo = transportationInfo;
        this.transportInfo = transportInfo;
    }

    public final TransportationInfo getTransportationInfo() {
        return this.transportationInfo;
    }

    public final void setTransportationInfo(TransportationInfo transportationInfo) {
        Intrinsics.checkNotNullParameter(transportationInfo, "<set-?>");
        this.transportationInfo = transportationInfo;
    }

    public final List<TransportInfo> getTransportInfo() {
        return this.transportInfo;
    }

    public final void setTransportInfo(List<TransportInfo> transportInfo) {
        Intrinsics.checkNotNullParameter(transportInfo, "<set-?>");
        this.transportInfo = transportInfo;
    }

    public String toString() {
        // The text form is the JSON produced by toJson2.
        return CommonUtilKt.toJson2(this);
    }

    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.transportationInfo.writeToParcel(out, flags);
        List<TransportInfo> transportInfo = this.transportInfo;
        // The count is written before the items so the reader knows how many to read.
        out.writeInt(transportInfo.size());
        Iterator<TransportInfo> iterator = transportInfo.iterator();

        while(iterator.hasNext()) {
            TransportInfo info = iterator.next();
            info.writeToParcel(out, flags);
        }

    }
}
