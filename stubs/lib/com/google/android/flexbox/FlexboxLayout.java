// Stand-in for FlexboxLayout of the flexbox library (the served 3.x needs androidx.core, which this Support Library
// app lacks): only the members this app calls. It is the same wrapping row as the FluidLayout stand-in.
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;

import com.fynn.fluidlayout.FluidLayout;

public class FlexboxLayout extends FluidLayout {
    public FlexboxLayout(Context context) {
        super(context);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
