/*
 * Holds a column's catalogue data: name, intro, price variants, enrollment counts, distribution
 * and commission rates, share links and its course lists, in public fields with matching getters
 * and setters. It can travel as a Parcelable, with PaperParcelColumn supplying both CREATOR and
 * the writeToParcel work, or through Java serialization. The constructor sets only four fields;
 * every other field keeps its Java default (0, 0.0 or null) until assigned.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import paperparcel.PaperParcel;

@PaperParcel
public class Column implements Parcelable, Serializable {

  /**
   * Android looks up the unparcelling factory by this exact public static name, so it must stay
   * named CREATOR.
   */
  public static final Creator<Column> CREATOR = PaperParcelColumn.CREATOR;
  public int id;
  public String columnName;
  public int enrollAmount;
  public String url;
  /**
   * Prices are doubles, so sums are approximate; for example, 0.1 + 0.2 gives 0.30000000000000004.
   */
  public double price;
  public int totalCourse;
  public String intro;
  public String suitablePeople;
  public String purchaseNotes;
  /**
   * Unlike Categories, courses and newCourses start null, so callers must check before iterating.
   */
  public List<Courses> courses;
  /**
   * Flags such as isCharge, isGroupDone, isLeader and isEnroll are plain ints, so nothing limits
   * which values can be stored.
   */
  public int isCharge;
  public int isDistribution;
  public double distributionRate;
  public String shareUrl;
  public double chargeAmount;
  public List<Courses> newCourses;
  public int liveRoomId;
  public int lecturerId;
  public double newPrice;
  public double leaderPrice;
  public double memberPrice;
  public int isGroupDone;
  public int isLeader;
  public double discount;
  public double platformCommission;
  public String shareQrCode;
  public String lecturerHeaderImg;
  public String boardcastName;
  public int isEnroll;
  public int pushTotal;

  /**
   * Because this is the only constructor, Java supplies no no-argument one. new Column("A", 12,
   * 9.9, url) leaves id at 0 and courses null.
   */
  public Column(String columnName, int totalCourse, double price, String url) {
    this.columnName = columnName;
    this.totalCourse = totalCourse;
    this.price = price;
    this.url = url;
  }

  @Override public int describeContents() {
    // Zero means the parcel carries no file descriptors.
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The same parcel and flags are passed through unchanged.
    PaperParcelColumn.writeToParcel(this, dest, flags);
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getColumnName() {
    return columnName;
  }

  public void setColumnName(String columnName) {
    this.columnName = columnName;
  }

  public int getEnrollAmount() {
    return enrollAmount;
  }

  public void setEnrollAmount(int enrollAmount) {
    this.enrollAmount = enrollAmount;
  }

  public int getTotalCourse() {
    return totalCourse;
  }

  public void setTotalCourse(int totalCourse) {
    this.totalCourse = totalCourse;
  }

  public double getPrice() {
    return price;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getIntro() {
    return intro;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public String getSuitablePeople() {
    return suitablePeople;
  }

  public void setSuitablePeople(String suitablePeople) {
    this.suitablePeople = suitablePeople;
  }

  public String getPurchaseNotes() {
    return purchaseNotes;
  }

  public void setPurchaseNotes(String purchaseNotes) {
    this.purchaseNotes = purchaseNotes;
  }

  /**
   * Returns the stored reference, which is null unless setCourses ran.
   */
  public List<Courses> getCourses() {
    return courses;
  }

  public void setCourses(List<Courses> courses) {
    this.courses = courses;
  }

  public int getIsCharge() {
    return isCharge;
  }

  public void setIsCharge(int isCharge) {
    this.isCharge = isCharge;
  }

  public int getIsDistribution() {
    return isDistribution;
  }

  public void setIsDistribution(int isDistribution) {
    this.isDistribution = isDistribution;
  }

  public double getDistributionRate() {
    return distributionRate;
  }

  public void setDistributionRate(double distributionRate) {
    this.distributionRate = distributionRate;
  }

  public String getShareUrl() {
    return shareUrl;
  }

  public void setShareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
  }

  public double getChargeAmount() {
    return chargeAmount;
  }

  public void setChargeAmount(double chargeAmount) {
    this.chargeAmount = chargeAmount;
  }

  public List<Courses> getNewCourses() {
    return newCourses;
  }

  /**
   * Stores the caller's list itself, so later edits to that list are seen here.
   */
  public void setNewCourses(List<Courses> newCourses) {
    this.newCourses = newCourses;
  }

  public int getLiveRoomId() {
    return liveRoomId;
  }

  public void setLiveRoomId(int liveRoomId) {
    this.liveRoomId = liveRoomId;
  }

  public int getLecturerId() {
    return lecturerId;
  }

  public void setLecturerId(int lecturerId) {
    this.lecturerId = lecturerId;
  }

  public double getNewPrice() {
    return newPrice;
  }

  public void setNewPrice(double newPrice) {
    this.newPrice = newPrice;
  }

  public double getLeaderPrice() {
    return leaderPrice;
  }

  public void setLeaderPrice(double leaderPrice) {
    this.leaderPrice = leaderPrice;
  }

  public double getMemberPrice() {
    return memberPrice;
  }

  public void setMemberPrice(double memberPrice) {
    this.memberPrice = memberPrice;
  }

  public int getIsGroupDone() {
    return isGroupDone;
  }

  public void setIsGroupDone(int isGroupDone) {
    this.isGroupDone = isGroupDone;
  }

  public int getIsLeader() {
    return isLeader;
  }

  public void setIsLeader(int isLeader) {
    this.isLeader = isLeader;
  }

  public double getDiscount() {
    return discount;
  }

  public void setDiscount(double discount) {
    this.discount = discount;
  }

  public double getPlatformCommission() {
    return platformCommission;
  }

  public void setPlatformCommission(double platformCommission) {
    this.platformCommission = platformCommission;
  }

  public String getShareQrCode() {
    return shareQrCode;
  }

  public void setShareQrCode(String shareQrCode) {
    this.shareQrCode = shareQrCode;
  }

  public String getLecturerHeaderImg() {
    return lecturerHeaderImg;
  }

  public void setLecturerHeaderImg(String lecturerHeaderImg) {
    this.lecturerHeaderImg = lecturerHeaderImg;
  }

  public String getBoardcastName() {
    return boardcastName;
  }

  public void setBoardcastName(String boardcastName) {
    this.boardcastName = boardcastName;
  }

  public int getIsEnroll() {
    return isEnroll;
  }

  public void setIsEnroll(int isEnroll) {
    this.isEnroll = isEnroll;
  }

  public int getPushTotal() {
    return pushTotal;
  }

  public void setPushTotal(int pushTotal) {
    this.pushTotal = pushTotal;
  }
}
