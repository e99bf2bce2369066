/*
 * Shows one risk item from the check report stored in PrefsStore, picked by a risk-type index and
 * a catalog index passed in the starting intent. onCreate reads the report, fills the title,
 * location tag, delete option and preview pager from that item, and queues signed GET requests for
 * the catalog item and for the risk type's cases, whose answers go to callback classes that are
 * given this activity. Taps on the title show or hide the map and start a reverse geocode whose
 * answer places a marker. Deal, ignore and delete open dialogs whose listener classes do the work,
 * calling back into static helpers such as removeCurrentItem. While PrefsStore.flag is set, the
 * actions show a tip dialog instead, and the advice text comes from the stored item.
 */
package com.braralia.sense.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.braralia.sense.R;
import com.braralia.sense.models.BaseModel;
import com.braralia.sense.models.CaseModel;
import com.braralia.sense.models.CheckCatalog;
import com.braralia.sense.models.CheckItem;
import com.braralia.sense.models.CheckResponse;
import com.braralia.sense.models.CheckRiskType;
import com.braralia.sense.models.Preview;
import com.braralia.sense.models.ReminderItem;
import com.braralia.sense.models.ReminderItems;
import com.braralia.sense.models.Result;
import com.braralia.sense.models.UserIdRequest;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.ui.riskdetail.RiskPreviewFragment;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.GsonRequest;
import com.braralia.sense.utils.NetResponse;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;
import com.braralia.sense.utils.TimeUtil;
import com.braralia.sense.widget.BottomDialog;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.util.ArrayList;

public class RiskDetailActivity extends ForcedLogoutActivity implements View.OnClickListener, OnGetGeoCoderResultListener {
	public static int defaultValue = 0;
	/**
	 * Intent extra key for the index of the risk type within the report's content list.
	 */
	public static String RISK_TYPE_EXTRA = "risktype";
	/**
	 * Intent extra key for the index of the item within that risk type's catalog list.
	 */
	public static String CHILD_ID_EXTRA = "child_id";
	private MapView mapView;
	private Dialog optionsDialog;
	private LinearLayout adviceLayout;
	private LinearLayout titleLayout;
	private TextView titleView;
	private ImageView tagView;
	private BaiduMap baiduMap;
	/**
	 * Both indexes are -1 when the intent lacks the extra; onCreate then skips all loading.
	 */
	int riskTypeIndex;
	int catalogIndex;
	private Resources resources;
	private String itemId;
	String riskTypeId;
	String riskTypeName;
	private String userId;
	/**
	 * Report read from PrefsStore in onCreate; removeCurrentItem edits this same object and saves
	 * it back.
	 */
	CheckResponse checkResponse;
	/**
	 * Latitude and longitude both 0.0 is treated as "no location": the tag is hidden and title
	 * taps do nothing.
	 */
	double latitude;
	double longitude;
	TextView adviceContent;
	ProgressBar progressBar;
	ViewPager previewPager;
	CirclePageIndicator pageIndicator;
	/**
	 * Id of the item's first preview; ignore and delete only act when it is non-empty, and
	 * deletePreview builds its path from it.
	 */
	String previewId;
	String catalogId;
	/**
	 * The advice tap opens SuggestionActivity only when both this and caseDetail are non-empty.
	 */
	String caseSource;
	String caseDetail;
	ArrayList<Preview> previews;
	private ProgressDialog progressDialog;
	private Button dealButton;
	private Button ignoreButton;
	Button deleteButton;
	private Button selfDeleteButton;
	private ImageButton backButton;
	private final OkHttpClient httpClient = new OkHttpClient();
	private GeoCoder geoCoder = null;
	/**
	 * Set in onCreate and reassigned by removeCurrentItem from the same list position.
	 */
	CheckItem currentItem = null;

	public RiskDetailActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_risk_detail);
		resources = this.getResources();

		tagView = (ImageView) this.findViewById(R.id.tag);
		progressBar = (ProgressBar) this.findViewById(R.id.progress);
		backButton = (ImageButton) this.findViewById(R.id.back);
		backButton.setOnClickListener(this);
		this.dealButton = (Button) this.findViewById(R.id.deal);
		this.dealButton.setOnClickListener(this);
		this.ignoreButton = (Button) this.findViewById(R.id.ignore);
		this.ignoreButton.setOnClickListener(this);
		// The bottom dialog owns the delete and self-delete buttons, so they are looked up in its
		// inflated view, not in the activity layout.
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog, null);
		this.optionsDialog = new BottomDialog(this, dialogView);
		this.deleteButton = (Button) dialogView.findViewById(R.id.delete);
		this.deleteButton.setOnClickListener(this);
		this.selfDeleteButton = (Button) dialogView.findViewById(R.id.self_delete);
		this.selfDeleteButton.setOnClickListener(this);
		this.adviceLayout = (LinearLayout) this.findViewById(R.id.advice_ly);
		this.adviceLayout.setOnClickListener(this);
		this.titleView = (TextView) this.findViewById(R.id.title);
		this.adviceContent = (TextView) this.findViewById(R.id.advice_content);
		this.previewPager = (ViewPager) this.findViewById(R.id.preview);
		this.titleLayout = (LinearLayout) this.findViewById(R.id.title_ly);
		this.titleLayout.setOnClickListener(this);
		this.mapView = (MapView) this.findViewById(R.id.map);

		this.baiduMap = this.mapView.getMap();
		// Map clicks go to MapClickToMapActivityListener, which is given this activity.
		this.baiduMap.setOnMapClickListener(new MapClickToMapActivityListener(this));
		this.mapView.showZoomControls(false);
		this.pageIndicator = (CirclePageIndicator) this.findViewById(R.id.indicator);
		this.pageIndicator.setOnPageChangeListener(new PreviewPageChangeListener(this));
		this.geoCoder = GeoCoder.newInstance();
		// Only reverse look-ups are started here; their answers arrive in
		// onGetReverseGeoCodeResult.
		this.geoCoder.setOnGetGeoCodeResultListener(this);
		Intent intent = getIntent();
		this.riskTypeIndex = intent.getIntExtra(RISK_TYPE_EXTRA, -1);
		this.catalogIndex = intent.getIntExtra(CHILD_ID_EXTRA, -1);
		// The label lets a missing first preview leave the whole loading block at once. The
		// PrefsStore.incrementKeepCareFlag call after the block still runs in that case.
		loadDetail: if ((this.riskTypeIndex != -1) && (this.catalogIndex != -1)) {
			this.checkResponse = PrefsStore.getReport(this);
			// Each check guards the next get: a short or null content list leaves the screen empty
			// instead of throwing.
			if ((this.checkResponse != null) && (this.checkResponse.getContent() != null)
					&& (this.checkResponse.getContent().size() > this.riskTypeIndex)
					&& (this.checkResponse.getContent().get(this.riskTypeIndex) != null)) {
				CheckCatalog catalog = this.checkResponse.getContent().get(this.riskTypeIndex);
				// The catalog's userId goes into both signed query strings below.
				this.userId = catalog.getUserId();
				CheckRiskType riskType = catalog.getRiskType();
				if (riskType != null) {
					this.riskTypeId = riskType.getId();
					this.riskTypeName = riskType.getDisplayName();
				}
				ArrayList<CheckItem> lists = catalog.getCatalogs();
				if ((lists != null) && (lists.size() > this.catalogIndex)) {
					this.currentItem = lists.get(this.catalogIndex);
					if (this.currentItem != null) {
						// without a first preview there is nothing to show
						if ((this.currentItem.getPreviews() == null) || (this.currentItem.getPreviews().size() <= 0)
								|| (this.currentItem.getPreviews().get(0) == null)) {
							break loadDetail;
						}
						Preview preview = this.currentItem.getPreviews().get(0);
						this.itemId = this.currentItem.getId();
						this.previewId = this.currentItem.getPreviews().get(0).getId();
						this.previews = this.currentItem.getPreviews();
						// catalogId and itemId hold the same value, the current item's id.
						this.catalogId = this.currentItem.getId();
						if (this.currentItem.getValue() != null) {
							this.latitude = this.currentItem.getValue().getLat();
							this.longitude = this.currentItem.getValue().getLng();
							if (!TextUtils.isEmpty(this.currentItem.getValue().getValue())) {
								this.titleView.setText(this.currentItem.getValue().getValue());
							}
						}
						// Example: an item whose value has lat 0.0 and lng 0.0 hides the tag; any
						// non-zero coordinate shows it.
						if ((this.latitude == 0.0D) && (this.longitude == 0.0D)) {
							this.tagView.setVisibility(View.GONE);
						} else {
							this.tagView.setVisibility(View.VISIBLE);
						}
						// The user info is stored as JSON; without it the URL stays an empty
						// string.
						UserInfo userInfo = new Gson().fromJson(PrefsStore.getUserInfo(this), UserInfo.class);
						String url = "";
						if ((userInfo != null) && (this.itemId != null)) {
							String path = "/1/catalogs/".concat(this.itemId);
							String query = BaseModel.getBaseGetParam().concat("&userId=").concat(this.userId);
							String sig = NetResponse.computeSignatureFromQuery("GET", path, query, userInfo.getHmacsha1Key());
							// The signature covers the method, the path and the query without sig;
							// sig is URL-encoded and appended last. For item id 42, the path
							// signed is /1/catalogs/42.
							url = NetUtil.baseUrl.concat(path).concat("?").concat(query).concat("&sig=").concat(Uri.encode(sig));
						}
						// The answer goes to PreviewsLoadCallback and a failure to
						// DetailRequestErrorListener; AppHelper.addRequest ties the request to
						// this activity so onDestroy can cancel it.
						GsonRequest request = new GsonRequest(url, CheckItem.class, new PreviewsLoadCallback(this), createErrorListener());
						AppHelper.addRequest(request, this);
						// Only the first preview's canDel decides the delete option: 0 hides it,
						// any other value shows it.
						if (preview.getCanDel() == 0) {
							this.deleteButton.setVisibility(View.GONE);
						} else {
							this.deleteButton.setVisibility(View.VISIBLE);
						}
					}
				}
				// When PrefsStore.flag is set, the advice comes from the item's own suggestion (none
				// when the index found no item) and no cases request is sent.
				if (PrefsStore.flag) {
					this.adviceContent.setVisibility(View.VISIBLE);
					this.progressBar.setVisibility(View.GONE);
					this.adviceContent.setText(this.currentItem != null ? this.currentItem.getSuggest() : null);
				} else if (!NetUtil.isNetworkConnected(this)) {
					this.adviceLayout.setVisibility(View.GONE);
				} else {
					if ((PrefsStore.flag) && (!TextUtils.isEmpty(null))) {
						this.adviceContent.setText(null);
					}
					UserInfo userInfo = new Gson().fromJson(PrefsStore.getUserInfo(this), UserInfo.class);
					String url = "";
					if (userInfo != null) {
						// The cases path and the query both carry riskTypeId, which stays null if
						// the catalog had no risk type.
						String path = String.format("/1/risktypes/%s/cases", this.riskTypeId);
						String query = BaseModel.getBaseGetParam().concat("&userId=").concat(this.userId).concat("&riskTypeId=")
								.concat(this.riskTypeId);
						String sig = NetResponse.computeSignatureFromQuery("GET", path, query, userInfo.getHmacsha1Key());
						url = NetUtil.baseUrl.concat(path).concat("?").concat(query).concat("&sig=").concat(Uri.encode(sig));
					}
					GsonRequest request = new GsonRequest(url, CaseModel.class, new CaseDetailCallback(this), createErrorListener());
					AppHelper.addRequest(request, this);
				}
				// Runs whenever the report has the risk-type entry, even when no item was found,
				// so previews may be null here.
				this.previewPager.setAdapter(new RiskPreviewPagerAdapter(this, this.previews, this, getSupportFragmentManager()));
				this.pageIndicator.setViewPager(this.previewPager);
			}
		}
		// The counter is bumped outside flag mode even when the indexes were missing and nothing
		// loaded.
		if (!PrefsStore.flag) {
			PrefsStore.incrementKeepCareFlag();
		}
	}

	@Override
	protected void onResume() {
		// The MapView is handed the activity's resume and pause calls before super, so the map
		// starts and stops with the screen.
		this.mapView.onResume();
		super.onResume();
		com.dorvatra.http.Analytics.onResume(this);
	}

	@Override
	protected void onPause() {
		this.mapView.onPause();
		super.onPause();
		com.dorvatra.http.Analytics.onPause(this);
	}

	@Override
	protected void onDestroy() {
		this.mapView.onDestroy();
		// The geocoder and the screen's pending requests are released here, so no answer reaches
		// the destroyed screen.
		this.geoCoder.destroy();
		AppHelper.cancelAll(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				// Result code 7 is always set when leaving by the back button; onBackPressed sets
				// it only in flag mode.
				this.setResult(7);
				finish();
				overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
				break;
			case R.id.title_ly:
				if ((latitude == 0.0D) && (longitude == 0.0D)) {
					return;
				}
				// Each tap toggles the map; only showing it starts a new reverse geocode for the
				// item's stored coordinates.
				if (mapView.getVisibility() == View.VISIBLE) {
					mapView.setVisibility(View.GONE);
				} else {
					mapView.setVisibility(View.VISIBLE);
					LatLng latLng = new LatLng(latitude, longitude);
					geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
				}
				break;
			case R.id.advice_ly:
				// With case data missing, flag mode shows the tip dialog; otherwise the tap
				// silently does nothing.
				if ((TextUtils.isEmpty(caseDetail)) || (TextUtils.isEmpty(caseSource))) {
					if (PrefsStore.flag)
						showTipDialog();
					return;
				}
				Intent intent = new Intent(this, SuggestionActivity.class);
				// The "" + prefix turns a null field into the string "null" rather than passing
				// null as the extra.
				intent.putExtra("case_detail", "" + caseDetail);
				intent.putExtra("case_source", "" + caseSource);
				intent.putExtra("risk_type", "" + riskTypeName);
				startActivity(intent);
				overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
				break;
			case R.id.deal:
				// In flag mode deal and ignore never reach the network; they only show the tip
				// dialog.
				if (PrefsStore.flag) {
					showTipDialog();
					return;
				}
				if (!NetUtil.isNetworkConnected(this)) {
					AppHelper.showShortToast(R.string.net_not_contected);
					return;
				}
				// The bottom dialog offers delete and self-delete; their taps return here under
				// R.id.delete and R.id.self_delete.
				this.optionsDialog.show();
				break;

			case R.id.ignore:
				if (PrefsStore.flag) {
					showTipDialog();
					return;
				}
				if (!NetUtil.isNetworkConnected(this)) {
					AppHelper.showShortToast(R.string.net_not_contected);
					return;
				}
				if (!TextUtils.isEmpty(previewId)) {
					// Confirming goes to IgnoreItemClickListener; cancelling goes to
					// CancelDialogClickListener.
					AlertDialog.Builder builder = new AlertDialog.Builder(this).setPositiveButton("确定", new IgnoreItemClickListener(this))
							.setNegativeButton("取消", new CancelDialogClickListener(this));
					AlertDialog dialog = builder.create();
					dialog.setTitle(R.string.risk_detail_ignore);

					// Example: 3 previews formats ignore_message with "3"; one preview, or a null
					// list, uses ignore_one_message.
					if ((previews != null) && (previews.size() > 1)) {
						int count = previews.size();
						dialog.setMessage(String.format(resources.getText(R.string.ignore_message).toString(),
								String.valueOf(count)));
					} else {
						dialog.setMessage(resources.getText(R.string.ignore_one_message));
					}
					dialog.show();
				}
				break;

			case R.id.delete:
				// The bottom dialog is dismissed first, so only the confirmation dialog stays on
				// screen.
				optionsDialog.dismiss();
				if (!TextUtils.isEmpty(previewId)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this).setPositiveButton("确定", new DeletePreviewClickListener(this))
							.setNegativeButton("取消", new DismissAndReloadClickListener(this));
					AlertDialog dialog = builder.create();
					dialog.setTitle(R.string.risk_detail_del);
					dialog.setMessage(resources.getText(R.string.delete_message));
					dialog.show();
				}
				break;
			case R.id.self_delete:
				this.optionsDialog.dismiss();
				AppHelper.showLongToast(R.string.self_delete_tip);
				break;
		}

	}

	/**
	 * Confirming goes to DismissAndFinishClickListener and cancelling to CloseDialogClickListener,
	 * both bound to this activity.
	 */
	private void showTipDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.message);
		builder.setTitle(R.string.tip);
		builder.setPositiveButton(R.string.sure, new DismissAndFinishClickListener(this));
		builder.setNegativeButton(R.string.cancel, new CloseDialogClickListener(this));
		builder.create().show();
	}

	protected final Response.ErrorListener createErrorListener() {
		return new DetailRequestErrorListener(this);
	}

	/**
	 * Static factory so listener classes outside this one can get an IgnoreResultCallback bound to
	 * the activity.
	 */
	static Response.Listener createResponseListener(RiskDetailActivity activity) {
		return new IgnoreResultCallback(activity);
	}

	// moves the current item into the stored reminder items and drops it from the saved check response
	static void removeCurrentItem(RiskDetailActivity activity) {
		if ((activity.checkResponse != null) && (activity.checkResponse.getContent() != null)
				&& (activity.checkResponse.getContent().get(activity.riskTypeIndex) != null)) {
			ArrayList<CheckItem> lists = activity.checkResponse.getContent().get(activity.riskTypeIndex).getCatalogs();
			if ((lists != null) && (lists.size() > activity.catalogIndex)
					&& ((activity.currentItem = lists.get(activity.catalogIndex)) != null)) {
				Gson gson = new Gson();
				ReminderItems reminderItems = gson.fromJson(PrefsStore.getRemind(), ReminderItems.class);
				if ((reminderItems == null) || (reminderItems.getReminderItems() == null)) {
					reminderItems = new ReminderItems();
					reminderItems.setReminderItems(new ArrayList<>());
				}
				// New reminders go in at index 0, so the stored list runs newest first; each keeps
				// the item, a timestamp, 0, and the risk type's name and id.
				reminderItems.getReminderItems().add(0, new ReminderItem(lists.get(activity.catalogIndex), TimeUtil.getTimestampString(), 0,
						activity.riskTypeName, activity.riskTypeId));
				PrefsStore.setRemind(gson.toJson(reminderItems));
				lists.remove(activity.catalogIndex);
				// A risk type left with no items is removed from the report, which shifts the
				// positions of the risk types after it.
				if (lists.size() <= 0) {
					activity.checkResponse.getContent().remove(activity.riskTypeIndex);
				}
				// When no risk type remains, a fresh empty CheckResponse is saved in place of the
				// emptied report.
				if (activity.checkResponse.getContent().size() <= 0) {
					PrefsStore.saveReport(activity, new CheckResponse());
				} else {
					PrefsStore.saveReport(activity, activity.checkResponse);
				}
			}
		}
	}

	/**
	 * Builds a DELETE GsonRequest for /1/catalogs/previews/<previewId> with OpenRiskDealCallback
	 * as its listener, signs a body holding the user's id, and returns that JSON body; it returns
	 * "" when no user info is stored.
	 */
	final String deletePreview() {
		String path = "/1/catalogs/previews/".concat(this.previewId);
		GsonRequest request = new GsonRequest(Request.Method.DELETE, NetUtil.baseUrl.concat(path), Result.class, new OpenRiskDealCallback(this),
				createErrorListener());
		UserInfo userInfo = new Gson().fromJson(PrefsStore.getUserInfo(this), UserInfo.class);
		String body;
		if (userInfo == null) {
			body = "";
		} else {
			UserIdRequest userIdRequest = new UserIdRequest(userInfo.getId());
			request.setSignedJsonParamsWithMethod("DELETE", userIdRequest, UserIdRequest.class, path, userInfo.getHmacsha1Key());
			body = request.getJsonParams();
		}
		return body;
	}

	/**
	 * Runs the call with execute, so the calling thread waits for the answer. It returns the body
	 * only for a successful response with code 200; otherwise it returns "", and a 401 also brings
	 * up the login-elsewhere dialog.
	 */
	final String sendDeleteRequest(String url, String content) throws IOException {
		RequestBody requestBody = RequestBody.create(NetUtil.jsonMediaType, content);
		com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder().url(url).method("DELETE", requestBody).build();
		com.squareup.okhttp.Response response = this.httpClient.newCall(request).execute();
		// The body is read before the status check, so the response body is consumed whatever the
		// code.
		String body = response.body().string();
		int code = response.code();
		if (!response.isSuccessful() || code != 200) {
			if (code == 401) {
				showLoginElsewhereDialog();
			}
			body = "";
		}
		return body;
	}

	@Override
	protected final void showLoginElsewhereDialog() {
		// The LOGIN_ANOTHER_PLACE flag is reset before anything else, even when no user is stored.
		PrefsStore.putFlag(this, "LOGIN_ANOTHER_PLACE", false);
		// Clearing all prefs empties the user info, so a second call after this shows no dialog.
		if (!TextUtils.isEmpty(PrefsStore.getUserInfo(this))) {
			PrefsStore.clearAll(this);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.exit_login);
			builder.setTitle(R.string.tip);
			builder.setPositiveButton(R.string.sure, new DismissAndExitClickListener(this));
			AlertDialog dialog = builder.create();
			// The dialog cannot be cancelled, so its only way out is the exit button's
			// DismissAndExitClickListener.
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	@Override
	public void onBackPressed() {
		if (PrefsStore.flag) {
			setResult(7);
		}
		super.onBackPressed();
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);

	}

	protected final void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog kept in the field is the one from ProgressDialog.show: indeterminate, not
		// cancellable, and without a title.
		progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.please_wait), true, false);
	}

	protected final void hideProgress() {
		// Does nothing if showProgress has not run yet.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * The preview's source, link and screenshot, plus its pager position, go into the fragment's
	 * arguments.
	 */
	public static Fragment createPreviewFragment(Preview preview, int position) {
		RiskPreviewFragment fragment = new RiskPreviewFragment();
		Bundle args = new Bundle();
		args.putString(RiskPreviewFragment.ARG_FROM, preview.getComeFrom());
		args.putString(RiskPreviewFragment.ARG_LINK, preview.getLink());
		args.putString(RiskPreviewFragment.ARG_SCREEN_SHORT, preview.getScreenshot());
		args.putInt(RiskPreviewFragment.ARG_POSITION, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		// A failed look-up has no location: the map is left as it is.
		if (reverseGeoCodeResult == null || reverseGeoCodeResult.getLocation() == null) {
			return;
		}
		// Clearing first keeps a single marker on the map, at the returned location, which the map
		// is then centred on.
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions().position(reverseGeoCodeResult.getLocation())
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(reverseGeoCodeResult.getLocation()));
	}
}
