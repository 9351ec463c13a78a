/*
 * Writes a Video's seven values into a Parcel and reads them back in the same order. The two ints,
 * uploadStatus and elapseTime, sit at positions one and four, and the rest are strings handled by
 * the library string adapter. createFromParcel builds a new Video and fills it, putting
 * uploadStatus straight into its field and the others through setters.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import paperparcel.internal.StaticAdapters;

final class PaperParcelVideo {

  @NonNull
  static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
    @Override
    public Video createFromParcel(Parcel parcel) {

      // Reading begins with uploadStatus because writeToParcel writes it first; the order must
      // stay in step or later fields shift.
      int uploadStatus = parcel.readInt();
      String courseName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String createTime = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      int elapseTime = parcel.readInt();
      String courseImg = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String videoUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String videoName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);

      Video value = new Video();
      value.uploadStatus = uploadStatus;
      value.setCourseName(courseName);
      value.setCreateTime(createTime);
      value.setElapseTime(elapseTime);
      value.setCourseImg(courseImg);
      value.setVideoUrl(videoUrl);
      value.setVideoName(videoName);

      return value;
    }

    @Override
    public Video[] newArray(int size) {
      // Returns a new array of the given size with every entry null.
      return new Video[size];
    }
  };

  private PaperParcelVideo() {
  }

  static void writeToParcel(@NonNull Video value, @NonNull Parcel parcel, int flags) {
    parcel.writeInt(value.uploadStatus);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCourseName(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCreateTime(), parcel, flags);
    parcel.writeInt(value.getElapseTime());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCourseImg(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getVideoUrl(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getVideoName(), parcel, flags);
  }
}
