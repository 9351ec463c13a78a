// Stand-in for the TwinklingRefreshLayout library (not served by any registry): only the members this app calls.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
