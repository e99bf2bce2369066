/*
 * Feeds an ExpandableListView with a two-level list: each group is a CheckCatalog from the
 * response content, and each child is an entry of that group's getCatalogs(). setResponse must run
 * before the list asks for counts, because catalogs stays null until then, and it does not notify
 * the list, so the caller must refresh it. Group and child rows are inflated once and then
 * recycled through holder objects kept in the view tag. Each child row gets a ChildClickListener
 * that carries its positions and opens the detail screen through this adapter's context.
 */
package com.braralia.sense.ui.riskcheck;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralia.sense.R;
import com.braralia.sense.models.CheckCatalog;
import com.braralia.sense.models.CheckResponse;

import java.util.Collections;
import java.util.List;

public class CheckAdapter extends BaseExpandableListAdapter
        implements View.OnClickListener {

    private static final String TAG = CheckAdapter.class
            .getSimpleName();

    private LayoutInflater inflater;
    private List<CheckCatalog> catalogs;
    /**
     * Package-visible so ChildClickListener can start activities with it, and it must be an
     * Activity for that listener's cast to succeed.
     */
    Context context;

    public CheckAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the data without calling notifyDataSetChanged. A null response and null content
     * both become an immutable empty list, so getGroupCount returns 0 instead of throwing.
     */
    public final void setResponse(CheckResponse response) {
        if (response == null) {
            catalogs = Collections.emptyList();
        } else {
            this.catalogs = response.getContent();
            if (catalogs == null) {
                catalogs = Collections.emptyList();
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return catalogs.get(groupPosition).getCatalogs().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are cached in a ChildViewHolder stored as the tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.check_childitem, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.content);
            holder.wrapLayout = (RelativeLayout) convertView.findViewById(R.id.wrap);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.titleView.setText(catalogs.get(groupPosition).getCatalogs()
                .get(childPosition).getValue().getValue());
        // The listener is replaced on every bind because a recycled row would otherwise keep the
        // positions of the row it showed before.
        holder.wrapLayout
                .setOnClickListener(new ChildClickListener(this, groupPosition, childPosition));
        // Shows the child's preview count followed by 条, so three previews give 3条.
        holder.countView
        .setText(new StringBuilder(String.valueOf(catalogs.get(groupPosition).getCatalogs()
                .get(childPosition).getPreviews().size())).append("条").toString());
        // Both branches set a background because a recycled row may carry the other one. In a
        // group of three children, only the third gets check_item_down.
        if (isLastChild) {
            holder.wrapLayout.setBackgroundResource(R.drawable.check_item_down);
        } else {
            holder.wrapLayout.setBackgroundResource(R.drawable.row_bg);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.catalogs.get(groupPosition).getCatalogs()
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return catalogs.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return catalogs.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.check_groupitem, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.content);
            holder.flagView = (ImageView) convertView.findViewById(R.id.group_flag);
            holder.countView = (TextView) convertView
                    .findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Sets group_up when expanded and group_down otherwise, both on every bind for the same
        // recycling reason.
        if (isExpanded)
            holder.flagView.setImageResource(R.drawable.group_up);
        else
            holder.flagView.setImageResource(R.drawable.group_down);

        holder.contentView.setText(catalogs.get(groupPosition).getRiskType().getDisplayName());
        // The count is the number of children in the group, with the same 条 suffix.
        holder.countView.setText(new StringBuilder(String.valueOf(catalogs
                .get(groupPosition).getCatalogs()
                .size())).append("条").toString());
        // The risk type code picks the icon: 10001 gives risk_person, 10002 gives risk_phone and
        // 10003 gives risk_location. Any other code only logs a warning and leaves the icon
        // unchanged.
        switch (catalogs.get(groupPosition).getRiskType().getCode()) {
            case 10001:
                holder.iconView.setImageResource(R.drawable.risk_person);
                break;
            case 10002:
                holder.iconView.setImageResource(R.drawable.risk_phone);
                break;
            case 10003:
                holder.iconView.setImageResource(R.drawable.risk_location);
                break;
            default:
                Log.w(TAG, "未知风险类型");
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
