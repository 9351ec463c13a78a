/*
 * Moves a User in and out of an Android Parcel by writing its sixteen fields in a fixed order and
 * reading them back in that same order. The three Integer fields (id, sex and age) go through the
 * nullable helpers with the Integer adapter, so these boxed fields may be null. Every other field
 * is a string written through the shared string adapter. No state is kept, and no instance can be
 * created.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelUser {
  @NonNull
  static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
    @Override
    public User createFromParcel(Parcel parcel) {
      // Read with readNullable to match writeNullable on the writing side. The two must be used as
      // a pair; mixing the helper on one side with a plain readInt or writeInt on the other would
      // misalign every later field.
      Integer id = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      String accid = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String unionId = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String bandingAccount = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String userName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String headImgUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String realName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String telphone = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // sex and age follow the same nullable Integer pattern as id, at this fixed position between
      // telphone and country.
      Integer sex = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      Integer age = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      String country = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String province = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String city = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String area = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String address = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String token = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);

      User value = new User();
      // id is assigned to the field directly while the rest use setters, so any setter logic runs
      // during unparcelling.
      value.id = id;
      value.setAccid(accid);
      value.setUnionId(unionId);
      value.setBandingAccount(bandingAccount);
      value.setUserName(userName);
      value.setHeadImgUrl(headImgUrl);
      value.setRealName(realName);
      value.setTelphone(telphone);
      value.setSex(sex);
      value.setAge(age);
      value.setCountry(country);
      value.setProvince(province);
      value.setCity(city);
      value.setArea(area);
      value.setAddress(address);
      value.setToken(token);

      return value;
    }

    @Override
    public User[] newArray(int size) {
      return new User[size];
    }
  };

  private PaperParcelUser() {
  }

  /**
   * Each write here pairs one-to-one with a read in createFromParcel, so a new field must be added
   * at the same position in both methods.
   */
  static void writeToParcel(@NonNull User value, @NonNull Parcel parcel, int flags) {
    Utils.writeNullable(value.id, parcel, flags, StaticAdapters.INTEGER_ADAPTER);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAccid(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUnionId(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getBandingAccount(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserName(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getHeadImgUrl(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getRealName(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTelphone(), parcel, flags);
    Utils.writeNullable(value.getSex(), parcel, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getAge(), parcel, flags, StaticAdapters.INTEGER_ADAPTER);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCountry(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProvince(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCity(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getArea(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAddress(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getToken(), parcel, flags);
  }
}
