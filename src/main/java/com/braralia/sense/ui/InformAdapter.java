/*
 * List adapter that shows system notices, one row per notice with its content and a formatted
 * time. Rows use a view holder: a new row is inflated once, its two text views are cached in the
 * row's tag, and recycled rows reuse them. The list given at construction is used directly as the
 * backing data.
 */
package com.braralia.sense.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braralia.sense.R;
import com.braralia.sense.models.Inform;
import com.braralia.sense.utils.TimeUtil;

import java.util.ArrayList;

final class InformAdapter extends BaseAdapter {
  private SystemInfoActivity activity;

  private ArrayList<Inform> informs;

  private LayoutInflater inflater;

  public InformAdapter(
          final SystemInfoActivity app,
          final ArrayList list,
          final Context context) {
    this.activity = app;

    // A null list becomes an empty one, so getCount returns 0 instead of throwing.
    if (list == null) {
      informs = new ArrayList<Inform>();
    } else {
      informs = list;
    }

    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public final int getCount() {
    return informs.size();
  }

  @Override
  public final Object getItem(final int position) {
    // Returns null for every position, so row data comes only from getView's own lookup into the
    // list.
    return null;
  }

  @Override
  public final long getItemId(final int position) {
    // The position doubles as the row id.
    return position;
  }

  @Override
  public final View getView(final int position, final View view, final ViewGroup viewGroup) {
    InformViewHolder holder;
    View contentView = view;
    if (contentView == null) {
      // Inflated with a null parent, so the list does not supply layout params for the row's root.
      contentView = inflater.inflate(R.layout.inform_item, null);
      holder = new InformViewHolder(activity);
      holder.contentView = (TextView) contentView.findViewById(R.id.content);
      holder.timeView = (TextView) contentView.findViewById(R.id.time);
      contentView.setTag(holder);
    } else {
      // A recycled row carries the holder set in its tag when it was first inflated.
      holder = (InformViewHolder) contentView.getTag();
    }

    final Inform inform = informs.get(position);
    // Rows are filled only when content and time are both non-empty; else a recycled row is cleared.
    if (inform != null && !TextUtils.isEmpty(inform.getContent())
            && !TextUtils.isEmpty(inform.getTime())) {
      holder.contentView.setText(inform.getContent());
      holder.timeView.setText(TimeUtil.formatTimestamp(inform.getTime()));
    } else {
      holder.contentView.setText("");
      holder.timeView.setText("");
    }

    return contentView;
  }
}
