/*
 * Holds a row's content and time views so recycled rows skip repeated view lookups.
 */
package com.braralia.sense.ui;

import android.widget.TextView;

final class InformViewHolder {
  TextView contentView;

  TextView timeView;

  InformViewHolder(final SystemInfoActivity activity) {
  }
}
