/*
 * Reads the Volley response for the host view's risk check and tells the hosting RiskCheckActivity
 * when the check passed.
 */
package com.braralia.sense.widget;

import com.android.volley.Response;
import com.braralia.sense.models.Result;
import com.braralia.sense.ui.RiskCheckActivity;

final class RiskCheckResultListener implements Response.Listener {
    private RiskCheckHeaderView host;

    RiskCheckResultListener(RiskCheckHeaderView host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object o) {
        Result result = (Result) o;
        // A null result or a false flag does nothing; the cast requires the view's context to be a
        // RiskCheckActivity.
        if (result != null && result.getResult())
            ((RiskCheckActivity) host.getContext()).onCheckPassed();
    }
}
