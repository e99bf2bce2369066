/*
 * Caches a group row's icon, title, expand flag and count views for reuse.
 */
package com.braralia.sense.ui.riskcheck;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder {
    ImageView iconView;
    TextView contentView;
    ImageView flagView;
    TextView countView;
}
