/*
 * Carries one video's course name and image, creation and elapsed time, video address and name,
 * and upload status. uploadStatus is public with a getter only, while every other field has both a
 * getter and a setter. Parceling is delegated to PaperParcelVideo.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import paperparcel.PaperParcel;

@PaperParcel
public class Video implements Parcelable, Serializable {

    @Getter public int uploadStatus;
    @Getter @Setter private String courseName;
    @Getter @Setter private String createTime;
    @Getter @Setter private int elapseTime;
    @Getter @Setter private String courseImg;
    @Getter @Setter private String videoUrl;
    @Getter @Setter private String videoName;

    public static final Parcelable.Creator<Video> CREATOR = PaperParcelVideo.CREATOR;
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PaperParcelVideo.writeToParcel(this, dest, flags);
    }
}
