/*
 * Dialog button handler for the settings screen that does nothing, leaving the dialog's default
 * dismissal as the only effect.
 */
package com.braralia.sense.ui;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
  NoOpClickListener(final SettingActivity activity) {
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int button) {
  }
}
