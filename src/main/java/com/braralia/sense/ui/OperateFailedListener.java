/*
 * Volley error handler for settings requests that shows a short toast with the operation-failed
 * string; neither the error nor the activity is used.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.braralia.sense.R;
import com.braralia.sense.utils.AppHelper;

final class OperateFailedListener implements Response.ErrorListener {
  OperateFailedListener(final SettingActivity activity) {
  }

  @Override
  public final void onErrorResponse(final VolleyError error) {
    AppHelper.showShortToast(R.string.operate_failed);
  }
}
