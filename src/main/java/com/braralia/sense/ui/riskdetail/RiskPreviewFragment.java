/*
 * Shows one preview of a risk item: a source line, a link and a screenshot image, all taken from
 * the fragment arguments. Arguments are read in onCreate, views are looked up in onViewCreated,
 * and onResume fills them. The data is therefore reapplied and the image reloaded every time the
 * fragment resumes.
 */
package com.braralia.sense.ui.riskdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.braralia.sense.App;
import com.braralia.sense.R;

public final class RiskPreviewFragment extends Fragment {

    public static String ARG_FROM = "comFrom";

    public static String ARG_LINK = "link";

    public static String ARG_SCREEN_SHORT = "screenShort";

    public static String ARG_POSITION = "position";

    /**
     * Package-visible so ImageClickListener can read it; it stays null when no arguments were
     * supplied.
     */
    String screenShort;

    int position;

    private String from;

    private String link;

    private TextView sourceView;

    private TextView linkView;

    private ImageView picView;

    /**
     * load_default shows while loading and for an empty URI, and load_failed shows when loading
     * fails.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(
            R.drawable.load_default).showImageForEmptyUri(R.drawable.load_default).showImageOnFail(R.drawable.load_failed).build();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // Without arguments every field stays null or 0, and onResume then leaves all views
        // untouched.
        if (args != null) {
            from = args.getString(ARG_FROM);
            link = args.getString(ARG_LINK);
            screenShort = args.getString(ARG_SCREEN_SHORT);
            position = args.getInt(ARG_POSITION);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return (ViewGroup) inflater.inflate(R.layout.risk_detail_previews, group, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sourceView = (TextView) view.findViewById(R.id.source_content);
        linkView = (TextView) view.findViewById(R.id.link_content);
        picView = (ImageView) view.findViewById(R.id.pic);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The source text is the from string resource with the argument appended.
        if (!TextUtils.isEmpty(from))
            sourceView.setText(App.getAppContext().getString(R.string.from).concat(from));
        if (!TextUtils.isEmpty(link))
            linkView.setText(link);
        if (!TextUtils.isEmpty(screenShort)) {
            // Display and click handling are set up only when a screenshot URL exists. A missing
            // URL therefore leaves the picture with no loader request and no click listener.
            ImageLoader.getInstance().
                    displayImage(screenShort, new ImageViewAware(picView), imageOptions,
                            new ImageLoadCallback(this), null);
            picView.setOnClickListener(new ImageClickListener(this));
        }

    }

}
