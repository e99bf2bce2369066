package com.braralia.sense.ui;

import com.braralia.sense.R;

/**
 * Every error shows the same operate-failed message; its details are ignored.
 */
final class OperateFailedListener implements com.a.a.p {
  OperateFailedListener(final SettingActivity activity) {
  }

  @Override
  public final void a(final com.a.a.v error) {
    android.support.v4.app.f.a(R.string.operate_failed);
  }
}
