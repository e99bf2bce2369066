package com.braralia.sense.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.braralia.sense.models.Preview;

import java.util.ArrayList;

final class PreviewPagerAdapter extends FragmentPagerAdapter {
    private RemindDetailActivity activity;
    private ArrayList<Preview> previews;

    public PreviewPagerAdapter(RemindDetailActivity activity, ArrayList previews, Context context, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.previews = previews;
        // A null list becomes an empty one, so getCount() returns 0 and no page is created.
        if (previews == null) {
            this.previews = new ArrayList();
        }
    }

    public final int getCount() {
        return this.previews.size();
    }

    public final Fragment getItem(int position) {
        // Builds a new fragment on every call. position must be below getCount().
        return new PreviewFragment(this.activity, this.previews.get(position), position);
    }
}
