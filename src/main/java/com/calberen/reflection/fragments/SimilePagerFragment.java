/*
 * Pages through all similes in topic order and starts on the simile whose id came in the
 * arguments. onCreate reads the id and position arguments, loads and sorts the similes, and
 * restores the hidden flag. onCreateView wires the navigation views, and onViewCreated attaches
 * the pager, a title indicator and the "n/total" label. A hidden mode removes the action bar and
 * the bottom panel and shows a zoom button. The options menu, the zoom button and onStart switch
 * this mode, and onSaveInstanceState keeps it across recreation. Sharing sends the current
 * simile's topic and content to a chooser.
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

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.calberen.reflection.R;
import com.calberen.reflection.db.QuotesManager;
import com.calberen.reflection.models.CSimile;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.TextView;

public class SimilePagerFragment extends Fragment implements View.OnClickListener {

	/**
	 * Argument keys that SimileListFragment also uses when it builds its intent extras.
	 */
	public static final String EXTRA_SIMILE_ID = "com.calberen.reflection.SimilesIntent.id";
	public static final String EXTRA_SIMILE_POSITION = "com.calberen.reflection.SimilesIntent.position";

	public static final String INSTANCE_HIDE = "com.calberen.reflection.instancestate.is_hide";

	private ViewPager mViewPager;
	private TextView mNext, mPrevious, mPosition;
	private LinearLayout mNavigationPanel;
	private List<CSimile> mSimilesList;
	private String mTitle;
	private ImageButton mZoom;

	private long simileId;
	private int position;
	/**
	 * True while the action bar and navigation panel are hidden, and saved under INSTANCE_HIDE.
	 */
	private boolean isHide = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments, no list is loaded, and simileId and position stay 0.
		if (args != null) {
			simileId = args.getLong(EXTRA_SIMILE_ID);
			position = args.getInt(EXTRA_SIMILE_POSITION);
			mSimilesList = QuotesManager.get(getActivity()).getSimiles();
			// Same case-insensitive topic order that SimileListFragment sorts by first.
			Collections.sort(mSimilesList, new Comparator<CSimile>() {
				@Override
				public int compare(CSimile lhs, CSimile rhs) {
					return lhs.getTopic().compareToIgnoreCase(rhs.getTopic());
				}
			});
		}
		setHasOptionsMenu(true);
		if (savedInstanceState == null) {
			isHide = false;
		} else {
			// A restored fragment keeps its hidden mode, and onStart reapplies it.
			isHide = savedInstanceState.getBoolean(INSTANCE_HIDE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(INSTANCE_HIDE, isHide);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.similes_pager_tabs);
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
	public void onStart() {
		super.onStart();
		// hide() touches views, so it runs here, after onCreateView has created them.
		if (isHide) {
			hide();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// mSimilesList is set only when arguments were given, so the adapter depends on onCreate
		// having taken that branch.
		mViewPager.setAdapter(new SimilesFragmentAdapter(getFragmentManager(),
				mSimilesList));
		TitlePageIndicator mIndicator = (TitlePageIndicator) view
				.findViewById(R.id.indicator);
		mIndicator.setViewPager(mViewPager);
		// Selects the page whose id equals simileId. If none matches, the pager stays on page 0.
		setViewPagerPosition();
		// Shows the page setViewPagerPosition chose.
		setPositionStatus(mViewPager.getCurrentItem());
		// The indicator takes the pager's page-change callbacks once setViewPager is called, so
		// the listener is set on the indicator.
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				setPositionStatus(pos);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Stops at the first simile whose id equals simileId.
	 */
	private void setViewPagerPosition() {
		for (int i = 0; i < mSimilesList.size(); i++) {
			CSimile mSimile = mSimilesList.get(i);
			if (mSimile.getId() == simileId) {
				mViewPager.setCurrentItem(i);
				break;
			}
		}
	}

	private void setPositionStatus(int pos) {
		// A pos of 2 among 10 similes shows "3/10".
		mPosition.setText(new StringBuilder().append(pos + 1).append("/")
				.append(mSimilesList.size()).toString());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.quotes_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both actions fall through to the superclass, and its result is returned.
		switch (item.getItemId()) {
		case R.id.action_zoom:
			hide();
			break;
		case R.id.action_share:
			shareIt();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * While hidden, the zoom button is the only visible control, and its click calls show() to
	 * undo this.
	 */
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

	/**
	 * Creates a new SimileFragment from a page's content when that page is needed, and uses the
	 * upper-cased topic as the page title.
	 */
	public static class SimilesFragmentAdapter extends FragmentStatePagerAdapter {

		private List<CSimile> mList;

		public SimilesFragmentAdapter(FragmentManager fm,
				List<CSimile> mSimilesList) {
			super(fm);
			mList = mSimilesList;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mList.get(position).getTopic().toUpperCase();
		}

		@Override
		public Fragment getItem(int pos) {
			return SimileFragment.newInstance(mList.get(pos).getContent());
		}

		@Override
		public int getCount() {
			return mList.size();
		}

	}

	private void shareIt() {
		// Shares whichever page the pager is showing when the action is chosen.
		int pos = mViewPager.getCurrentItem();
		String shareBody = mSimilesList.get(pos).getContent();
		mTitle = mSimilesList.get(pos).getTopic();
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mTitle);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	@Override
	public void onClick(View v) {
		int pos = mViewPager.getCurrentItem();
		switch (v.getId()) {
		case R.id.prev:
			// ViewPager clamps out-of-range items, so on the first page this does not move.
			if (pos >= 0) {
				mViewPager.setCurrentItem(pos - 1);
			}
			break;
		case R.id.next:
			if (pos <= mSimilesList.size()) {
				mViewPager.setCurrentItem(pos + 1);
			}
			break;
		case R.id.zoom:
			show();
			break;
		}
	}
}
