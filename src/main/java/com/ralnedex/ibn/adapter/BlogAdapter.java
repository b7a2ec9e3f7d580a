/*
 * Supplies rows for a list widget from an ArrayList of strings, with the list size as the row
 * count. getView inflates the row layout once per new row view, caches its four child views in a
 * ViewHolder stored as the view's tag, and reuses that holder when the list passes back a recycled
 * view. Tapping the heading opens BlogListActivity, and tapping the content container opens
 * BlogDetailedActivity.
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
import com.ralnedex.ibn.BlogListActivity;
import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;

public class BlogAdapter extends BaseAdapter {

	/**
	 * The reference is stored as passed in, so getCount and getItem always read the list's current
	 * contents.
	 */
	private ArrayList<String> blogList;
	/**
	 * Serves both to obtain the layout inflater and to start the activities that the click
	 * listeners launch.
	 */
	private Activity mContext;
	
	public BlogAdapter(Activity context, ArrayList<String> blogList) {
		this.mContext = context;
		this.blogList = blogList;

	}
	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		
		// A null view means there is no recycled row to reuse, so the layout is inflated and its
		// children are looked up once; otherwise the holder cached in the tag is read back.
		if (view == null) {
			LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = mInflater.inflate(R.layout.blog_landing_tupple, null);
			
			holder.txtBlogHeading = (TextView) view.findViewById(R.id.blog_heading);
			holder.txtDateTime = (TextView) view.findViewById(R.id.blog_date_time);
			holder.txtHeading = (TextView) view.findViewById(R.id.blog_landing_tupple_heading);
			holder.relCotainer = (RelativeLayout) view.findViewById(R.id.blog_landing_tupple_rel_content);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// Listeners are set on every call, so a recycled row replaces its previous listener;
		// neither listener uses pos.
		holder.txtHeading.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				mContext.startActivity(new Intent(mContext, BlogListActivity.class));
			}
		});
		
		holder.relCotainer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				mContext.startActivity(new Intent(mContext, BlogDetailedActivity.class));
			}
		});
		
		return view;
	}
	
	private static class ViewHolder {
		private TextView txtBlogHeading;
		private TextView txtDateTime;
		private TextView txtHeading;
		private RelativeLayout relCotainer;
	}
	
	@Override
	public int getCount() {
		return blogList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return blogList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The id is simply the position, so row 3 has id 3.
		return position;
	}		
}
