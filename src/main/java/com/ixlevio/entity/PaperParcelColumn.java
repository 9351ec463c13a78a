/*
 * PaperParcelColumn turns a Column into a flat Parcel record and back. writeToParcel emits ints,
 * doubles, strings and two nullable lists of Courses in one fixed sequence, and the CREATOR reads
 * the same types in the same sequence into locals. It then builds the Column through its
 * four-argument constructor and assigns the remaining fields directly. Both lists go through the
 * shared static adapters, so each Courses element is parcelled through its own Parcelable support.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelColumn {
  /**
   * Each Courses element goes through this adapter, and the list adapter below wraps it so a whole
   * List of Courses is written and read in one call.
   */
  static final TypeAdapter<Courses> COURSES_PARCELABLE_ADAPTER = new ParcelableAdapter<Courses>(null);

  static final TypeAdapter<List<Courses>> COURSES_LIST_ADAPTER = new ListAdapter<Courses>(
      PaperParcelColumn.COURSES_PARCELABLE_ADAPTER);

  @NonNull
  static final Parcelable.Creator<Column> CREATOR = new Parcelable.Creator<Column>() {
    @NonNull
    @Override
    public Column createFromParcel(@NonNull Parcel in) {
      // Values are read in the exact order writeToParcel wrote them
      int id = in.readInt();
      int liveRoomId = in.readInt();
      int lecturerId = in.readInt();
      String columnName = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      int enrollAmount = in.readInt();
      int totalCourse = in.readInt();
      double price = in.readDouble();
      double newPrice = in.readDouble();
      double leaderPrice = in.readDouble();
      double memberPrice = in.readDouble();
      int isGroupDone = in.readInt();
      int isLeader = in.readInt();
      double discount = in.readDouble();
      String url = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String intro = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String suitablePeople = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String purchaseNotes = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // readNullable mirrors the writeNullable calls in writeToParcel, so a courses or newCourses
      // list that was null when written comes back as null instead of an empty list.
      List<Courses> courses = Utils.readNullable(in, PaperParcelColumn.COURSES_LIST_ADAPTER);
      List<Courses> newCourses = Utils.readNullable(in, PaperParcelColumn.COURSES_LIST_ADAPTER);
      int isCharge = in.readInt();
      int isDistribution = in.readInt();
      double distributionRate = in.readDouble();
      double chargeAmount = in.readDouble();
      double platformCommission = in.readDouble();
      String shareUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String shareQrCode = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String lecturerHeaderImg = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String boardcastName = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      int isEnroll = in.readInt();
      int pushTotal = in.readInt();
      // columnName, totalCourse, price and url pass through the constructor, and every other value
      // is assigned straight to its field afterwards, so those fields must stay reachable from
      // this package.
      com.ixlevio.entity.Column model = new com.ixlevio.entity.Column(columnName, totalCourse, price, url);
      model.id = id;
      model.liveRoomId = liveRoomId;
      model.lecturerId = lecturerId;
      model.enrollAmount = enrollAmount;
      model.newPrice = newPrice;
      model.leaderPrice = leaderPrice;
      model.memberPrice = memberPrice;
      model.isGroupDone = isGroupDone;
      model.isLeader = isLeader;
      model.discount = discount;
      model.intro = intro;
      model.suitablePeople = suitablePeople;
      model.purchaseNotes = purchaseNotes;
      model.courses = courses;
      model.newCourses = newCourses;
      model.isCharge = isCharge;
      model.isDistribution = isDistribution;
      model.distributionRate = distributionRate;
      model.chargeAmount = chargeAmount;
      model.platformCommission = platformCommission;
      model.shareUrl = shareUrl;
      model.shareQrCode = shareQrCode;
      model.lecturerHeaderImg = lecturerHeaderImg;
      model.boardcastName = boardcastName;
      model.isEnroll = isEnroll;
      model.pushTotal = pushTotal;
      return model;
    }

    @NonNull
    @Override
    public Column[] newArray(int size) {
      // Allocates an array of the requested size with all slots null, as Android expects from a
      // Creator.
      return new Column[size];
    }
  };

  /**
   * The private constructor keeps this holder of static members from being instantiated.
   */
  private PaperParcelColumn() {}

  static void writeToParcel(@NonNull Column value, @NonNull Parcel dest, int flags) {
    // This write sequence defines the Parcel layout, so a new field needs its write and its
    // matching read at the same position; for example, writing pushTotal before isEnroll without
    // changing createFromParcel would swap those two values.
    dest.writeInt(value.id);
    dest.writeInt(value.liveRoomId);
    dest.writeInt(value.lecturerId);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.columnName, dest, flags);
    dest.writeInt(value.enrollAmount);
    dest.writeInt(value.totalCourse);
    // writeDouble keeps the full 64-bit value, so prices, discounts and rates come back exactly as
    // they were written.
    dest.writeDouble(value.price);
    dest.writeDouble(value.newPrice);
    dest.writeDouble(value.leaderPrice);
    dest.writeDouble(value.memberPrice);
    dest.writeInt(value.isGroupDone);
    dest.writeInt(value.isLeader);
    dest.writeDouble(value.discount);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.url, dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.intro, dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.suitablePeople, dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.purchaseNotes, dest, flags);
    Utils.writeNullable(value.courses, dest, flags, PaperParcelColumn.COURSES_LIST_ADAPTER);
    Utils.writeNullable(value.newCourses, dest, flags, PaperParcelColumn.COURSES_LIST_ADAPTER);
    dest.writeInt(value.isCharge);
    dest.writeInt(value.isDistribution);
    dest.writeDouble(value.distributionRate);
    dest.writeDouble(value.chargeAmount);
    dest.writeDouble(value.platformCommission);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.shareUrl, dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.shareQrCode, dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.lecturerHeaderImg, dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.boardcastName, dest, flags);
    dest.writeInt(value.isEnroll);
    dest.writeInt(value.pushTotal);
  }
}
