/*
 * Carries one banner's id, image address and sequence, and travels either as Parcelable or as
 * Serializable.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import paperparcel.PaperParcel;

@PaperParcel
public class Banner implements Parcelable, Serializable {

    @Getter @Setter private int id; //讲师ID
    @Getter @Setter private String imageUrl;
    @Getter @Setter private int seq;

    /**
     * Android finds the unparceling factory by this exact public static name, and
     * PaperParcelBanner supplies it.
     */
    public static final Parcelable.Creator<Banner> CREATOR = PaperParcelBanner.CREATOR;
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PaperParcelBanner.writeToParcel(this, dest, flags);
    }
}
