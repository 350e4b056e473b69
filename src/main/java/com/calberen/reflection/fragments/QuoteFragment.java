/*
 * Shows one quote string in large text. newInstance puts the text in the arguments, onCreate
 * copies it into mQuote, and onActivityCreated writes it into the text view once the view exists.
 */
package com.calberen.reflection.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calberen.reflection.R;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;

/**
 * Fragment that show the quote as a big text
 */
public class QuoteFragment extends Fragment {

	public final static String EXTRA_QUOTE = "com.calberen.reflection.provider.quote";

	/**
	 * Stays null if the fragment has no arguments, and setText then leaves the view empty.
	 */
	public String mQuote;
	public TextView quoteTextView;

	/**
	 * Create a new instance of the fragment
	 */
	public static QuoteFragment newInstance(String mQuote) {

		Bundle args = new Bundle();
		args.putString(EXTRA_QUOTE, mQuote);
		QuoteFragment mQuoteViewFragment = new QuoteFragment();
		mQuoteViewFragment.setArguments(args);
		return mQuoteViewFragment;
	}

	/**
	 * Standard entry point
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		if (args != null) {
			mQuote = args.getString(EXTRA_QUOTE);
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no parent given, the layout_ attributes on the root of quote_view are not applied
		// when it is inflated.
		return inflater.inflate(R.layout.quote_view, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// getView returns the view built in onCreateView, which already exists when
		// onActivityCreated runs.
		quoteTextView = (TextView) getView().findViewById(R.id.text);
		quoteTextView.setText(mQuote);
	}

}
