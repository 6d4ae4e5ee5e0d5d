/*
 * Feeds a ViewPager from a list of prebuilt RelativeLayout pages: instantiateItem adds the page at
 * the given position to the pager and returns that same view as its key, so isViewFromObject can
 * match by identity and destroyItem can remove it.
 */
package com.belsario.syllabus.business.syllabus.view.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CoursePagerAdapter extends PagerAdapter {

	List<RelativeLayout> pages = new ArrayList<RelativeLayout>();

	/**
	 * Copies the given pages into the adapter's own list, replacing the old ones; the pager only
	 * picks up the change after notifyDataSetChanged.
	 */
	public void setPages(List<RelativeLayout> pages) {
		this.pages.clear();
		this.pages.addAll(pages);
	}
	
	@Override
	public void destroyItem(View v, int position, Object object) {
		((ViewPager) v).removeView((RelativeLayout) object);
	}

	@Override
	public void finishUpdate(View v) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View v, int position) {
		((ViewPager) v).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View v, Object object) {
		return v == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View v) {
	}
}
