/*
 * Carries a category's name, id and image address, each with a getter and setter. Parceling is
 * left entirely to PaperParcelCategory: CREATOR and writeToParcel only forward to it, and
 * describeContents reports no file descriptors.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import paperparcel.PaperParcel;

@PaperParcel
public class Category implements Parcelable, Serializable {

    @Getter @Setter private String name;
    @Getter @Setter private int id;
    @Getter @Setter private String imgUrl;

    public static final Parcelable.Creator<Category> CREATOR = PaperParcelCategory.CREATOR;
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PaperParcelCategory.writeToParcel(this, dest, flags);
    }
}
