/*
 * Carries one payment: the teacher's avatar and name, a detail text, the amount paid and the
 * payment time, each read through a getter.
 */
package com.ixlevio.entity;

import java.io.Serializable;

import lombok.Getter;

public class Expenses implements Serializable {
    @Getter private String teacherHeadImg;
    @Getter private String teacherName;
    @Getter private String detail;
    @Getter private double payAmount;
    @Getter private String payTime;
}
