/*
 * Opens RiskDetailActivity for a tapped child row, passing the group position under
 * RISK_TYPE_EXTRA and the child position under CHILD_ID_EXTRA.
 */
package com.braralia.sense.ui.riskcheck;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braralia.sense.R;
import com.braralia.sense.ui.RiskDetailActivity;
import com.braralia.sense.utils.PrefsStore;

final class ChildClickListener implements View.OnClickListener {

    private CheckAdapter adapter;
    private int groupPosition;
    private int childPosition;

    /**
     * The positions are captured when the row is bound and are not read again later.
     */
    public ChildClickListener(CheckAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, RiskDetailActivity.class);
        intent.putExtra(RiskDetailActivity.RISK_TYPE_EXTRA, groupPosition);
        intent.putExtra(RiskDetailActivity.CHILD_ID_EXTRA, childPosition);
        // PrefsStore.flag only selects the request code, 4 or 5, that comes back with the result.
        // Both branches use the same slide transition, and the cast requires the adapter's context
        // to be an Activity.
        if (PrefsStore.flag) {
            ((Activity) adapter.context).startActivityForResult(intent, 4);
            ((Activity) adapter.context).overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        } else {
            ((Activity) adapter.context).startActivityForResult(intent, 5);
            ((Activity) adapter.context).overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }

    }
}
