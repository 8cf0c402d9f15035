/*
 * Backs a list of AppInfo rows: getView inflates a row, fills its icon, name and size text, and
 * wires five click handlers that report back through the SizeListener given to the constructor.
 * The listener classes reach that SizeListener through this adapter's package-private field, so
 * row actions leave the adapter only through it. Checkbox selection is kept in checkedStates,
 * keyed by list position, and is read on each bind, so code that reorders the list must update
 * that map too.
 */
package com.zenvira.activity.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.SizeListener;
import com.zenvira.model.AppInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppManagerAdapter extends BaseAdapter {
    List<AppInfo> apps;

    LayoutInflater inflater;
    Context context;
    SizeListener listener;
    //用于checkBox的选择状态
    public Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

    public AppManagerAdapter(List<AppInfo> apps, Context context,
                             SizeListener listener) {
        this.apps = apps;

        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {

        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new row view and holder on each call, not reusing convertView; the holder is
        // still stored as the view's tag.
        AppViewHolder holder = new AppViewHolder(this);
        convertView = inflater.inflate(R.layout.newapkmanageritem, null);
        holder.icon = (ImageView) convertView.findViewById(R.id.pkgicon);
        holder.name = (TextView) convertView.findViewById(R.id.name);
        holder.version = (TextView) convertView
                .findViewById(R.id.versionName);
        holder.checkBox = (CheckBox) convertView
                .findViewById(R.id.checkbox);
        holder.imageLayout = (RelativeLayout) convertView
                .findViewById(R.id.imagelayout);
        holder.detailsImage = (ImageView) convertView
                .findViewById(R.id.detalisimage);
        holder.lowerPanel = convertView.findViewById(R.id.lower);
        // The lower panel starts collapsed on every bind; ExpandClickListener toggles it.
        holder.lowerPanel.setVisibility(View.GONE);
        holder.openLayout = (RelativeLayout) convertView
                .findViewById(R.id.openLayout);

        holder.findLayout = (RelativeLayout) convertView
                .findViewById(R.id.findLayout);
        convertView.setTag(holder);
        AppInfo appInfo = (AppInfo) getItem(position);
        holder.icon.setImageDrawable(appInfo.getAppIcon());
        holder.name.setText(appInfo.getAppName());
        // The version view shows the APK size string from AppInfo.
        holder.version.setText(appInfo.getApksize());

        // Only positions present in checkedStates change the checkbox; a missing key leaves the
        // freshly inflated default.
        if (checkedStates.containsKey(position)) {
            holder.checkBox.setSelected(checkedStates.get(position));
        }
        // The listener captures isSelected() at bind time, so a click reports the state the row
        // was drawn with.
        holder.checkBox.setOnClickListener(new CheckBoxClickListener(this,
                holder.checkBox.isSelected(), holder.checkBox, position));
        holder.imageLayout.setOnClickListener(new ExpandClickListener(this, holder));

        // Open and find taps both go to onSizeChanged and differ only in the second argument, 0 or
        // 1.
        holder.openLayout.setOnClickListener(new OpenClickListener(this, position));
        holder.findLayout.setOnClickListener(new FindClickListener(this, position));

        return convertView;

    }
}
