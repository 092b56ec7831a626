/*
 * A LinearLayout fixed to horizontal orientation, so the tabs added to it sit side by side.
 */
package com.bralavo.ad.appwall.ui.view.indicater;

import android.content.Context;
import android.widget.LinearLayout;

/** The horizontal row holding TabPageIndicator's tabs. */
public class TabContainer extends LinearLayout {
    public TabContainer(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
