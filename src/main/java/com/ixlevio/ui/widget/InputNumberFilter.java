/*
 * Input filter that splices each edit into the current text. It refuses the edit by returning an
 * empty string when the result starts with "00", or when maxNum is positive and the value exceeds
 * it; returning null accepts the edit. With maxNum 200, typing "1" after "20" gives 201 and is
 * refused.
 */
package com.ixlevio.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;

import me.goldze.mvvmhabit.utils.KLog;

public class InputNumberFilter implements InputFilter {
    private int maxNum=-1;
    public InputNumberFilter(int maxNum){
        this.maxNum=maxNum;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String oldtext=dest.toString();
            String newtext=source.toString();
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
            if(maxNum>0)
                if(Double.parseDouble(temtext)>maxNum)
                    return "";
        }
        catch (Exception ex){
            // Unparseable results, for example the empty text after every character is deleted,
            // are logged and accepted.
            KLog.e(ex.getMessage());
        }
        return null;
    }
}
