/*
 * Copies the two entries of the raw result map into string fields once, in the constructor; a
 * missing key leaves its field null, and a null map throws.
 */
package com.ixlevio.entity;

import java.io.Serializable;
import java.util.Map;

import lombok.Getter;

/**
 * 支付宝 PayTask.payV2 的返回
 */
public class AliPayResult implements Serializable {
    @Getter private String resultStatus; //9000 支付成功
    @Getter private String result;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }
}
