/*
 * Pages through the quotes of one topic, one QuoteFragment per quote, with a position counter,
 * previous and next buttons, sharing and a full-screen mode. onCreate reads the topic id, title
 * and starting position from the arguments and loads the quote strings. onCreateView wires up the
 * buttons, and onViewCreated attaches the adapter and indicator at the starting position.
 * Full-screen mode hides the action bar and bottom panel and shows a zoom button that brings them
 * back. The isHide flag records the mode, is saved in onSaveInstanceState and is applied again in
 * onStart.
 */
package com.calberen.reflection.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.calberen.reflection.R;
import com.calberen.reflection.db.QuotesManager;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.List;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.TextView;

public class QuotePagerFragment extends Fragment implements View.OnClickListener {

	public static final String EXTRA_TOPIC_ID = "com.calberen.reflection.provider.topic_id";
	public static final String EXTRA_TOPIC = "com.calberen.reflection.provider.topic";
	public static final String EXTRA_QUOTE_POSITION = "com.calberen.reflection.provider.quote_position";
	/**
	 * Bundle key for the full-screen flag, so the mode is kept when the fragment is recreated.
	 */
	public static final String INSTANCE_HIDE = "com.calberen.reflection.instancestate.is_hide";
	private ViewPager mViewPager;
	private TextView mNext, mPrevious, mPosition;
	private ImageButton mZoom;
	private LinearLayout mNavigationPanel;
	private List<String> mQuoteList;
	/**
	 * Index of the quote to open first, read from the arguments. It is used only to set up the
	 * pager and does not follow later paging.
	 */
	private int position;
	private String mTitle;
	private long topicId;
	/**
	 * True while full-screen mode is on. Apart from onCreate, only hide and show change it.
	 */
	private boolean isHide = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			topicId = args.getLong(EXTRA_TOPIC_ID);
			position = args.getInt(EXTRA_QUOTE_POSITION);
			mTitle = args.getString(EXTRA_TOPIC);
			mQuoteList = QuotesManager.get(getActivity()).getQuotes(topicId);
		}
		setHasOptionsMenu(true);
		// A restored state holds the mode the user left in, so a rotation keeps full-screen mode.
		if (savedInstanceState != null) {
			isHide = savedInstanceState.getBoolean(INSTANCE_HIDE);
		} else {
			// reset the state flag of full screen mode
			isHide = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.themed_lines);
		mViewPager = (ViewPager) mView.findViewById(R.id.pager);
		mNext = (TextView) mView.findViewById(R.id.next);
		mPrevious = (TextView) mView.findViewById(R.id.prev);
		mPosition = (TextView) mView.findViewById(R.id.position);
		mNavigationPanel = (LinearLayout) mView.findViewById(R.id.bottomPanel);
		mZoom = (ImageButton) mView.findViewById(R.id.zoom);
		mNext.setOnClickListener(this);
		mPrevious.setOnClickListener(this);
		mZoom.setOnClickListener(this);
		return mView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mViewPager.setAdapter(new QuotesFragmentAdapter(getFragmentManager(), mQuoteList));
		final UnderlinePageIndicator mIndicator = (UnderlinePageIndicator) view.findViewById(R.id.indicator);
		// Passing position moves the pager to that page. The listener below is attached only
		// afterwards, so the counter for the first page is set directly.
		mIndicator.setViewPager(mViewPager, position);
		setQuotePosition(position);
		// keep the underline indicator from fading out
		mIndicator.setFades(false);
		// The indicator takes over the pager's page-change listener, so page changes must be
		// followed through the indicator and not set on the pager.
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				setQuotePosition(pos);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Full-screen mode is applied again here, after the views exist, because the action bar
		// and panel start out visible.
		if (isHide) {
			hide();
		}
	}

	private void setQuotePosition(int pos) {
		// The counter is one-based: page index 0 of 12 quotes reads 1/12.
		mPosition.setText(String.valueOf(pos + 1) + "/" + mQuoteList.size());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.quotes_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.action_zoom:
				hide();
				break;
			case R.id.action_share:
				shareIt();
				break;
		}

		// Every item goes on to the superclass, whether it was handled above or not.
		return super.onOptionsItemSelected(item);
	}

	private void hide() {
		getSupportActionBar().hide();
		mNavigationPanel.setVisibility(View.GONE);
		mZoom.setVisibility(View.VISIBLE);
		isHide = true;
	}

	private void show() {
		getSupportActionBar().show();
		mNavigationPanel.setVisibility(View.VISIBLE);
		mZoom.setVisibility(View.GONE);
		isHide = false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(INSTANCE_HIDE, isHide);
	}

	private void shareIt() {
		// Shares the quote on the current page through the system chooser, with the topic title as
		// subject and the quote as body.
		int pos = mViewPager.getCurrentItem();
		String shareBody = mQuoteList.get(pos);
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	@Override
	public void onClick(View v) {
		int pos = mViewPager.getCurrentItem();
		switch (v.getId()) {
			case R.id.prev:
				if (pos >= 0)
					mViewPager.setCurrentItem(pos - 1);
				break;
			case R.id.next:
				if (pos <= mQuoteList.size())
					mViewPager.setCurrentItem(pos + 1);
				break;
			// The zoom button is visible only in full-screen mode, and tapping it leaves that
			// mode.
			case R.id.zoom:
				show();
				break;
		}
	}

	/**
	 * Makes one QuoteFragment per quote string. The state adapter keeps only nearby pages as
	 * fragments and saves the state of the rest.
	 */
	public static class QuotesFragmentAdapter extends FragmentStatePagerAdapter {

		private List<String> mList;

		public QuotesFragmentAdapter(FragmentManager fm, List<String> mQuoteList) {
			super(fm);
			this.mList = mQuoteList;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Pages have no titles, and the underline indicator draws none.
			return "";
		}

		@Override
		public Fragment getItem(int pos) {
			return QuoteFragment.newInstance(mList.get(pos));
		}

		@Override
		public int getCount() {
			return mList.size();
		}

	}

}
