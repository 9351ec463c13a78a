/*
 * Carries one course: its broadcaster and category, pricing, enrolment and watch counts, like
 * flag, opening time, distribution share and password-protection fields. Every field except
 * lecturerId has both a getter and a setter. Parceling is delegated to PaperParcelCourses, and the
 * class is also Serializable, so it can travel either way.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import paperparcel.PaperParcel;

@PaperParcel
public class Courses implements Parcelable, Serializable {

    /**
     * lecturerId is public with a getter but no setter, so it can be changed only by assigning the
     * field directly.
     */
    @Getter public int lecturerId;
    @Getter @Setter private int id;
    @Getter @Setter private String title;
    @Getter @Setter private String boardcastName;
    @Getter @Setter private int status; //0 预告, 1 直播中, 2 已结束, 3 按openTime
    @Getter @Setter private String categoryName;
    @Getter @Setter private int watched;
    @Getter @Setter private double price;
    @Getter @Setter private String url;
    @Getter @Setter private String time;
    @Getter @Setter private int enrollAmount;
    @Getter @Setter private int isLike;
    @Getter @Setter private String columnName;
    @Getter @Setter private int totalCourse;
    @Getter @Setter private int totalWatched;
    @Getter @Setter private String createTime;
    @Getter @Setter private String videoId;
    @Getter @Setter private String openTime; //yyyy-MM-dd HH:mm:ss
    @Getter @Setter private int isCharge; //0 免费, 1 收费
    @Getter @Setter private int isDistribution;
    @Getter @Setter private double distributionRate;
    @Getter @Setter private int isEncrypt;
    @Getter @Setter private String password;

    public static final Parcelable.Creator<Courses> CREATOR = PaperParcelCourses.CREATOR;
    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parceled contents.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PaperParcelCourses.writeToParcel(this, dest, flags);
    }
}
