/*
 * Shows one swipeable page for each topic, each page a QuoteListFragment for that topic, under a
 * strip of titles. onViewCreated loads the topic list, hands it to MyTopicPagerAdapter and links a
 * TitlePageIndicator to the pager. The adapter uses that one list for the page count, the titles
 * and the pages.
 */
package com.calberen.reflection.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.reflection.R;
import com.calberen.reflection.db.QuotesManager;
import com.calberen.reflection.models.CTopic;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.List;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;

public class QuoteListPagerFragment extends Fragment {

	private ViewPager mViewPager;
	private List<CTopic> mTopicList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pager_tabs, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mViewPager = (ViewPager) view.findViewById(R.id.pager);
		mTopicList = QuotesManager.get(getSupportActivity()).getTopics();
		// The adapter must be set before setViewPager below, because the indicator reads the
		// titles and count from it.
		mViewPager.setAdapter(new MyTopicPagerAdapter(getFragmentManager(), mTopicList));
		TitlePageIndicator indicator = (TitlePageIndicator) view.findViewById(R.id.indicator);
		indicator.setViewPager(mViewPager);
	}
	
	public static class MyTopicPagerAdapter extends FragmentStatePagerAdapter {

		private List<CTopic> mTopicList;

		public MyTopicPagerAdapter(FragmentManager fm, List<CTopic> mTopicList) {
			super(fm);
			this.mTopicList = mTopicList;
		}

		@Override
		@SuppressLint("DefaultLocale")
		public CharSequence getPageTitle(int position) {
			// Titles are turned to upper case with the default locale, which the lint suppression
			// above allows.
			return mTopicList.get(position).getTitle().toUpperCase();
		}

		@Override
		public Fragment getItem(int pos) {
			CTopic mTopic = mTopicList.get(pos);
			// Each page is a new list fragment holding its topic's id and title. The state adapter
			// may destroy and rebuild pages as the user swipes.
			return QuoteListFragment.newInstance(mTopic.getId(), mTopic.getTitle());
		}

		@Override
		public int getCount() {
			return mTopicList.size();
		}

	}

}
