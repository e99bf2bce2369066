/*
 * Lists system notices: onCreate parses the stored message JSON into Informs with Gson and, when
 * it holds at least one entry, hands the list to an InformAdapter that also gets this activity as
 * its click listener.
 */
package com.braralia.sense.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.braralia.sense.R;
import com.braralia.sense.models.Informs;
import com.braralia.sense.utils.PrefsStore;
import com.google.gson.Gson;

//系统公告页
public class SystemInfoActivity extends BaseLockActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private TextView titleView;
	private ListView infoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_info);

		titleView = (TextView) findViewById(R.id.title);
		backButton = (ImageButton) findViewById(R.id.left);

		infoList = (ListView) findViewById(R.id.info_list);

		titleView.setText(R.string.system_info_title);

		backButton.setOnClickListener(this);

		Informs informs = new Gson().fromJson(PrefsStore.getMessage(),
				Informs.class);
		// Gson yields null for null or empty input; that, a null list or an empty one leaves the
		// list without an adapter, so it shows nothing.
		if (informs != null && informs.getInforms() != null
				&& informs.getInforms().size() > 0) {
			infoList.setAdapter(new InformAdapter(this, informs.getInforms(),
					this));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			overridePendingTransition(R.anim.right_to_left,
					R.anim.left_to_right);
			break;
		default:
			break;
		}

	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}
}
