/*
 * Parcels a Courses object. writeToParcel writes twenty-three values in a fixed order, and
 * CREATOR.createFromParcel reads them back in that order into a new Courses. lecturerId is
 * accessed as a field on both sides; the other twenty-two values go through getters and setters.
 * Because a Parcel is read purely by position, the two lists must stay aligned one to one.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCourses {
  @NonNull
  static final Parcelable.Creator<Courses> CREATOR = new Parcelable.Creator<Courses>() {
    @Override
    public Courses createFromParcel(Parcel source) {
      // lecturerId is the first value in the stream and id is the second. Both are ints, so
      // reversing them in only one method would pass unnoticed and swap the two ids.
      int lecturerId = source.readInt();
      int id = source.readInt();
      String title = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String boardcastName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int status = source.readInt();
      String categoryName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int watched = source.readInt();
      // price is read as a double, matching writeDouble in writeToParcel. The string after it
      // begins only once those eight bytes have been consumed.
      double price = source.readDouble();
      String url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String time = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int enrollAmount = source.readInt();
      int isLike = source.readInt();
      String columnName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int totalCourse = source.readInt();
      int totalWatched = source.readInt();
      String createTime = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String videoId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String openTime = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int isCharge = source.readInt();
      int isDistribution = source.readInt();
      // distributionRate is the second double in the sequence, and it follows two ints. Reading it
      // with readInt would misalign isEncrypt and password after it.
      double distributionRate = source.readDouble();
      int isEncrypt = source.readInt();
      String password = StaticAdapters.STRING_ADAPTER.readFromParcel(source);

      // A fresh instance from the no-argument constructor receives every value, so no state
      // carries over from an earlier object.
      Courses target = new Courses();
      target.lecturerId = lecturerId;
      target.setId(id);
      target.setTitle(title);
      target.setBoardcastName(boardcastName);
      target.setStatus(status);
      target.setCategoryName(categoryName);
      target.setWatched(watched);
      target.setPrice(price);
      target.setUrl(url);
      target.setTime(time);
      target.setEnrollAmount(enrollAmount);
      target.setIsLike(isLike);
      target.setColumnName(columnName);
      target.setTotalCourse(totalCourse);
      target.setTotalWatched(totalWatched);
      target.setCreateTime(createTime);
      target.setVideoId(videoId);
      target.setOpenTime(openTime);
      target.setIsCharge(isCharge);
      target.setIsDistribution(isDistribution);
      target.setDistributionRate(distributionRate);
      target.setIsEncrypt(isEncrypt);
      target.setPassword(password);
      return target;
    }
  
    // Standard Creator hook for arrays. The returned slots start out null.
    @Override
    public Courses[] newArray(int size) {
      return new Courses[size];
    }
  };

  /**
   * Mirrors createFromParcel field for field, and flags passes through to each string write. A
   * field added here must be read at the same position there.
   */
  static void writeToParcel(@NonNull Courses target, @NonNull Parcel dest, int flags) {
    dest.writeInt(target.lecturerId);
    dest.writeInt(target.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getTitle(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getBoardcastName(), dest, flags);
    dest.writeInt(target.getStatus());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getCategoryName(), dest, flags);
    dest.writeInt(target.getWatched());
    dest.writeDouble(target.getPrice());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getTime(), dest, flags);
    dest.writeInt(target.getEnrollAmount());
    dest.writeInt(target.getIsLike());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getColumnName(), dest, flags);
    dest.writeInt(target.getTotalCourse());
    dest.writeInt(target.getTotalWatched());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getCreateTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getVideoId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getOpenTime(), dest, flags);
    dest.writeInt(target.getIsCharge());
    dest.writeInt(target.getIsDistribution());
    dest.writeDouble(target.getDistributionRate());
    dest.writeInt(target.getIsEncrypt());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getPassword(), dest, flags);
  }

  /**
   * Private, so the class only serves as a holder for its two static members.
   */
  private PaperParcelCourses() {
  }
}
