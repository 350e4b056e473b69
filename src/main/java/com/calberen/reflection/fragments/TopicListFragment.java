/*
 * Lists topic titles from a database cursor and opens QuotesActivity for the tapped topic. The
 * fragment opens the cursor in onCreate and closes it in onDestroy. The adapter's getItem returns
 * the topic id, which the click handler puts in the intent.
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
import android.widget.TextView;

import com.calberen.reflection.QuotesActivity;
import com.calberen.reflection.db.QuoteDBHelper;
import com.calberen.reflection.db.QuotesManager;
import com.calberen.reflection.models.CTopic;

import org.holoeverywhere.app.ListFragment;
import org.holoeverywhere.widget.ListView;

public class TopicListFragment extends ListFragment {

	private QuoteDBHelper.TopicCursor mCursor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment owns this cursor from here until onDestroy closes it.
		mCursor = QuotesManager.get(getActivity()).queryTitles();
		TopicCursorAdapter mTopicCursorAdapter = new TopicCursorAdapter(
				getActivity(), mCursor);
		setListAdapter(mTopicCursorAdapter);
	}

	@Override
	public void onDestroy() {
		mCursor.close();
		super.onDestroy();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The adapter's getItem is overridden to return the topic id as a Long, so this cast gets
		// that id.
		long topicId = (Long) l.getAdapter().getItem(position);
		Intent mIntent = new Intent(getActivity(), QuotesActivity.class);
		mIntent.putExtra("com.calberen.reflection.provider.topic_id", topicId);
		startActivity(mIntent);
	}

	public static class TopicCursorAdapter extends CursorAdapter {

		private QuoteDBHelper.TopicCursor mTopicCursor;

		public TopicCursorAdapter(Context context, QuoteDBHelper.TopicCursor cursor) {
			// With flags 0, the adapter sets up no automatic requery.
			super(context, cursor, 0);
			mTopicCursor = cursor;
		}

		@Override
		public Object getItem(int position) {
			// The base getItem moves the cursor to position and returns that same cursor, so
			// getTopic reads the matching row.
			QuoteDBHelper.TopicCursor mCursor = (QuoteDBHelper.TopicCursor) super.getItem(position);
			return mCursor.getTopic().getId();
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			return inflater.inflate(android.R.layout.simple_list_item_1,
					parent, false);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// mTopicCursor is the same cursor CursorAdapter passes in and has already moved to the
			// row being bound.
			CTopic mTopic = mTopicCursor.getTopic();
			TextView topicTextView = (TextView) view;
			topicTextView.setText(mTopic.getTitle());
		}
	}
}
