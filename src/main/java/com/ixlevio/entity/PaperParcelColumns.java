/*
 * Flattens a Columns object into an Android Parcel and rebuilds it. writeToParcel writes nine
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order into a
 * fresh Columns, assigning the fields directly. A Parcel carries no field names, so these two
 * matching sequences are the only contract between writer and reader.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import paperparcel.internal.StaticAdapters;

final class PaperParcelColumns {
  @NonNull
  static final Parcelable.Creator<Columns> CREATOR = new Parcelable.Creator<Columns>() {
    @Override
    public Columns createFromParcel(Parcel source) {
      // Reads must follow writeToParcel exactly. If enrollAmount and totalCourse were swapped on
      // one side only, the code would still run, since both are ints, but the two values would
      // silently trade places.
      int lecturerId = source.readInt();
      int id = source.readInt();
      String columnName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int enrollAmount = source.readInt();
      int totalCourse = source.readInt();
      double price = source.readDouble();
      String url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String createTime = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int isCharge = source.readInt();

      // The object comes from the no-argument constructor and is filled afterwards, so every field
      // holds what the Parcel carried, not any default.
      Columns target = new Columns();
      target.lecturerId = lecturerId;
      target.id = id;
      target.columnName = columnName;
      target.enrollAmount = enrollAmount;
      target.totalCourse = totalCourse;
      target.price = price;
      target.url = url;
      target.createTime = createTime;
      target.isCharge = isCharge;
      return target;
    }
  
    @Override
    public Columns[] newArray(int size) {
      return new Columns[size];
    }
  };

  /**
   * Fixes the stream layout that createFromParcel depends on. flags is passed unchanged to each
   * string write.
   */
  static void writeToParcel(@NonNull Columns target, @NonNull Parcel dest, int flags) {
    dest.writeInt(target.lecturerId);
    dest.writeInt(target.id);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.columnName, dest, flags);
    dest.writeInt(target.enrollAmount);
    dest.writeInt(target.totalCourse);
    dest.writeDouble(target.price);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.url, dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.createTime, dest, flags);
    dest.writeInt(target.isCharge);
  }

  private PaperParcelColumns() {
  }
}
