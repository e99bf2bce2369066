/*
 * Shows on a Baidu map the place given by the lat and lng extras. onCreate starts a reverse
 * geocode of those coordinates. When the result arrives, the map is cleared, one marker is placed
 * at the location the result reports, and the map is centered there. The MapView is told about
 * resume, pause and destroy.
 */
package com.braralia.sense.ui;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.braralia.sense.R;

public class MapActivity extends BaseLockActivity implements OnGetGeoCoderResultListener{
	private ImageButton backButton;
	private MapView mapView;
	private TextView titleView;
	private BaiduMap baiduMap;
	private GeoCoder geoCoder = null;
	private double latitude;
	private double longitude;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		mapView = (MapView) findViewById(R.id.map);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.location);
		backButton = (ImageButton) findViewById(R.id.left);
		backButton.setOnClickListener(new BackClickListener(this));
		if (getIntent() != null) {
			// Both values default to 0 when an extra is missing. A null intent also leaves the
			// fields at 0.
			latitude = getIntent().getDoubleExtra("lat", 0);
			longitude = getIntent().getDoubleExtra("lng", 0);
		}
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		LatLng latLng = new LatLng(latitude, longitude);
		// The lookup runs asynchronously, and its answer comes back through
		// onGetReverseGeoCodeResult on this activity.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
		baiduMap = mapView.getMap();
	}
	
	@Override
	protected void onResume() {
		// In resume, pause and destroy alike, the MapView call comes before super.
		mapView.onResume();
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * This activity only starts reverse lookups, so forward results need no handling.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// a failed lookup has no location to mark
		if (result == null || result.getLocation() == null) {
			return;
		}
		// Clearing first keeps exactly one marker on the map, even when results arrive more than
		// once.
		baiduMap.clear();
		MarkerOptions options = new MarkerOptions()
			.position(result.getLocation())
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding));
		baiduMap.addOverlay(options);
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(result.getLocation());
		baiduMap.setMapStatus(statusUpdate);
	}
	
}
