// Stand-in for the StickyDecoration library (not served by any registry): only the members this app calls.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
