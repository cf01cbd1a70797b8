/*
 * A user record that goes into a parcel one field at a time. The order is id, userId, mobile,
 * name, the role count and each role, then headPortraitURL, state, companyId and relation. CREATOR
 * reads the same sequence back and passes it to the constructor. The constructor throws on a null
 * string or role list. relation is the only field that can change after construction.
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
 * @param headPortraitURL 头像url
 * @param name            名字
 */
@Keep
public final class User implements Parcelable {

    private final String companyId;

    private final String headPortraitURL;

    private final long id;

    private final String mobile;

    private final String name;

    /**
     * relation is the only non-final field. It is written last and read last.
     */
    private int relation;

    /**
     * The roles are parcelled as a count followed by each ZhiWu in order.
     */
    private final List<ZhiWu> roleVoList;

    private final String state;

    private final long userId;


    /**
     * The read order must mirror writeToParcel field for field. Otherwise the values land in the
     * wrong fields.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        public User createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            long userId = parcel.readLong();
            String mobile = parcel.readString();
            String name = parcel.readString();
            // The role count sits between name and the roles. A negative count throws in the
            // ArrayList constructor, and zero gives an empty list.
            int size = parcel.readInt();
            ArrayList<ZhiWu> roles = new ArrayList<>(size);

            for (int i = 0; i != size; ++i) {
                ZhiWu role = ZhiWu.CREATOR.createFromParcel(parcel);
                roles.add(role);
            }

            // Java evaluates arguments left to right, so the three strings and the int are read in
            // the order headPortraitURL, state, companyId, relation. That matches the write order.
            return new User(id, userId, mobile, name, roles, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Every string and the list are checked for null, so a parcel written by this class always
     * rebuilds without tripping these checks.
     */
    public User(long id, long userId, String mobile, String name, List<ZhiWu> roleVoList, String headPortraitURL, String state, String companyId, int relation) {
        super();
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(roleVoList, "roleVoList");
        Intrinsics.checkNotNullParameter(headPortraitURL, "headPortraitURL");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(companyId, "companyId");
        this.id = id;
        this.userId = userId;
        this.mobile = mobile;
        this.name = name;
        this.roleVoList = roleVoList;
        this.headPortraitURL = headPortraitURL;
        this.state = state;
        this.companyId = companyId;
        this.relation = relation;
    }

    public final long getId() {
        return this.id;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getName() {
        return this.name;
    }

    public final List<ZhiWu> getRoleVoList() {
        return this.roleVoList;
    }

    public final String getHeadPortraitURL() {
        return this.headPortraitURL;
    }

    public final String getState() {
        return this.state;
    }

    public final String getCompanyId() {
        return this.companyId;
    }

    public final int getRelation() {
        return this.relation;
    }

    public final void setRelation(int relation) {
        // The new value is included in any later writeToParcel.
        this.relation = relation;
    }

    public String toString() {
        return CommonUtilKt.toJson2(this);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order is id, userId, mobile, name, roles, the three strings, then relation. Keep
     * it in step with CREATOR.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(this.id);
        out.writeLong(this.userId);
        out.writeString(this.mobile);
        out.writeString(this.name);
        List<ZhiWu> roleVoList = this.roleVoList;
        // The size goes first so the reader can size its list and stop after the last role.
        out.writeInt(roleVoList.size());
        Iterator<ZhiWu> iterator = roleVoList.iterator();

        while (iterator.hasNext()) {
            ZhiWu role = iterator.next();
            role.writeToParcel(out, flags);
        }

        out.writeString(this.headPortraitURL);
        out.writeString(this.state);
        out.writeString(this.companyId);
        // relation is written last, matching the final readInt in CREATOR.
        out.writeInt(this.relation);
    }
}
