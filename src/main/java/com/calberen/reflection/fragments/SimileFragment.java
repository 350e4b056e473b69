/*
 * Shows one simile string in large text, using the quote_view layout. newInstance stores the text
 * in the arguments, onCreate copies it into mSimile, and onActivityCreated writes it into the text
 * view once the view exists.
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
 * Fragment that show the simile as a big text
 */
public class SimileFragment extends Fragment {

	public final static String EXTRA_SIMILE = "com.calberen.reflection.simileintent.content";

	/**
	 * Stays null when there are no arguments, and the text view then stays empty.
	 */
	public String mSimile;
	public TextView simileTextView;

	/**
	 * Create a new instance of the fragment
	 */
	public static SimileFragment newInstance(String mSimile) {

		Bundle args = new Bundle();
		args.putString(EXTRA_SIMILE, mSimile);
		SimileFragment mSimileViewFragment = new SimileFragment();
		mSimileViewFragment.setArguments(args);
		return mSimileViewFragment;
	}

	/**
	 * Standard entry point
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		if (args != null) {
			mSimile = args.getString(EXTRA_SIMILE);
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
		simileTextView = (TextView) getView().findViewById(R.id.text);
		simileTextView.setText(mSimile);
	}

}
