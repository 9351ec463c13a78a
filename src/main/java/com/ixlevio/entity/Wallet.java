/*
 * Holds four balance figures as doubles and makes them parcelable by delegating both directions to
 * PaperParcelWallet. It is also Serializable for plain Java serialization.
 */
package com.ixlevio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import paperparcel.PaperParcel;

@PaperParcel
public class Wallet implements Parcelable,Serializable {

    /**
     * remain 余额
     * todayWithDrawn 今日提现
     * totalWithDrawn 累计提现
     * withDrawable 可提现
     */
    private double remain;
    private double withDrawable;
    private double todayWithDrawn;
    private double totalWithDrawn;

    /**
     * Android finds the creator through this public static field, so it must keep the name
     * CREATOR. It reuses the companion class's creator, so reading and writing share one field
     * order.
     */
    public static final Creator<Wallet> CREATOR = PaperParcelWallet.CREATOR;

    public double getRemain() {
        return remain;
    }

    public void setRemain(double remain) {
        this.remain = remain;
    }

    public double getWithDrawable() {
        return withDrawable;
    }

    public void setWithDrawable(double withDrawable) {
        this.withDrawable = withDrawable;
    }

    public double getTodayWithDrawn() {
        return todayWithDrawn;
    }

    public void setTodayWithDrawn(double todayWithDrawn) {
        this.todayWithDrawn = todayWithDrawn;
    }

    public double getTotalWithDrawn() {
        return totalWithDrawn;
    }

    public void setTotalWithDrawn(double totalWithDrawn) {
        this.totalWithDrawn = totalWithDrawn;
    }

    @Override
    public int describeContents() {
        // Returns zero because a wallet carries only doubles and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegates so the write order lives next to the matching reader.
        PaperParcelWallet.writeToParcel(this, dest, flags);
    }
}
