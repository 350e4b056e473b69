/*
 * Shows any string resource as HTML with links that can be tapped. newInstance stores the resource
 * id and a title in the arguments bundle, onCreate reads them back, and onViewCreated draws the
 * text. The arguments must therefore be set before the fragment is created.
 */
package com.calberen.reflection.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.reflection.R;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.TextView;

public class GenericHtmlFragment extends Fragment {

	public static final String EXTRA_RES_ID = "com.calberen.reflection.provider.resource_id";
	public static final String EXTRA_TITLE = "com.calberen.reflection.provider.generic_title";
	/**
	 * Resource id of the HTML string. It stays 0 when the fragment was given no arguments.
	 */
	private int mResId;
	private String mTitle;

	/**
	 * Values go in the arguments bundle because it survives when the system recreates the
	 * fragment, while constructor parameters do not.
	 */
	public static GenericHtmlFragment newInstance(int resId, String title) {
		GenericHtmlFragment mHtmlFragment = new GenericHtmlFragment();
		Bundle args = new Bundle();
		args.putInt(EXTRA_RES_ID, resId);
		args.putString(EXTRA_TITLE, title);
		mHtmlFragment.setArguments(args);
		return mHtmlFragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		if (args != null) {
			mResId = args.getInt(EXTRA_RES_ID);
			mTitle = args.getString(EXTRA_TITLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.generic_html);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView mText = (TextView) view.findViewById(R.id.text);
		mText.setText(Html.fromHtml(getString(mResId)));
		mText.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
