/*
 * Pager page that shows one preview's source, link and screenshot. A page built by the adapter
 * receives its activity, preview and position directly. A page recreated by the system comes
 * through the empty constructor, and onCreateView rebuilds those values from the JSON string and
 * int in its arguments. Tapping the screenshot hands the page's position back to its activity.
 */
package com.braralia.sense.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braralia.sense.R;
import com.braralia.sense.models.Preview;

/**
 * One pager page for a single preview. position is passed back so a tapped screenshot opens the
 * matching preview. Both are kept in the arguments too, for a page the system restores through
 * the empty constructor.
 */
public final class PreviewFragment extends Fragment {
    /**
     * Read by PreviewImageClickListener, and taken from getActivity() when the page is restored.
     */
    RemindDetailActivity activity;
    private Preview preview;
    /**
     * Index of this page in the pager, passed to showImage when the screenshot is tapped.
     */
    int position;

    public PreviewFragment() {
    }

    public PreviewFragment(RemindDetailActivity activity, Preview preview, int position) {
        this.activity = activity;
        this.preview = preview;
        this.position = position;
        Bundle args = new Bundle();
        // The preview is stored as Gson JSON so the Bundle needs to hold only a String.
        args.putString("preview", new Gson().toJson(preview));
        args.putInt("position", position);
        setArguments(args);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null preview marks a page created through the empty constructor. The arguments then
        // restore all three fields, and the cast assumes the host is a RemindDetailActivity.
        if (this.preview == null) {
            this.activity = (RemindDetailActivity) getActivity();
            this.preview = new Gson().fromJson(getArguments().getString("preview"), Preview.class);
            this.position = getArguments().getInt("position");
        }
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.risk_detail_previews, container, false);
        // Each view is filled only when its value is non-empty; otherwise it keeps its layout
        // default.
        if (!TextUtils.isEmpty(this.preview.getComeFrom())) {
            ((TextView) rootView.findViewById(R.id.source_content)).setText(this.activity.resources.getString(R.string.from) + this.preview.getComeFrom());
        }
        if (!TextUtils.isEmpty(this.preview.getLink())) {
            ((TextView) rootView.findViewById(R.id.link_content)).setText(this.preview.getLink());
        }
        if (!TextUtils.isEmpty(this.preview.getScreenshot())) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.pic);
            // Only a page with a screenshot gets a click listener, so tapping an empty image area
            // does nothing.
            ImageLoader.getInstance().displayImage(this.preview.getScreenshot(), (ImageView) rootView.findViewById(R.id.pic), this.activity.imageOptions);
            imageView.setOnClickListener(new PreviewImageClickListener(this));
        }
        return rootView;
    }
}
