/*
 * Carries one column's lecturer, id, name, enrolment and course counts, price, image address,
 * creation time and charge flag. The fields are public, so callers can read them directly as well
 * as through getters.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import paperparcel.PaperParcel;

@PaperParcel
public class Columns implements Parcelable, Serializable {

    @Getter public int lecturerId;
    @Getter @Setter public int id;
    @Getter public String columnName;
    @Getter public int enrollAmount;
    @Getter public int totalCourse;
    @Getter public double price;
    @Getter public String url;
    /**
     * createTime has no getter, so it is reached only as the public field.
     */
    public String createTime;
    @Getter public int isCharge;

    public static final Parcelable.Creator<Columns> CREATOR = PaperParcelColumns.CREATOR;
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PaperParcelColumns.writeToParcel(this, dest, flags);
    }
}
