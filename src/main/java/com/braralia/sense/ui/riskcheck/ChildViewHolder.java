/*
 * Caches a child row's views so recycled rows skip findViewById.
 */
package com.braralia.sense.ui.riskcheck;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ChildViewHolder {
    RelativeLayout wrapLayout;
    TextView titleView;
    TextView countView;
}
