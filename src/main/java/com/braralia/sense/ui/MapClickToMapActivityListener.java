package com.braralia.sense.ui;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

final class MapClickToMapActivityListener implements BaiduMap.OnMapClickListener {
	private RiskDetailActivity activity;

	MapClickToMapActivityListener(RiskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// POI taps do nothing here and return false.
		return false;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		Intent jumpIntent = new Intent(activity,
				MapActivity.class);
		// Any map tap opens MapActivity at the activity's stored coordinates, not at the tapped
		// point.
		jumpIntent.putExtra("lat", activity.latitude);
		jumpIntent.putExtra("lng", activity.longitude);
		activity.startActivity(jumpIntent);
	}
}
