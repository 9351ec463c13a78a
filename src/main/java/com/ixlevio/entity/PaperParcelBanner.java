/*
 * PaperParcelBanner flattens a Banner into a Parcel as id, image URL and seq, and its CREATOR
 * reads those three values back in the same order into a new Banner filled through its setters.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import paperparcel.internal.StaticAdapters;

final class PaperParcelBanner {
  @NonNull
  static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
    @NonNull
    @Override
    public Banner createFromParcel(@NonNull Parcel in) {
      com.ixlevio.entity.Banner model = new com.ixlevio.entity.Banner();
      // A Parcel stores no field names, so the reads must match the write order; swapping the two
      // int reads would silently exchange id and seq.
      model.setId((int) in.readInt());
      model.setImageUrl((String) StaticAdapters.STRING_ADAPTER.readFromParcel(in));
      model.setSeq((int) in.readInt());
      return model;
    }

    @NonNull
    @Override
    public Banner[] newArray(int size) {
      return new Banner[size];
    }
  };

  private PaperParcelBanner() {}

  static void writeToParcel(@NonNull Banner value, @NonNull Parcel dest, int flags) {
    dest.writeInt((int) value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel((String) value.getImageUrl(), dest, flags);
    dest.writeInt((int) value.getSeq());
  }
}
