/*
 * Carries a user's account ids, profile, contact and address fields, and token. sex and age are
 * boxed Integers, so they are null when absent rather than 0. Parceling is delegated to
 * PaperParcelUser.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import paperparcel.PaperParcel;

@PaperParcel
public class User implements Parcelable, Serializable {

    /**
     * id is a public Integer with no accessors, so callers read the field directly and must allow
     * for null.
     */
    public Integer id;
    @Getter @Setter private String accid;
    @Getter @Setter private String unionId;
    @Getter @Setter private String bandingAccount;
    @Getter @Setter private String userName;
    @Getter @Setter private String headImgUrl;
    @Getter @Setter private String realName;
    @Getter @Setter private String telphone;
    @Getter @Setter private Integer sex;
    @Getter @Setter private Integer age;
    @Getter @Setter private String country;
    @Getter @Setter private String province;
    @Getter @Setter private String city;
    @Getter @Setter private String area;
    @Getter @Setter private String address;
    @Getter @Setter private String token; //IM token

    public static final Parcelable.Creator<User> CREATOR = PaperParcelUser.CREATOR;
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PaperParcelUser.writeToParcel(this, dest, flags);
    }
}
