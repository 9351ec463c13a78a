/*
 * Carries a lecturer profile with contact details, live room name, like and vip counts, and lists
 * of courses and columns. Parceling goes through PaperParcelTeacher, and the nested Courses and
 * Columns are Parcelable too. Teacher, Courses and Columns are all Serializable as well.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import paperparcel.PaperParcel;

@PaperParcel
public class Teacher implements Parcelable, Serializable {

    /**
     * newCourses and shareUrl are public with getters but no setters; shareQrCode has no getter
     * and is read only as the field.
     */
    @Getter public List<Courses> newCourses;
    @Getter public String shareUrl;
    public String shareQrCode;
    @Getter @Setter private int userId;
    @Getter @Setter private String userName;
    @Getter @Setter private String orgName;
    @Getter @Setter private String realName;
    @Getter @Setter private String postUrl;
    @Getter @Setter private String userCode;
    @Getter @Setter private int categoryId;
    @Getter @Setter private String categoryName;
    @Getter @Setter private String intro;
    @Getter @Setter private String liveRoomName;
    @Getter @Setter private String telphone;
    @Getter @Setter private String wechatNo;
    @Getter @Setter private int vips;
    @Getter @Setter private int isLike;
    @Getter @Setter private String headUrl;
    @Getter @Setter private List<Courses> courses;
    @Getter @Setter private List<Columns> columns;
    @Getter @Setter private int likeAmount;

    public static final Parcelable.Creator<Teacher> CREATOR = PaperParcelTeacher.CREATOR;
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PaperParcelTeacher.writeToParcel(this, dest, flags);
    }
}
