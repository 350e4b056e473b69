/*
 * Builds a one-entry profile list for an author, showing a name spinner of web links, a
 * description and a photo. createDevelopersAdapter fills the adapter through prepareAdapter, and
 * MyDevelopersAdapter draws each entry into the developer_photo layout.
 */
package com.calberen.reflection.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calberen.reflection.R;

import org.holoeverywhere.widget.Spinner;
import org.holoeverywhere.widget.TextView;

public class AuthorFragment extends ProfileBaseFragment {

	/**
	 * Creates the only entry from name, description and image resources and attaches four web
	 * links, which the spinner shows in the order added. add is called while mAdapter holds the
	 * new adapter, so the caller must set mAdapter first.
	 */
	private void prepareAdapter(DevelopersAdapter adapter) {
		Developer developer = new Developer(R.string.ajahn_chah, R.string.profile, R.drawable.ajahn_chah);
		developer.link(new UrlLink("http://en.wikipedia.org/wiki/Ajahn_Chah", "Wikipedia"));
		developer.link(new UrlLink("http://www.dharmaweb.org/index.php/No_Ajahn_Chah:_Reflections",
				"DharmaWeb:Reflections"));
		developer.link(new UrlLink("http://www.dharmaweb.org/index.php/Venerable_Ajahn_Chah:_Part_1",
				"A Tree in a Forest: part 1"));
		developer.link(new UrlLink("http://www.dharmaweb.org/index.php/Venerable_Ajahn_Chah:_Part_2",
				"A Tree in a Forest: part 2"));
		add(developer);
	}

	@Override
	protected DevelopersAdapter createDevelopersAdapter() {
		MyDevelopersAdapter adapter = new MyDevelopersAdapter();
		// mAdapter points at this adapter only while prepareAdapter runs, and is cleared straight
		// after.
		mAdapter = adapter;
		prepareAdapter(adapter);
		mAdapter = null;
		return adapter;
	}

	protected class MyDevelopersAdapter extends DevelopersAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated only when there is no recycled view. A recycled row keeps the
			// old entry's content, so every field below must be set on each call.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.developer_photo);
			}
			Spinner name = (Spinner) convertView.findViewById(R.id.developerName);
			TextView description = (TextView) convertView.findViewById(R.id.developerDescription);
			ImageView photo = (ImageView) convertView.findViewById(R.id.developerImage);
			Developer developer = (Developer) getItem(position);
			// A new links adapter for each bind makes the spinner list this entry's links, and it
			// also handles clicks on them.
			DeveloperLinksAdapter linksAdapter = new DeveloperLinksAdapter(developer);
			name.setAdapter(linksAdapter);
			name.internalSetOnItemClickListener(linksAdapter);
			description.setText(developer.getDescription());
			photo.setImageResource(developer.getImage());
			return convertView;
		}
	}

	@Override
	protected String createActionBarSubTitle() {
    	return getString(R.string.title_similes_subtitle);
	}
}
