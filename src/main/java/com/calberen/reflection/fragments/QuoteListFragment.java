/*
 * Lists the quotes of one topic from a database cursor and opens the full quote pager when one is
 * tapped. newInstance stores the topic id and title, and onCreate queries the quotes for that id
 * and wraps the cursor in QuotesCursorAdapter. onListItemClick sends the topic and the tapped row
 * index to QuotesActivity. This fragment owns the cursor and closes it in onDestroy.
 */
package com.calberen.reflection.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.reflection.QuotesActivity;
import com.calberen.reflection.R;
import com.calberen.reflection.db.QuoteDBHelper;
import com.calberen.reflection.db.QuotesManager;
import com.calberen.reflection.models.CQuote;

import org.holoeverywhere.app.ListFragment;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.TextView;

public class QuoteListFragment extends ListFragment {

	private long topicId;
	private String topic;
	private QuoteDBHelper.QuoteCursor mQuoteCursor;

	/**
	 * Create a new instance of the fragment
	 */
	public static QuoteListFragment newInstance(long topicId, String topic) {

		Bundle args = new Bundle();
		args.putLong(QuotePagerFragment.EXTRA_TOPIC_ID, topicId);
		args.putString(QuotePagerFragment.EXTRA_TOPIC, topic);
		QuoteListFragment fragment = new QuoteListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			topicId = args.getLong(QuotePagerFragment.EXTRA_TOPIC_ID);
			topic = args.getString(QuotePagerFragment.EXTRA_TOPIC);
			// The query runs on the main thread during creation, and the cursor stays open for as
			// long as the list is shown.
			mQuoteCursor = QuotesManager.get(getActivity()).queryQuotes(topicId);
		}
		setListAdapter(new QuotesCursorAdapter(getActivity(), mQuoteCursor));
	}
	
	@Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent mIntent = new Intent(getActivity(), QuotesActivity.class);
        mIntent.putExtra(QuotePagerFragment.EXTRA_TOPIC_ID, topicId);
        mIntent.putExtra(QuotePagerFragment.EXTRA_TOPIC, topic);
        // The tapped row index becomes the pager's starting page, so this list must be in the same
        // order as the pager's quote list.
        mIntent.putExtra(QuotePagerFragment.EXTRA_QUOTE_POSITION, position);
        startActivity(mIntent);
    }

	@Override
	public void onDestroy() {
		// Releases the cursor opened in onCreate before the base class tears the fragment down.
		mQuoteCursor.close();
		super.onDestroy();
	}

	public class QuotesCursorAdapter extends CursorAdapter {

		/**
		 * The same cursor given to the base adapter, kept as a QuoteCursor so bindView can call
		 * getQuote on it.
		 */
		private QuoteDBHelper.QuoteCursor mQuoteCursor;

		public QuotesCursorAdapter(Context context, QuoteDBHelper.QuoteCursor cursor) {
			super(context, cursor, 0);
			mQuoteCursor = cursor;
		}

		@Override
		public Object getItem(int position) {
			// The base getItem moves the shared cursor to this position and returns it, so
			// getQuote reads that row.
			QuoteDBHelper.QuoteCursor mCursor = (QuoteDBHelper.QuoteCursor) super.getItem(position);
			return mCursor.getQuote();
			
		}
				
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			return inflater.inflate(R.layout.list_item, parent, false);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// CursorAdapter moves its cursor to the row before it calls bindView. mQuoteCursor is
			// that same object, so getQuote reads the row being bound.
			CQuote quote = mQuoteCursor.getQuote();
			TextView quoteTextView = (TextView) view;
			quoteTextView.setText(quote.getQuote());
		}
	}

}
