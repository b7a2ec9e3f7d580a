/*
 * Feeds a list widget from an ArrayList of strings, with one row for each entry. getView inflates
 * the row layout only when no recycled view is supplied, keeps the heading, date/time and
 * container views in a ViewHolder set as the view's tag, and reuses that holder for recycled rows.
 * Tapping a row's container opens BlogDetailedActivity.
 */
package com.ralnedex.ibn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedex.ibn.BlogDetailedActivity;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;

public class BlogListAdapter extends BaseAdapter{
	private ArrayList<String> blogList;
	private Activity mContext;
	
	public BlogListAdapter(Activity context, ArrayList<String> blogList) {
		this.mContext = context;
		this.blogList = blogList;
	}
	
	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// Without a recycled view, inflate the row and cache its children in the tag; with one,
		// reuse the cached holder so the lookups are skipped.
		if (view == null) {
			LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = mInflater.inflate(R.layout.blog_individual_tupple, null);
			holder.txtHeading = (TextView) view.findViewById(R.id.blog_heading);
			holder.txtDateTime = (TextView) view.findViewById(R.id.blog_date_time);
			holder.relCotainer = (RelativeLayout) view.findViewById(R.id.rel_blog_tupple);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// The listener is set again on each call and starts the same screen whichever position the
		// row shows.
		holder.relCotainer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				mContext.startActivity(new Intent(mContext, BlogDetailedActivity.class));
			}
		});
		
		return view;
	}
	
	private static class ViewHolder {
		private TextView txtHeading;
		private TextView txtDateTime;
		private RelativeLayout relCotainer;
	}
	
	@Override
	public int getCount() {
		return blogList.size();
	}

	@Override
	public Object getItem(int position) {
		// ArrayList.get throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
		return blogList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
