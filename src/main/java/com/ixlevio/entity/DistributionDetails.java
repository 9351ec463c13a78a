/*
 * Carries one distribution order record. price is a boxed Double and stays null when unset, unlike
 * the primitive amounts in Expenses and Income.
 */
package com.ixlevio.entity;

import java.io.Serializable;

import lombok.Getter;

public class DistributionDetails implements Serializable {
    @Getter private String prize;
    @Getter private Double price;
    @Getter private String buyer;
    @Getter private String orderTime;
    @Getter private String boardcastName;
    @Getter private String orderNo;
    @Getter private String product;
}
