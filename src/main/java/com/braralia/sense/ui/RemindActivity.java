/*
 * Fills the message centre from two JSON strings kept by PrefsStore, parsing each with Gson on
 * every create. The header is filled once here from the first stored message, and its red dot is
 * refreshed on each resume from the "has_new_push" flag. Tapping the header clears that flag and
 * opens SystemInfoActivity. Each row's index in the stored reminder list is passed to
 * RemindDetailActivity, which parses the same stored string again, so both screens rely on the
 * list keeping the same order.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braralia.sense.R;
import com.braralia.sense.models.Inform;
import com.braralia.sense.models.Informs;
import com.braralia.sense.models.ReminderItem;
import com.braralia.sense.models.ReminderItems;
import com.braralia.sense.utils.PrefsStore;
import com.braralia.sense.utils.TimeUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Message centre screen. The list header shows the newest stored message, plus a red dot while an
 * unread push is flagged; below it one row per stored reminder opens that reminder's detail.
 */
public class RemindActivity extends BaseLockActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	private TextView titleView;
	private ImageButton leftButton;
	private ListView informList;
	private TextView timeView;
	private TextView tipView;
	private View headerView;
	private ImageView redPointView;
	/**
	 * Created lazily and reused for both parses in onCreate.
	 */
	private Gson jsonParser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remind);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.message_center);
		leftButton = (ImageButton) findViewById(R.id.left);
		leftButton.setOnClickListener(this);

		informList = (ListView) findViewById(R.id.inform_list);

		// Inflated with no parent and added before setAdapter is called, which older platform
		// versions require of header views.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.reminder_header, null);

		tipView = (TextView) headerView.findViewById(R.id.tip);
		timeView = (TextView) headerView.findViewById(R.id.time);
		redPointView = (ImageView) headerView.findViewById(R.id.red_point);
		if (jsonParser == null) {
			jsonParser = new Gson();
		}
		// Gson returns null for null input, which the check below treats like an empty list.
		Informs informs = jsonParser.fromJson(PrefsStore.getMessage(),Informs.class);
		// With no messages the header is still shown, but gets no click listener, so tapping it
		// opens nothing.
		if (informs == null || informs.getInforms() == null || informs.getInforms().size() <= 0) {
			informList.addHeaderView(headerView);
			timeView.setText("");
			tipView.setText(R.string.without_info);
		} else {
			informList.addHeaderView(headerView);
			headerView.setOnClickListener(this);
			// Only the first element is read; later messages are not shown here.
			Inform inform = informs.getInforms().get(0);
			// An incomplete first entry leaves the layout's default texts in place, while the
			// header stays clickable.
			if (inform == null || TextUtils.isEmpty(inform.getContent()) || TextUtils.isEmpty(inform.getTime())) {
				//数据错误
			} else {
				tipView.setText(inform.getContent());
				timeView.setText(TimeUtil.formatTimestamp(inform.getTime()));
			}
		}
		if (jsonParser == null) {
			jsonParser = new Gson();
		}
		ReminderItems reminderItems = jsonParser.fromJson(PrefsStore.getRemind(),ReminderItems.class);
		ArrayList<String> rows = new ArrayList<String>();
		if(reminderItems != null && reminderItems.getReminderItems() != null) {
			for (ReminderItem item : reminderItems.getReminderItems()) {
				// A row reads riskType, two spaces, then the check item's value; for example
				// "Fraud" and "Photos" give "Fraud  Photos". Rows follow the stored order, so row
				// index equals list index.
				rows.add(item.getRiskType() + "  " + item.getCheckItem().getValue().getValue());
			}
		}
		
		informList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		informList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions count the header first.
		int index = position - informList.getHeaderViewsCount();
		// With one header, tapping the third row (position 3) gives index 2; a tap on the header
		// gives -1 and is ignored here.
		if (index >= 0) {
			Intent intent = new Intent(this, RemindDetailActivity.class);
			// The key, spelling included, must match the one RemindDetailActivity reads.
			intent.putExtra("REMIND_ITEM_POSITON", index);
			startActivity(intent);
			overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, so the dot disappears after returning from SystemInfoActivity,
		// whose opening cleared the flag.
		if(PrefsStore.getFlag(this, "has_new_push")){
			redPointView.setVisibility(View.VISIBLE);
		}else {
			redPointView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.left:
			finish();
			overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			break;
		case R.id.header:
			// Cleared before leaving, so onResume hides the dot when the user comes back.
			PrefsStore.putFlag(this,"has_new_push",false);
			startActivity(new Intent(this,SystemInfoActivity.class));
			overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			break;
		}
	}
	
	/**
	 * 按向后键的时候返回方式
	 */
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// Same slide animation as the title bar's back button.
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}
}
