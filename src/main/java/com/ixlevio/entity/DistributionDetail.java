/*
 * A plain holder of seven public fields for one order; price is boxed and so may be null.
 */
package com.ixlevio.entity;

public class DistributionDetail {
    public String prize;
    public Double price;
    public String buyer;
    public String orderTime;
    public String boardcastName;
    public String orderNo;
    public String product;

}
