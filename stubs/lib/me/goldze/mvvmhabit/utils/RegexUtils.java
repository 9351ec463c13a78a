// Stand-in for the mvvmhabit MVVM library (not served by any registry): only the members this app calls.
package me.goldze.mvvmhabit.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    /** A mainland mobile number: 11 digits, a 1 then 3 to 9. */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && Pattern.matches("^1[3-9]\\d{9}$", input);
    }
}
