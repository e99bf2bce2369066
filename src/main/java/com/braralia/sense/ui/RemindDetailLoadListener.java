/*
 * Success handler for the case-detail request. It stores the case content and source on the
 * activity, shows the advice view and fills it with the suggestion text, using an empty string
 * when there is none.
 */
package com.braralia.sense.ui;

import android.view.View;

import com.android.volley.Response;
import com.braralia.sense.R;
import com.braralia.sense.models.CaseModel;
import com.braralia.sense.utils.AppHelper;

final class RemindDetailLoadListener implements Response.Listener {
    private RemindDetailActivity activity;

    RemindDetailLoadListener(RemindDetailActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Object respObj) {
        CaseModel model = (CaseModel) respObj;
        // A null model only shows the toast, leaving the progress bar visible and the stored case
        // fields unchanged.
        if (model == null) {
            AppHelper.showShortToast(R.string.get_case_failed);
            return;
        }
        this.activity.caseDetail = model.getContent();
        this.activity.caseSource = model.getFrom();
        // The advice text replaces the progress bar.
        this.activity.adviceContent.setVisibility(View.VISIBLE);
        this.activity.progressBar.setVisibility(View.GONE);
        String adviceText = model.getSuggest();
        if (adviceText == null) {
            adviceText = "";
        }
        this.activity.adviceContent.setText(adviceText);
    }
}
