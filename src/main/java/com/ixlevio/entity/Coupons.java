/*
 * Carries one coupon; status is the only field with a setter, so it is the one value callers can
 * change after loading.
 */
package com.ixlevio.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public class Coupons implements Serializable {
    @Getter private int couponId;
    @Getter private String codeNo;
    @Getter private String shareUrl;
    @Getter @Setter private int status; //0 未使用, 1 已绑定, 2 已使用, 3 已发送
}
