package com.ixlevio.entity;

import java.io.Serializable;

import lombok.Getter;

public class Withdraw implements Serializable {
    @Getter private int channel; //1 微信, 2 支付宝
    @Getter private int status; //0 待处理, 1 已同意, 其他 已拒绝
    @Getter private String date;
    @Getter private double amount;
}
