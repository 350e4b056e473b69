/*
 * Lists one developer with a profile link and an email link. The adapter is built and set as the
 * list adapter as soon as the fragment is created.
 */
package com.calberen.reflection.fragments;

import android.os.Bundle;

import com.calberen.reflection.R;

public class DevelopersFragment extends ProfileBaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(createDevelopersAdapter());
	}

	private void prepareAdapter(DevelopersAdapter adapter) {
		Developer developer = new Developer(R.string.developer_andrew, R.string.developer_description);
		developer.link(new GPlusLink("000000000000000000000"));
		developer.link(new EmailLink("developer@mail.example", "HoloEverywhere"));
		add(developer);
	}

	@Override
	protected DevelopersAdapter createDevelopersAdapter() {
		DevelopersAdapter adapter = new DevelopersAdapter();
		// add needs mAdapter to point at the adapter being filled. It is cleared again once the
		// single entry has been added.
		mAdapter = adapter;
		prepareAdapter(adapter);
		mAdapter = null;
		return adapter;
	}

	@Override
	protected String createActionBarSubTitle() {
    	return getString(R.string.developer);
	}
}
