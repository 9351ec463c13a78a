/*
 * Turns a Course into an Android Parcel and back. writeToParcel emits fifty-three values (ints,
 * doubles and strings) in one fixed sequence, and CREATOR.createFromParcel reads the same sequence
 * into locals before it fills a new Course. The first six values go through direct field access;
 * the rest go through getters when writing and setters when reading. Nothing in the stream names a
 * field, so position alone links each written value to the read that consumes it.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCourse {
  @NonNull
  static final Parcelable.Creator<Course> CREATOR = new Parcelable.Creator<Course>() {
    @Override
    public Course createFromParcel(Parcel source) {
      // All fifty-three values are read into locals first. The order here has to match
      // writeToParcel line for line, because a Parcel is consumed strictly front to back and has
      // no field tags.
      int isLike = source.readInt();
      int isGood = source.readInt();
      int goodAmount = source.readInt();
      String accId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int uploadStatus = source.readInt();
      int pushTotal = source.readInt();
      int id = source.readInt();
      int liveRoomId = source.readInt();
      String title = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String boardcastName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int status = source.readInt();
      String categoryName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int watched = source.readInt();
      // A double takes eight bytes in the Parcel and an int takes four. A type mismatch at any
      // position, such as reading price with readInt, therefore shifts every later read and
      // corrupts the rest of the object, not just one field.
      double price = source.readDouble();
      double newPrice = source.readDouble();
      int isGroup = source.readInt();
      double leaderPrice = source.readDouble();
      double memberPrice = source.readDouble();
      int isGroupDone = source.readInt();
      int isLeader = source.readInt();
      double discount = source.readDouble();
      String url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int lecturerId = source.readInt();
      String boardcastDesc = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String lecturerHeaderImg = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int enrollAmount = source.readInt();
      String columnName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int totalCourse = source.readInt();
      int totalWatched = source.readInt();
      String intro = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String openTime = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int openStatus = source.readInt();
      int isCharge = source.readInt();
      double chargeAmount = source.readDouble();
      double platformCommission = source.readDouble();
      int isDistribution = source.readInt();
      double distributionRate = source.readDouble();
      int isEncrypt = source.readInt();
      String password = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int isBindColumn = source.readInt();
      int bindColumnId = source.readInt();
      String shareUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String shareQrCode = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String watchUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String videoId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String videoUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int direction = source.readInt();
      int isEnroll = source.readInt();
      String streamUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String streamEndTime = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String roomId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String token = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String profit = StaticAdapters.STRING_ADAPTER.readFromParcel(source);

      // The Course is built with its no-argument constructor and only then populated, so the
      // Parcel's values overwrite any defaults that constructor sets.
      Course target = new Course();
      target.isLike = isLike;
      target.isGood = isGood;
      target.goodAmount = goodAmount;
      target.accId = accId;
      target.uploadStatus = uploadStatus;
      target.pushTotal = pushTotal;
      // From here on, values are applied through setters instead of fields. Any logic in those
      // setters runs during unparcelling, once per field, in this order.
      target.setId(id);
      target.setLiveRoomId(liveRoomId);
      target.setTitle(title);
      target.setBoardcastName(boardcastName);
      target.setStatus(status);
      target.setCategoryName(categoryName);
      target.setWatched(watched);
      target.setPrice(price);
      target.setNewPrice(newPrice);
      target.setIsGroup(isGroup);
      target.setLeaderPrice(leaderPrice);
      target.setMemberPrice(memberPrice);
      target.setIsGroupDone(isGroupDone);
      target.setIsLeader(isLeader);
      target.setDiscount(discount);
      target.setUrl(url);
      target.setLecturerId(lecturerId);
      target.setBoardcastDesc(boardcastDesc);
      target.setLecturerHeaderImg(lecturerHeaderImg);
      target.setEnrollAmount(enrollAmount);
      target.setColumnName(columnName);
      target.setTotalCourse(totalCourse);
      target.setTotalWatched(totalWatched);
      target.setIntro(intro);
      target.setOpenTime(openTime);
      target.setOpenStatus(openStatus);
      target.setIsCharge(isCharge);
      target.setChargeAmount(chargeAmount);
      target.setPlatformCommission(platformCommission);
      target.setIsDistribution(isDistribution);
      target.setDistributionRate(distributionRate);
      target.setIsEncrypt(isEncrypt);
      target.setPassword(password);
      target.setIsBindColumn(isBindColumn);
      target.setBindColumnId(bindColumnId);
      target.setShareUrl(shareUrl);
      target.setShareQrCode(shareQrCode);
      target.setWatchUrl(watchUrl);
      target.setVideoId(videoId);
      target.setVideoUrl(videoUrl);
      target.setDirection(direction);
      target.setIsEnroll(isEnroll);
      target.setStreamUrl(streamUrl);
      target.setStreamEndTime(streamEndTime);
      target.setRoomId(roomId);
      target.setToken(token);
      target.setProfit(profit);
      return target;
    }
  
    // Required by the Parcelable.Creator contract. It returns an array of the requested size whose
    // slots stay null until the caller fills them.
    @Override
    public Course[] newArray(int size) {
      return new Course[size];
    }
  };

  /**
   * Writes the fields in the exact sequence createFromParcel reads them. A new field has to be
   * added at the same position in both methods, or every value after it is misread. flags is
   * forwarded unchanged to each string write.
   */
  static void writeToParcel(@NonNull Course target, @NonNull Parcel dest, int flags) {
    dest.writeInt(target.isLike);
    dest.writeInt(target.isGood);
    dest.writeInt(target.goodAmount);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.accId, dest, flags);
    dest.writeInt(target.uploadStatus);
    dest.writeInt(target.pushTotal);
    // From here on, values come from getters, matching the setters used on the read side. The six
    // values above are read straight from fields.
    dest.writeInt(target.getId());
    dest.writeInt(target.getLiveRoomId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getTitle(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getBoardcastName(), dest, flags);
    dest.writeInt(target.getStatus());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getCategoryName(), dest, flags);
    dest.writeInt(target.getWatched());
    dest.writeDouble(target.getPrice());
    dest.writeDouble(target.getNewPrice());
    dest.writeInt(target.getIsGroup());
    dest.writeDouble(target.getLeaderPrice());
    dest.writeDouble(target.getMemberPrice());
    dest.writeInt(target.getIsGroupDone());
    dest.writeInt(target.getIsLeader());
    dest.writeDouble(target.getDiscount());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getUrl(), dest, flags);
    dest.writeInt(target.getLecturerId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getBoardcastDesc(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getLecturerHeaderImg(), dest, flags);
    dest.writeInt(target.getEnrollAmount());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getColumnName(), dest, flags);
    dest.writeInt(target.getTotalCourse());
    dest.writeInt(target.getTotalWatched());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getIntro(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getOpenTime(), dest, flags);
    dest.writeInt(target.getOpenStatus());
    dest.writeInt(target.getIsCharge());
    dest.writeDouble(target.getChargeAmount());
    dest.writeDouble(target.getPlatformCommission());
    dest.writeInt(target.getIsDistribution());
    dest.writeDouble(target.getDistributionRate());
    dest.writeInt(target.getIsEncrypt());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getPassword(), dest, flags);
    dest.writeInt(target.getIsBindColumn());
    dest.writeInt(target.getBindColumnId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getShareUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getShareQrCode(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getWatchUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getVideoId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getVideoUrl(), dest, flags);
    dest.writeInt(target.getDirection());
    dest.writeInt(target.getIsEnroll());
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getStreamUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getStreamEndTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getRoomId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getToken(), dest, flags);
    // profit is the last value written and the last one read. Anything appended after it must also
    // be read after the final read in createFromParcel.
    StaticAdapters.STRING_ADAPTER.writeToParcel(target.getProfit(), dest, flags);
  }

  /**
   * Private, so the class cannot be instantiated. It only exposes the static CREATOR and
   * writeToParcel.
   */
  private PaperParcelCourse() {
  }
}
