/*
 * Course carries one course's data as flat fields and can be passed between Android components as
 * a Parcelable or stored as a Serializable. Lombok supplies the getter and setter for each
 * annotated field, while isLike, isGood, goodAmount and uploadStatus are public fields with
 * hand-written accessors. Both Parcel directions are handed to PaperParcelCourse, through
 * writeToParcel and the CREATOR field, so this class writes no Parcel data itself.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import paperparcel.PaperParcel;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding, removing
 * or retyping a field makes previously serialized Course objects fail to deserialize.
 */
@PaperParcel
public class Course implements Parcelable,Serializable {

    @Setter
    @Getter
    private int id;
    @Getter
    @Setter
    private int liveRoomId; //功德主ID
    @Getter
    @Setter
    private String title;
    @Getter
    @Setter
    private String boardcastName; //功德主名称
    @Getter
    @Setter
    private int status; //状态：1.审核通过，3.已拒绝
    @Getter
    @Setter
    private String categoryName; //课程分类名
    @Getter
    @Setter
    private int watched;
    @Getter
    @Setter
    private double price; //原来的
    @Getter
    @Setter
    private double newPrice; //新的
    @Getter
    @Setter
    private int isGroup; //团状态
    @Getter
    @Setter
    private double leaderPrice;
    @Getter
    @Setter
    private double memberPrice;
    @Getter
    @Setter
    private int isGroupDone; //拼团完成
    @Getter
    @Setter
    private int isLeader; //是否团长
    @Getter
    @Setter
    private double discount; //拼团成功优惠
    @Getter
    @Setter
    private String url;
    @Getter
    @Setter
    private int lecturerId;
    @Getter
    @Setter
    private String boardcastDesc;
    @Getter
    @Setter
    private String lecturerHeaderImg;
    @Getter
    @Setter
    private int enrollAmount;
    @Getter
    @Setter
    private String columnName;
    @Getter
    @Setter
    private int totalCourse;
    @Getter
    @Setter
    private int totalWatched;
    @Getter
    @Setter
    private String intro;
    @Getter
    @Setter
    private String openTime; //开课时间
    @Getter
    @Setter
    private int openStatus; //开课状态,1.未开课，2.已开课
    @Getter
    @Setter
    private int isCharge; //是否收费，0.否，1.是
    @Getter
    @Setter
    private double chargeAmount; //收费金额
    @Getter
    @Setter
    private double platformCommission;
    @Getter
    @Setter
    private int isDistribution; //是否分销，0.否，1.是
    @Getter
    @Setter
    private double distributionRate; //分销比例
    @Getter
    @Setter
    private int isEncrypt;
    @Getter
    @Setter
    private String password;
    @Getter
    @Setter
    private int isBindColumn; //是否绑定专栏
    @Getter
    @Setter
    private int bindColumnId;    //绑定的专栏Id
    @Getter
    @Setter
    private String shareUrl;
    @Getter
    @Setter
    private String shareQrCode;
    @Getter
    @Setter
    private String watchUrl;
    @Getter
    @Setter
    private String videoId;
    @Getter
    @Setter
    private String videoUrl;
    @Getter
    @Setter
    private int direction;  //1：横屏 2：竖屏
    @Getter
    @Setter
    private int isEnroll;
    @Getter
    @Setter
    private String streamUrl;
    @Getter
    @Setter
    private String streamEndTime;
    @Getter
    @Setter
    private String roomId;
    /**
     * accId and pushTotal are public yet also have Lombok accessors, so they can be changed either
     * directly or through their setters.
     */
    @Getter
    @Setter
    public String accId;
    @Getter
    @Setter
    private String token;
    @Getter
    @Setter
    private String profit;
    /**
     * Android finds this field by its exact name when rebuilding a Course from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Course> CREATOR = PaperParcelCourse.CREATOR;
    @Override
    public int describeContents() {
        // Zero says the flattened Course holds no file descriptors or other special objects.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to Course has to be handled by PaperParcelCourse as well, or its value is
        // lost on a Parcel round trip.
        PaperParcelCourse.writeToParcel(this, dest, flags);
    }

    /**
     * These public fields have plain accessors with no checks, so direct writes and setter calls
     * behave the same.
     */
    public int isLike;

    public int isGood;

    public int goodAmount;

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsGood() {
        return isGood;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }

    public int getGoodAmount() {
        return goodAmount;
    }

    public void setGoodAmount(int goodAmount) {
        this.goodAmount = goodAmount;
    }

    public int uploadStatus;

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
    @Getter
    @Setter
    public int pushTotal;
}
