/*
 * Shows the profile string resource as formatted HTML in one text view, with links that can be
 * tapped. onCreateView inflates the layout and onViewCreated fills it.
 */
package com.calberen.reflection.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.reflection.R;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.TextView;

public class AuthorProfileFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.profile);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView mText = (TextView) view.findViewById(R.id.text);
		mText.setText(Html.fromHtml(getString(R.string.profile)));
		// Without LinkMovementMethod, the links parsed from the HTML are drawn but do nothing when
		// tapped.
		mText.setMovementMethod(LinkMovementMethod.getInstance());
	}

}
