/*
 * PaperParcelCategory writes a Category into a Parcel as name, id and image URL, and its CREATOR
 * rebuilds one by reading those values in that same order and applying them with setters.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCategory {
  @NonNull
  static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
    @NonNull
    @Override
    public Category createFromParcel(@NonNull Parcel in) {
      com.ixlevio.entity.Category model = new com.ixlevio.entity.Category();
      model.setName((String) StaticAdapters.STRING_ADAPTER.readFromParcel(in));
      model.setId((int) in.readInt());
      model.setImgUrl((String) StaticAdapters.STRING_ADAPTER.readFromParcel(in));
      return model;
    }

    @NonNull
    @Override
    public Category[] newArray(int size) {
      // Only allocates an array of the requested size with every slot null, which Android needs
      // for typed Parcelable arrays.
      return new Category[size];
    }
  };

  private PaperParcelCategory() {}

  static void writeToParcel(@NonNull Category value, @NonNull Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel((String) value.getName(), dest, flags);
    dest.writeInt((int) value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel((String) value.getImgUrl(), dest, flags);
  }
}
