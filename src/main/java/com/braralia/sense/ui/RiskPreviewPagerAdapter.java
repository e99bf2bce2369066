/*
 * Supplies the pages of a ViewPager of risk previews. Each page is a fragment that
 * RiskDetailActivity.createPreviewFragment builds from one Preview and its position, and the page
 * count is the size of the list held.
 */
package com.braralia.sense.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braralia.sense.models.Preview;

import java.util.ArrayList;

final class RiskPreviewPagerAdapter extends FragmentPagerAdapter {
	private RiskDetailActivity detailActivity;
	private ArrayList<Preview> previews;

	/**
	 * The caller's list is held by reference, not copied, so later changes to it change what
	 * getCount reports.
	 */
	public RiskPreviewPagerAdapter(RiskDetailActivity activity, ArrayList<Preview> previewList,
	                              Context context, FragmentManager fragmentManager) {
		super(fragmentManager);
		detailActivity = activity;
		previews = previewList;
		// A null list becomes empty, so getCount() reports 0 instead of throwing.
		if (previewList == null) {
			previews = new ArrayList();
		}
	}

	@Override
	public Fragment getItem(int position) {
		// position must be below getCount(); each page is built from its preview and index.
		return RiskDetailActivity.createPreviewFragment(previews.get(position), position);
	}

	@Override
	public int getCount() {
		return previews.size();
	}
}
