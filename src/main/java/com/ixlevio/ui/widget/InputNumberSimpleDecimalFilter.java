/*
 * Decimal input filter with separate limits: up to maxLen integer digits and decimalLen fraction
 * digits, with totalLen as their sum, plus an optional maxNum. It returns an empty string to
 * refuse an edit and null to accept it. The edit is spliced into the current text exactly as in
 * InputNumberDecimalFilter.
 */
package com.ixlevio.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;

import me.goldze.mvvmhabit.utils.KLog;

public class InputNumberSimpleDecimalFilter implements InputFilter {
    private int decimalLen=2;
    private int maxLen=2;
    /**
     * Computed from the defaults when the object is built (4). Only the constructors that take
     * maxLen recompute it, so the maxNum-only constructor keeps 4.
     */
    private int totalLen=maxLen+decimalLen;
    private int maxNum=-1;
    public InputNumberSimpleDecimalFilter(){

    }
    public InputNumberSimpleDecimalFilter(int maxNum){
        this.maxNum=maxNum;
    }

    public InputNumberSimpleDecimalFilter(int maxLen,int decimalLen,int maxNum){
        this.decimalLen=decimalLen;
        this.maxLen=maxLen;
        this.maxNum=maxNum;
        this.totalLen=decimalLen+maxLen;
    }
    public InputNumberSimpleDecimalFilter(int maxLen,int decimalLen){
        this.decimalLen=decimalLen;
        this.maxLen=maxLen;
        this.totalLen=decimalLen+maxLen;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String oldtext=dest.toString();
            String newtext=source.toString();
            if(oldtext.contains(".") && newtext.contains("."))
                return "";
            String temtext="";
            if(oldtext.length()==dstart){
                temtext=oldtext+newtext;
            }else{
                if(dstart==0){
                    temtext=newtext+oldtext.substring(dend);
                }else{
                    temtext=oldtext.substring(0,dstart)+newtext+oldtext.substring(dend);
                }
            }
            if(temtext.startsWith("00"))
                return "";
            // A trailing point is refused once the text including it is longer than totalLen-1.
            // With the defaults, "12." is accepted but "123." is refused.
            if(temtext.length()>totalLen-1 && temtext.endsWith("."))
                return "";
            if(temtext.endsWith(".")){
                if(maxNum>0)
                    if(Double.parseDouble(oldtext)>=maxNum)
                        return "";
            }else if(!temtext.contains(".")){
                if(temtext.length()>totalLen){
                    return "";
                }
                // Without a point, only maxLen integer digits are allowed, so with the defaults
                // "12" passes and "123" is refused.
                if(temtext.length()>maxLen){
                    return "";
                }
            }else{
                if(!temtext.endsWith(".")&&temtext.contains(".")){
                    String[] ss=temtext.split("\\.");
                    int ileft=ss[0].length();
                    int iright=ss[1].length();
                    if(iright>decimalLen)
                        return "";
                    // Integer digits are capped at maxLen alone, not shared with the fraction. The
                    // defaults accept "12.34" but refuse "12.345" and "123.4".
                    if(ileft>maxLen)
                        return "";
                }
            }
            if(maxNum>0)
                if(Double.parseDouble(temtext)>maxNum)
                    return "";
        }
        catch (Exception ex){
            // Any parse failure is logged and the edit goes through unchanged.
            KLog.e(ex.getMessage());
        }
        return null;
    }
}
