/*
 * List adapter that shows installed apps, each with an icon, name, version, optional time text and
 * an uninstall button. Each row's button gets a PositionClickListener, which reports the row's
 * position to the PercentListener given at construction. updateItemState refreshes a single
 * visible row in place after its AppInfo changes, applying the same display rules as getView.
 */
package com.zenvira.activity.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.PercentListener;
import com.zenvira.model.AppInfo;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
	List<AppInfo> appList;
	Context context;
	LayoutInflater inflater;
	PercentListener listener;

	public AppListAdapter(List<AppInfo> appList, Context context,
			PercentListener listener) {
		this.appList = appList;
		this.context = context;
		this.listener = listener;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * state is the adapter position of the row to refresh. Only visible rows have child views:
	 * with rows 10 to 15 on screen, position 12 maps to child index 12 - 10 = 2, while position 20
	 * returns at once.
	 */
	public void updateItemState(int state, ListView listView) {
		// Only rows that are currently visible can be updated
		int first = listView.getFirstVisiblePosition();
		int last = listView.getLastVisiblePosition();
		if (state < first || state > last) {
			return;
		}
		ItemViewHolder holder = (ItemViewHolder) (listView.getChildAt(state
				- first)).getTag();
		AppInfo appInfo = (AppInfo) getItem(state);

		// An empty long2time hides the time view. A non-empty one sets the text but does not make
		// a hidden view visible again.
		if (TextUtils.isEmpty(appInfo.getLong2time())) {
			holder.size.setVisibility(View.GONE);
		} else {
			holder.size.setText(appInfo.getLong2time());
		}

		// A type of hasUninstall gives a green stroke background, green text and the label 已卸载
		// (uninstalled); any other type shows 卸载 (uninstall). Only the label is set in the else
		// branch, so the background and color stay as they were.
		if (appInfo.getType().equals("hasUninstall")) {
			Resources resource = holder.actionButton.getResources();
			Drawable bd= ResourcesCompat.getDrawable(resource, R.drawable.shape_green_stroke, null);
			
			holder.actionButton.setBackground(bd);
            holder.actionButton.setText("已卸载");
            int color = ContextCompat.getColor(holder.actionButton.getContext(), R.color.main_green);
            holder.actionButton.setTextColor(color);
		} else {
			holder.actionButton.setText("卸载");
		}
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public Object getItem(int position) {
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Row views are not recycled; a new row is inflated on every call.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = new ItemViewHolder(this);
		View rowView = inflater.inflate(R.layout.newpkgitem, null);
		holder.size = (TextView) rowView.findViewById(R.id.time);

		holder.icon = (ImageView) rowView.findViewById(R.id.pkgicon);

		holder.name = (TextView) rowView.findViewById(R.id.name);

		holder.status = (TextView) rowView.findViewById(R.id.versionName);
		holder.actionButton = (Button) rowView.findViewById(R.id.btnUpgrade);

		rowView.setTag(holder);

		AppInfo appInfo = (AppInfo) getItem(position);
		if (TextUtils.isEmpty(appInfo.getLong2time())) {
			holder.size.setVisibility(View.GONE);
		} else {
			holder.size.setText(appInfo.getLong2time());
		}

		holder.icon.setImageDrawable(appInfo.getAppIcon());
		holder.name.setText(appInfo.getAppName());
		holder.status.setText(appInfo.getVersionName());

		if (appInfo.getType().equals("hasUninstall")) {
			Resources resource = holder.actionButton.getResources();
			Drawable bd= ResourcesCompat.getDrawable(resource, R.drawable.shape_green_stroke, null);
			
			holder.actionButton.setBackground(bd);
            holder.actionButton.setText("已卸载");
            int color = ContextCompat.getColor(holder.actionButton.getContext(), R.color.main_green);
            holder.actionButton.setTextColor(color);
		} else {
			holder.actionButton.setText("卸载");
		}

		// Each row gets its own listener, with the position fixed when the row was built; a click
		// reports that stored position.
		holder.actionButton.setOnClickListener(new PositionClickListener(this,
				position));

		return rowView;
	}
}
