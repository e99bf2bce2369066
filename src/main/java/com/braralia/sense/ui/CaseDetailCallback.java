package com.braralia.sense.ui;

import android.view.View;

import com.android.volley.Response;
import com.braralia.sense.R;
import com.braralia.sense.models.CaseModel;
import com.braralia.sense.utils.AppHelper;

final class CaseDetailCallback implements Response.Listener<CaseModel> {
	private RiskDetailActivity activity;

	CaseDetailCallback(RiskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(CaseModel response) {
		// A null response leaves the advice and progress views as they were.
		if (response == null) {
			AppHelper.showShortToast(R.string.get_case_failed);
		} else {
			activity.caseDetail = response.getContent();
			activity.caseSource = response.getFrom();
			activity.adviceContent.setVisibility(View.VISIBLE);
			activity.progressBar.setVisibility(View.GONE);
			String caseDetail = response.getSuggest();
			// A missing suggestion shows as empty text instead of passing null to setText.
			if (caseDetail == null) {
				caseDetail = "";
			}
			activity.adviceContent.setText(caseDetail);
		}
	}
}
