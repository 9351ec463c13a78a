/*
 * Serializable coupon record: id, name, target, face value, total count and browser share link,
 * each with a getter and setter.
 */
package com.ixlevio.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding or removing
 * a field breaks reading coupons serialized earlier.
 */
public class Coupon implements Serializable{
    public int id;
    public String couponName;
    /**
     * targetType and targetId are stored independently; nothing here checks that they agree.
     */
    public int targetType;
    public double discount;  //优惠面额

    public int targetId;
    public int totalNo;   //优惠券的总数量
    public String shareUrl; //	对应优惠券 浏览器分享链接

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * Stored as a double, so a value like 0.1 is held only approximately.
     */
    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getTotalNo() {
        return totalNo;
    }

    /**
     * Any int is accepted here, including zero or a negative number.
     */
    public void setTotalNo(int totalNo) {
        this.totalNo = totalNo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
