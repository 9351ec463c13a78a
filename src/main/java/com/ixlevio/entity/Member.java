/*
 * Member holds one user's id, name, headUrl, blacklist flag, latest message, time and product
 * name, and moves across Android components through PaperParcelMember or Java serialization.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import paperparcel.PaperParcel;

@PaperParcel
public class Member implements Parcelable, Serializable {

    @Setter
    @Getter
    private String userId;
    @Setter
    @Getter
    private String userName;
    @Setter
    @Getter
    private String headUrl;
    @Setter
    @Getter
    private int isBlackList;
    @Setter
    @Getter
    private String lastestMessage;
    @Setter
    @Getter
    private String lastestTime;
    @Getter
    @Setter
    private String productName;

    public Member() {
    }

    /**
     * Only these four fields are set; isBlackList stays 0 and lastestTime and productName stay
     * null.
     */
    public Member(String userId, String userName, String headUrl, String lastestMessage) {
        this.userId = userId;
        this.userName = userName;
        this.headUrl = headUrl;
        this.lastestMessage = lastestMessage;
    }

    /**
     * Reading and writing a Parcel are both delegated to PaperParcelMember, keeping the two
     * directions in step.
     */
    public static final Parcelable.Creator<Member> CREATOR = PaperParcelMember.CREATOR;
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PaperParcelMember.writeToParcel(this, dest, flags);
    }
}
