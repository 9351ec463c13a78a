/*
 * Parcels a Member as seven values, six strings and one int, and reads them back in the order they
 * were written. createFromParcel passes four of them to the Member constructor and sets the other
 * three afterwards.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import paperparcel.internal.StaticAdapters;

final class PaperParcelMember {
  @NonNull
  static final Parcelable.Creator<Member> CREATOR = new Parcelable.Creator<Member>() {
    @Override
    public Member createFromParcel(Parcel source) {
      // isBlackList sits fourth in the stream, between headUrl and lastestMessage, but it is not a
      // constructor argument. The constructor call below skips it, and a setter applies it
      // instead.
      String userId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String userName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String headUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int isBlackList = source.readInt();
      String lastestMessage = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String lastestTime = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String productName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);

      Member target = new Member(userId, userName, headUrl, lastestMessage);
      target.setIsBlackList(isBlackList);
      target.setLastestTime(lastestTime);
      target.setProductName(productName);
      return target;
    }

    @Override
    public Member[] newArray(int size) {
      return new Member[size];
    }
  };

  /**
   * The order here fixes the stream layout that createFromParcel depends on: getUserId is first in
   * the stream and getProductName is last.
   */
  static void writeToParcel(@NonNull Member target, @NonNull Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getUserId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getUserName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getHeadUrl(), dest, flags);
    dest.writeInt(target.getIsBlackList());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getLastestMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getLastestTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getProductName(), dest, flags);
  }

  private PaperParcelMember() {
  }
}
