/*
 * Shows every simile as a fast-scroll list grouped by initial letter, and opens the tapped simile
 * in SimilesActivity. onCreate loads the similes, sorts them by topic and builds mSimileViewList,
 * with a header row before each new upper-cased initial. onViewCreated then wraps that list in
 * CustomAdapter. The adapter sorts the same list in place again, by row text, and derives its
 * fast-scroll sections from the rows' initials. A row click sends the simile's id and the row's
 * position to SimilesActivity.
 */
package com.calberen.reflection.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SectionIndexer;

import com.calberen.reflection.R;
import com.calberen.reflection.SimilesActivity;
import com.calberen.reflection.db.QuotesManager;
import com.calberen.reflection.models.CHeaderView;
import com.calberen.reflection.models.CSimile;
import com.calberen.reflection.models.CSimileView;
import com.calberen.reflection.models.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.holoeverywhere.app.ListFragment;
import org.holoeverywhere.widget.ArrayAdapter;
import org.holoeverywhere.widget.ListView;

public class SimileListFragment extends ListFragment implements
		AdapterView.OnItemClickListener {

	private ListView mList;
	private List<CSimile> mSimilesList;
	/**
	 * The adapter keeps this same list object as mData, so its in-place sort also reorders this
	 * field.
	 */
	private List<Item> mSimileViewList;

	/**
	 * Compares rows by getText ignoring case, and applies to header rows and simile rows alike.
	 */
	private static final Comparator<Item> SIMILE_SEQUENCE_COMPARATOR = new Comparator<Item>() {
		@Override
		public int compare(Item lhs, Item rhs) {
			return lhs.getText().compareToIgnoreCase(rhs.getText());
		}
	};

	/**
	 * This is plain char order; the initials it sorts are upper-cased first, as the headers are,
	 * so 'a' and 'A' make one fast-scroll section.
	 */
	private static final Comparator<Character> CHARACTER_COMPARATOR = new Comparator<Character>() {
		@Override
		public int compare(Character lhs, Character rhs) {
			return lhs.compareTo(rhs);
		}
	};

	/**
	 * getSections hands these to the fast scroller, and toString gives the one-character label
	 * shown for each section.
	 */
	private static final class CharacterWrapper {
		private char c;

		private CharacterWrapper(char c) {
			this.c = c;
		}

		@Override
		public String toString() {
			return Character.toString(c);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSimilesList = QuotesManager.get(getActivity()).getSimiles();
		// The sort puts topics with the same initial next to each other, which initHeader needs;
		// for example "apple", "Bee" and "anchor" become "anchor", "apple" and "Bee", giving
		// header A and then header B.
		Collections.sort(mSimilesList, new Comparator<CSimile>() {
			@Override
			public int compare(CSimile lhs, CSimile rhs) {
				return lhs.getTopic().compareToIgnoreCase(rhs.getTopic());
			}
		});
		initHeader(mSimilesList);
	}

	// Builds the row list, inserting a header row whenever the topic's initial letter changes.
	private void initHeader(List<CSimile> mSimileList) {
		// An empty list builds no rows and leaves mSimileViewList empty.
		mSimileViewList = new ArrayList<Item>();
		if (mSimileList.size() != 0) {
			// Every topic must be non-empty here, since charAt(0) is read with no length check.
			char cAlpha = mSimileList.get(0).getTopic().toUpperCase().charAt(0);
			mSimileViewList.add(new CHeaderView(String.valueOf(cAlpha)));
			for (int i = 0; i < mSimileList.size(); i++) {
				CSimile mSimile = mSimileList.get(i);
				char currAlpha = mSimile.getTopic().toUpperCase().charAt(0);
				// For the example above, cAlpha starts at 'A', so no header is added before
				// "apple"; "Bee" gives 'B' and adds header B.
				if (currAlpha != cAlpha) {
					cAlpha = currAlpha;
					mSimileViewList.add(new CHeaderView(String.valueOf(cAlpha)));
				}
				mSimileViewList.add(new CSimileView(mSimile));
			}
		}
	}

	/**
	 * The annotation turns off lint's API-level check for the two ListView calls below.
	 */
	@SuppressLint("NewApi")
	protected void onPrepareList(final ListView list) {
		list.setFastScrollAlwaysVisible(true);
		list.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
	}

	protected CustomAdapter onObtainData() {
		return new CustomAdapter(mSimileViewList);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mList = getListView();
		mList.setFastScrollEnabled(true);
		onPrepareList(mList);
		// onCreate runs before onViewCreated, so mSimileViewList is already filled when
		// onObtainData reads it.
		setListAdapter(onObtainData());
		mList.setOnItemClickListener(this);
		mList.setClickable(false);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// The cast expects a CSimileView row, and position counts header rows as well.
		CSimileView mSimileView = (CSimileView) adapterView.getAdapter()
				.getItem(position);
		Intent mSimileIntent = new Intent(getActivity(), SimilesActivity.class);
		mSimileIntent.putExtra(SimilePagerFragment.EXTRA_SIMILE_ID,
				mSimileView.get().getId());
		mSimileIntent.putExtra(SimilePagerFragment.EXTRA_SIMILE_POSITION,
				position);
		startActivity(mSimileIntent);
	}

	/**
	 * Serves the mixed header and simile rows and maps fast-scroll sections to row positions; all
	 * lookups read mData.
	 */
	private class CustomAdapter extends ArrayAdapter<Item> implements
			SectionIndexer {

		private final LayoutInflater mInflater = LayoutInflater
				.from(getActivity());
		private final List<Item> mData;
		private final Character[] mAlphabet;

		public CustomAdapter(List<Item> mSimileViewList) {
			super(getActivity(), R.layout.simple_list_item_1,
					android.R.id.text1);
			Collections.sort(mSimileViewList, SIMILE_SEQUENCE_COMPARATOR);
			mData = mSimileViewList;
			// Fills the base adapter's own storage, so its count and getItem line up with mData,
			// which getView and the section methods index.
			addAll(mSimileViewList);
			// Builds distinct upper-cased first characters of all non-empty row texts, sorted.
			// Section i is mAlphabet[i].
			final List<Character> alphabet = new ArrayList<Character>();
			for (Item s : mSimileViewList) {
				if (s.getText().length() != 0) {
					final char c = s.getText().toUpperCase().charAt(0);
					if (!alphabet.contains(c)) {
						alphabet.add(c);
					}
				}
			}
			// For row texts "Ant", "bee" and "Bat", mAlphabet becomes ['A', 'B'].
			Collections.sort(alphabet, CHARACTER_COMPARATOR);
			mAlphabet = alphabet.toArray(new Character[alphabet.size()]);
		}

		@Override
		public boolean isEnabled(int position) {
			return mData.get(position).isEnabled();
		}

		@Override
		public int getViewTypeCount() {
			// Each getViewType result must fall in 0 to this count minus one for the list to
			// recycle views correctly.
			return Item.RowType.values().length;
		}

		@Override
		public int getItemViewType(int position) {
			return mData.get(position).getViewType();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each Item builds or reuses its own view, so convertView is passed through unchanged.
			return mData.get(position).getView(mInflater, convertView);
		}

		@Override
		public int getPositionForSection(int section) {
			// section must be a valid index into mAlphabet. Returns the first row whose
			// upper-cased initial is that character, or -1 if none is.
			final char alphabetChar = mAlphabet[section];
			for (int i = 0; i < mData.size(); i++) {
				Item s = mData.get(i);
				if (s.getText().length() != 0
						&& s.getText().toUpperCase().charAt(0) == alphabetChar) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			Item s = mData.get(position);
			if (s.getText().length() != 0) {
				final char c = s.getText().toUpperCase().charAt(0);
				for (int i = 0; i < mAlphabet.length; i++) {
					// The Character is unboxed, so this compares values, not references.
					if (mAlphabet[i] == c) {
						return i;
					}
				}
				// Returns -1 when the row's initial has no section, and the else branch below does
				// the same for empty text.
				return -1;
			} else {
				return -1;
			}
		}

		@Override
		public CharacterWrapper[] getSections() {
			// Builds a fresh array on each call, one wrapper per mAlphabet entry, so section i
			// here matches section i in getPositionForSection.
			final CharacterWrapper[] array = new CharacterWrapper[mAlphabet.length];
			for (int i = 0; i < mAlphabet.length; i++) {
				array[i] = new CharacterWrapper(mAlphabet[i]);
			}
			return array;
		}

	}
}
