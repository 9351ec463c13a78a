/*
 * Holds targetStatus as an int and nine string fields, from orderNo to sign and orderInfo, all
 * read-only through getters; timeStamp is kept as a string, so no parsing happens here.
 */
package com.ixlevio.entity;

import java.io.Serializable;

import lombok.Getter;

public class PayEntity implements Serializable {
    @Getter private int targetStatus; //1 已下架
    @Getter private String orderNo;
    @Getter private String appId;
    @Getter private String partnerId;
    @Getter private String prepayId;
    @Getter private String nonceStr;
    @Getter private String timeStamp;
    @Getter private String packageValue;
    @Getter private String sign;
    @Getter private String orderInfo;
}
