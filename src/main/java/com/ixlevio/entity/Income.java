/*
 * Mirrors Expenses but holds the buyer's avatar and name where Expenses holds the teacher's; the
 * amount and time fields have the same types.
 */
package com.ixlevio.entity;

import java.io.Serializable;

import lombok.Getter;

public class Income implements Serializable {
    @Getter private String buyerHeadImg;
    @Getter private String buyerName;
    @Getter private String detail;
    @Getter private double payAmount;
    @Getter private String payTime;
}
