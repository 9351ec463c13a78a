/*
 * Carries a lecturer's summary: two amounts as doubles and two counts as ints, each read through
 * getters only.
 */
package com.ixlevio.entity;

import java.io.Serializable;

import lombok.Getter;

public class LecturerCenter implements Serializable {
    @Getter private double income;
    @Getter private int totalCourses;
    @Getter private double totalIncome;
    @Getter private int totalOrders;
}
