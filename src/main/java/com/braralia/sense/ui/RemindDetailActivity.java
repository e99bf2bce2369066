/*
 * Shows one stored reminder, chosen by the list index in the "REMIND_ITEM_POSITON" extra, after
 * parsing the stored reminder list again. Only an item whose check item has a non-null first
 * preview is shown; for any other item the screen keeps its bare layout. For that item the stored
 * previews fill a pager at once. Two signed GET requests are then queued, one for the catalog and
 * one for the risk type's cases, and their answers go to listener objects that receive this
 * activity. Requests are tagged with the activity and cancelled in onDestroy. The advice row and
 * the static showImage read fields filled in along this path.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralia.sense.R;
import com.braralia.sense.models.BaseModel;
import com.braralia.sense.models.CaseModel;
import com.braralia.sense.models.CheckItem;
import com.braralia.sense.models.Preview;
import com.braralia.sense.models.ReminderItem;
import com.braralia.sense.models.ReminderItems;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.GsonRequest;
import com.braralia.sense.utils.NetResponse;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class RemindDetailActivity extends BaseLockActivity implements
		View.OnClickListener {

	private static String TAG = RemindDetailActivity.class.getSimpleName();

	private ImageButton backButton;
	private Button dealButton;
	private Button ignoreButton;
	ProgressBar progressBar;
	private LinearLayout dealLayout;
	ViewPager previewPager;
	CirclePageIndicator indicator;
	/**
	 * Taken from the stored check item. The pager adapter and showImage both index it by page
	 * position.
	 */
	ArrayList<Preview> previews;
	Resources resources;

	String caseDetail;
	String caseSource;
	private String riskTypeId;
	TextView adviceContent;
	private RelativeLayout adviceLayout;

	private Gson jsonParser;
	private TextView titleView;
	private String riskType;

	private String catalogId;

	/**
	 * All three states (loading, empty URI and failure) use the same load_failed drawable.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.load_failed).showImageForEmptyUri(R.drawable.load_failed)
			.showImageOnFail(R.drawable.load_failed).build();

	/**
	 * Stays null unless the stored item passes every check in onCreate; showImage opens nothing
	 * while it is null.
	 */
	CheckItem checkItem = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_risk_detail);
		resources = getResources();
		progressBar = (ProgressBar) findViewById(R.id.progress);
		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);

		dealButton = (Button) findViewById(R.id.deal);
		ignoreButton = (Button) findViewById(R.id.ignore);

		dealLayout = (LinearLayout) findViewById(R.id.deal_ly);
		//TODO 说明按钮
		adviceLayout = (RelativeLayout) findViewById(R.id.advice);
		adviceLayout.setOnClickListener(this);
		adviceContent = (TextView) findViewById(R.id.advice_content);

		previewPager = (ViewPager) findViewById(R.id.preview);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		
		//TODO 不显示处理按钮
		dealLayout.setVisibility(View.GONE);

		dealButton.setVisibility(View.GONE);
		ignoreButton.setVisibility(View.GONE);
		Intent intent = getIntent();
		if (intent != null) {
			// -1 marks a missing extra, in which case nothing is loaded and the screen stays
			// empty.
			int position = intent.getIntExtra(
					"REMIND_ITEM_POSITON", -1);
			if (position != -1) {
				if (jsonParser == null) {
					jsonParser = new Gson();
				}
				ReminderItems reminderItems = jsonParser.fromJson(PrefsStore.getRemind(),ReminderItems.class);
				// The size check keeps get(position) within the list.
				if (reminderItems != null
						&& reminderItems.getReminderItems() != null
						&& reminderItems.getReminderItems().size() > position) {
					ReminderItem reminderItem = reminderItems
							.getReminderItems().get(position);
					// Each step of the chain is tested before the next is read, so a missing part
					// leaves the screen without content.
					if (reminderItem != null
							&& reminderItem.getCheckItem() != null
							&& reminderItem.getCheckItem().getPreviews() != null
							&& !reminderItem.getCheckItem().getPreviews().isEmpty()
							&& reminderItem.getCheckItem().getPreviews().get(0) != null) {
						checkItem = reminderItem.getCheckItem();
						catalogId = checkItem.getId();
						
						previews = checkItem.getPreviews();
						
						//TODO 缩略图显示
						riskTypeId = reminderItem.getRiskTypeId();
						riskType = reminderItem.getRiskType();
						//启动异步请求former
						UserInfo userInfo = new Gson().fromJson(PrefsStore.getUserInfo(this),UserInfo.class);
						// Stays empty unless both the user info and the catalog id are present.
						String url = "";
						if(userInfo != null && catalogId != null) {
							
							String path = "/1/catalogs/".concat(catalogId);
							
							// The signature covers the method, the path and this exact query
							// string, computed with the user's getHmacsha1Key key. It is appended
							// last and URI-encoded, so the query that is sent matches the one that
							// was signed. For catalog id "42" the URL becomes baseUrl +
							// "/1/catalogs/42?" + param + "&sig=" + the encoded signature.
							String param = BaseModel.getBaseGetParam().concat("&userId=").concat(userInfo.getId());
							
							String signature = NetResponse.computeSignatureFromQuery("GET", path,param,userInfo.getHmacsha1Key());
							url = NetUtil.baseUrl.concat(path).concat("?").concat(param).concat("&sig=")
									.concat(Uri.encode(signature));
						}
						GsonRequest<CheckItem> request = new GsonRequest<CheckItem>(url, CheckItem.class, new PreviewsLoadListener(this), new PreviewsErrorListener(this));
						
						// Queued under this activity, so cancelAll(this) in onDestroy can drop it.
						AppHelper.addRequest(request, this);
						

						// Otherwise the title keeps the layout's text.
						if (checkItem.getValue() != null && !TextUtils.isEmpty(checkItem.getValue().getValue())) {
							titleView.setText(checkItem.getValue().getValue());
						}

						// Pages come from the stored previews, so the pager shows content before
						// either request answers.
						previewPager.setAdapter(new PreviewPagerAdapter(this,
								previews, this, getSupportFragmentManager()));

						// Must follow setAdapter, because CirclePageIndicator requires the pager
						// to already have an adapter.
						indicator.setViewPager(previewPager);

						userInfo = new Gson().fromJson(PrefsStore.getUserInfo(this),UserInfo.class);
						url = "";
						// The id, the key and the risk type id must be present, since the signature
						// and query need them.
						if(userInfo != null && !TextUtils.isEmpty(userInfo.getId()) && !TextUtils.isEmpty(userInfo.getHmacsha1Key())
								&& !TextUtils.isEmpty(riskTypeId)) {
							
							// For riskTypeId "7" the path is "/1/risktypes/7/cases", and the query
							// also carries riskTypeId=7.
							String path = String.format("/1/risktypes/%s/cases", riskTypeId);
							String param = BaseModel.getBaseGetParam().concat("&userId=")
									.concat(userInfo.getId()).concat("&riskTypeId=").concat(riskTypeId);
							String signature = NetResponse.computeSignatureFromQuery("GET", path,param,userInfo.getHmacsha1Key());
							url = NetUtil.baseUrl.concat(path).concat("?").concat(param).concat("&sig=")
									.concat(Uri.encode(signature));
						}
						GsonRequest<CaseModel> caseRequest = new GsonRequest<CaseModel>(url, CaseModel.class, new RemindDetailLoadListener(this), new RemindDetailErrorListener(this));
						AppHelper.addRequest(caseRequest, this);
					}
				}
			}
		}
		
	}

	@Override
	protected void onDestroy() {
		// The screen's pending requests are dropped, so no answer reaches it once it is gone.
		AppHelper.cancelAll(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			break;
		case R.id.advice:
			// Opens SuggestionActivity only when all three values are non-empty; a tap before then
			// does nothing.
			if (!TextUtils.isEmpty(caseDetail) && !TextUtils.isEmpty(caseSource)
					&& !TextUtils.isEmpty(riskType)) {
				Intent intent = new Intent(RemindDetailActivity.this,
						SuggestionActivity.class);
				intent.putExtra("case_detail", caseDetail);
				intent.putExtra("case_source", caseSource);
				intent.putExtra("risk_type", riskType);
				startActivity(intent);
				overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			}
			break;
		}

	}

	/**
	 * 有网络时打开指定预览图的截图大图
	 */
	static void showImage(RemindDetailActivity activity, int position) {
		// Without a network only a toast is shown.
		if (!NetUtil.isNetworkConnected(activity)) {
			AppHelper.showShortToast(R.string.net_not_contected);
		} else {
			Intent intent = new Intent(activity, ImageShowActivity.class);
			// The size test means position < size: with 3 previews, position 2 opens and position
			// 3 is ignored. The preview's screenshot URL is what is passed on.
			if (activity.checkItem != null && activity.previews != null
					&& activity.previews.size() >= position + 1
					&& activity.previews.get(position) != null
					&& !TextUtils.isEmpty(activity.previews.get(position).getScreenshot())) {
				intent.putExtra("IMAGE_SHOW_URL", activity.previews.get(position).getScreenshot());
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Same slide animation as the back button.
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}

}
