/*
 * Backs a drop-down of sub-navigation entries, one row per SubnavEntity showing its name with an
 * arrow. The entry whose name matches the name given at construction, ignoring case, is drawn in
 * red with a red arrow; every other row is drawn in gray with a gray arrow.
 */
package com.ralnedex.ibn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedex.ibn.entity.SubnavEntity;
import com.ralnedex.ibn.util.Utils;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;

public class SubnavAdapter extends BaseAdapter {

	private ArrayList<SubnavEntity> subnavList;
	private Context mContext;
	/**
	 * Holds a name to match against, not an index; null highlights no row.
	 */
	private String selectedPosition = null;

	public SubnavAdapter(Context context, ArrayList<SubnavEntity> subnavList,String position) {
		mContext = context;
		this.subnavList = subnavList;
		this.selectedPosition=position;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn.
		return subnavList != null ? subnavList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than the entity at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VeiwHolder holder = new VeiwHolder();
		View vi = convertView;
		if (convertView == null) {
			vi = ((LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.spinnerrow, null);
			holder.name = (TextView) vi.findViewById(R.id.name);
			holder.btnArrow = (ImageView) vi.findViewById(R.id.arrow);
			holder.relCotainer=(RelativeLayout) vi.findViewById(R.id.rel_container);
			vi.setTag(holder);
		} else {
			holder = (VeiwHolder) vi.getTag();
		}
		holder.name.setTypeface(Utils.getInstance().getOpenSansRegularFont(mContext));
		Utils.getInstance().setTypeface(holder.name, mContext);
		// Both colour branches set the text colour and the arrow, so a recycled row never keeps a
		// highlight from the item it showed before.
		if (subnavList != null
				&& subnavList.get(position).getName() != null
				&& selectedPosition != null && selectedPosition.equalsIgnoreCase(subnavList.get(position).getName())) {
			holder.name.setTextColor(Color.parseColor("#E24A3D"));
			holder.btnArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.red_arrow));
		}else{
			holder.name.setTextColor(Color.parseColor("#464646"));
			holder.btnArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gray_arrow));
		}
		holder.name.setText(subnavList.get(position).getName());
		return vi;
	}

	private static class VeiwHolder {

		private TextView name;
		private ImageView btnArrow;
		private RelativeLayout relCotainer;

	}
}
