/*
 * Serialises a Wallet into a Parcel as four doubles in a fixed order: remain, withDrawable,
 * todayWithDrawn and totalWithDrawn. It rebuilds a new Wallet by reading them back in that order
 * through its setters.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

final class PaperParcelWallet {

  @NonNull
  static final Parcelable.Creator<Wallet> CREATOR = new Parcelable.Creator<Wallet>() {
    @Override
    public Wallet createFromParcel(Parcel parcel) {
      // Four readDouble calls match the four writeDouble calls. Reordering either side silently
      // swaps the balances, since all four values are doubles.
      double remain = parcel.readDouble();
      double withDrawable = parcel.readDouble();
      double todayWithDrawn = parcel.readDouble();
      double totalWithDrawn = parcel.readDouble();

      Wallet value = new Wallet();
      value.setRemain(remain);
      value.setWithDrawable(withDrawable);
      value.setTodayWithDrawn(todayWithDrawn);
      value.setTotalWithDrawn(totalWithDrawn);

      return value;
    }

    @Override
    public Wallet[] newArray(int size) {
      return new Wallet[size];
    }
  };

  private PaperParcelWallet() {
  }

  static void writeToParcel(@NonNull Wallet value, @NonNull Parcel parcel, int flags) {
    parcel.writeDouble(value.getRemain());
    parcel.writeDouble(value.getWithDrawable());
    parcel.writeDouble(value.getTodayWithDrawn());
    parcel.writeDouble(value.getTotalWithDrawn());
  }
}
