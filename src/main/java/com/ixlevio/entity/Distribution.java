/*
 * Distribution holds income and order totals, overall and split into column and course parts, plus
 * a list of detail entries that starts empty rather than null, each field with Lombok accessors.
 */
package com.ixlevio.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class Distribution implements Serializable {
    @Getter
    @Setter
    private double totalIncome;
    @Getter
    @Setter
    private int totalOrders;
    @Getter
    @Setter
    private double totalDistribution;
    @Getter
    @Setter
    private int columnOrders;
    @Getter
    @Setter
    private double columnIncome;
    @Getter
    @Setter
    private int courseOrders;
    @Getter
    @Setter
    private double courseIncome;
    @Getter
    @Setter
    private List<DistributionDetails> details = new ArrayList<>(0);
}
