/*
 * Converts a Teacher to and from an Android Parcel field by field, using the paperparcel library's
 * adapters for strings and nullable lists. writeToParcel writes a fixed sequence of values, and
 * CREATOR.createFromParcel reads the same sequence back into a new Teacher. Both methods must
 * therefore list the same fields in the same order with matching types. The static adapters are
 * built once and shared by both directions, and the class keeps no state and cannot be
 * instantiated.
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

final class PaperParcelTeacher {
  /**
   * Element adapter for one Courses item, wrapped by the list adapter below. Static fields
   * initialise in textual order, so it must stay declared first or the list adapter would be
   * handed a null element adapter.
   */
  static final TypeAdapter<Courses> COURSES_PARCELABLE_ADAPTER =
      new ParcelableAdapter<Courses>(null);

  static final TypeAdapter<List<Courses>> COURSES_LIST_ADAPTER =
      new ListAdapter<Courses>(COURSES_PARCELABLE_ADAPTER);

  /**
   * The same ordering rule applies here: the Columns element adapter must be initialised before
   * COLUMNS_LIST_ADAPTER wraps it.
   */
  static final TypeAdapter<Columns> COLUMNS_PARCELABLE_ADAPTER =
      new ParcelableAdapter<Columns>(null);

  static final TypeAdapter<List<Columns>> COLUMNS_LIST_ADAPTER =
      new ListAdapter<Columns>(COLUMNS_PARCELABLE_ADAPTER);

  @NonNull
  static final Parcelable.Creator<Teacher> CREATOR = new Parcelable.Creator<Teacher>() {
    @Override
    public Teacher createFromParcel(Parcel parcel) {
      // Reads must mirror writeToParcel exactly, because each value consumes the bytes its writer
      // produced. Swapping two lines, or reading an int where a string was written, shifts every
      // later field and yields garbage or an exception.
      List<Courses> newCourses = Utils.readNullable(parcel, COURSES_LIST_ADAPTER);
      String shareUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String shareQrCode = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      int userId = parcel.readInt();
      String userName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String orgName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String realName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String postUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String userCode = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      int categoryId = parcel.readInt();
      String categoryName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String intro = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String liveRoomName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String telphone = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String wechatNo = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      int vips = parcel.readInt();
      int isLike = parcel.readInt();
      String headUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // newCourses and courses share one adapter and are told apart only by their position in the
      // stream, with newCourses first.
      List<Courses> courses = Utils.readNullable(parcel, COURSES_LIST_ADAPTER);
      List<Columns> columns = Utils.readNullable(parcel, COLUMNS_LIST_ADAPTER);
      int likeAmount = parcel.readInt();

      Teacher value = new Teacher();
      // The first three values go straight into fields while the rest go through setters, so any
      // logic inside those setters also runs while unparcelling.
      value.newCourses = newCourses;
      value.shareUrl = shareUrl;
      value.shareQrCode = shareQrCode;
      value.setUserId(userId);
      value.setUserName(userName);
      value.setOrgName(orgName);
      value.setRealName(realName);
      value.setPostUrl(postUrl);
      value.setUserCode(userCode);
      value.setCategoryId(categoryId);
      value.setCategoryName(categoryName);
      value.setIntro(intro);
      value.setLiveRoomName(liveRoomName);
      value.setTelphone(telphone);
      value.setWechatNo(wechatNo);
      value.setVips(vips);
      value.setIsLike(isLike);
      value.setHeadUrl(headUrl);
      value.setCourses(courses);
      value.setColumns(columns);
      value.setLikeAmount(likeAmount);

      return value;
    }

    @Override
    public Teacher[] newArray(int size) {
      // Returns an array of the requested size with every slot null; Parcel fills it when reading
      // typed arrays.
      return new Teacher[size];
    }
  };

  private PaperParcelTeacher() {
  }

  static void writeToParcel(@NonNull Teacher value, @NonNull Parcel parcel, int flags) {
    // Write order defines the layout of the parcel, so keep it identical to the read order in
    // createFromParcel.
    Utils.writeNullable(value.newCourses, parcel, flags, COURSES_LIST_ADAPTER);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.shareUrl, parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.shareQrCode, parcel, flags);
    parcel.writeInt(value.getUserId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserName(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOrgName(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getRealName(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPostUrl(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserCode(), parcel, flags);
    parcel.writeInt(value.getCategoryId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCategoryName(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIntro(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLiveRoomName(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTelphone(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getWechatNo(), parcel, flags);
    parcel.writeInt(value.getVips());
    parcel.writeInt(value.getIsLike());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getHeadUrl(), parcel, flags);
    Utils.writeNullable(value.getCourses(), parcel, flags, COURSES_LIST_ADAPTER);
    Utils.writeNullable(value.getColumns(), parcel, flags, COLUMNS_LIST_ADAPTER);
    parcel.writeInt(value.getLikeAmount());
  }
}
