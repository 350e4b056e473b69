/*
 * Shows people as list rows. DevelopersAdapter makes one row per Developer, and each row's name
 * spinner gets a DeveloperLinksAdapter: closed, it shows the name; open, it lists the link labels,
 * and picking one starts the Intent that the Link subclass builds. Subclasses supply the adapter
 * and the subtitle. add() writes to mAdapter, so a subclass must set mAdapter before calling it.
 */
package com.calberen.reflection.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calberen.reflection.R;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.app.ListFragment;
import org.holoeverywhere.widget.AdapterView;
import org.holoeverywhere.widget.Spinner;
import org.holoeverywhere.widget.TextView;

/**
 * A list of people, each row a spinner of their links and a description. Subclasses fill the
 * adapter through add() and name the action bar's subtitle.
 */
public abstract class ProfileBaseFragment extends ListFragment {

	/** The adapter that add() fills */
	protected DevelopersAdapter mAdapter;

	/**
	 * Called from onViewCreated only when the list has no adapter yet; the result becomes the
	 * list's adapter.
	 */
	protected abstract DevelopersAdapter createDevelopersAdapter();

	/**
	 * Read once in onCreate, before the view exists.
	 */
	protected abstract String createActionBarSubTitle();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setSubtitle(createActionBarSubTitle());
	}

	/** Gives the list its adapter unless the subclass has set one already */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getListAdapter() == null) {
			// mAdapter is not assigned here, so add() reaches this list only if the subclass keeps
			// the same adapter in mAdapter.
			setListAdapter(createDevelopersAdapter());
		}
	}

	protected void add(Developer developer) {
		mAdapter.add(developer);
	}

	/** Named by string resources; the description is HTML */
	public class Developer {
		/**
		 * Name, description and image are resource ids, not text. The two-argument constructor
		 * stores 0 for the image.
		 */
		private final int mName;
		private final int mDescription;
		private final int mImage;
		/**
		 * Kept in the order link() was called; drop-down position i starts link i.
		 */
		private final List<Link> mLinks = new ArrayList<Link>();

		public Developer(int name, int description) {
			this(name, description, 0);
		}

		public Developer(int name, int description, int image) {
			mName = name;
			mDescription = description;
			mImage = image;
		}

		public void link(Link link) {
			mLinks.add(link);
		}

		public int getName() {
			return mName;
		}

		public CharSequence getDescription() {
			// Resolved through the enclosing fragment's getString, so it needs the fragment
			// attached. The HTML becomes styled text.
			return Html.fromHtml(getString(mDescription));
		}

		public int getImage() {
			return mImage;
		}
	}

	/** A labelled link that opens through its intent */
	public static abstract class Link {
		private final String mLabel;

		protected Link(String label) {
			mLabel = label;
		}

		public abstract Intent getIntent();

		@Override
		public String toString() {
			// This label is what each drop-down row shows, through getItem(position).toString().
			return mLabel;
		}
	}

	public static class UrlLink extends Link {
		private final String mUrl;

		public UrlLink(String url, String label) {
			super(label);
			mUrl = url;
		}

		@Override
		public Intent getIntent() {
			// ACTION_VIEW with the parsed url lets the system choose an app that can open it.
			return new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
		}
	}

	public static class GPlusLink extends UrlLink {
		public GPlusLink(String profileId) {
			// Builds the profile url from the id, with the service's name as the label.
			super("https://plus.google.com/" + profileId, "Google+");
		}
	}

	public static class EmailLink extends Link {
		private final String mAddress;
		private final String mSubject;

		public EmailLink(String address, String subject) {
			// The address doubles as the label shown in the drop-down.
			super(address);
			mAddress = address;
			mSubject = subject;
		}

		@Override
		public Intent getIntent() {
			// ACTION_SENDTO with a mailto: uri leaves the choice to apps that send mail; the
			// subject rides along as EXTRA_SUBJECT.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mAddress));
			intent.putExtra(Intent.EXTRA_SUBJECT, mSubject);
			return intent;
		}
	}

	public class DevelopersAdapter extends BaseAdapter {
		/**
		 * An inner class, so getView can use the fragment's inflater and the Developer objects can
		 * call getString.
		 */
		private final List<Developer> mDevelopers = new ArrayList<Developer>();

		public void add(Developer developer) {
			mDevelopers.add(developer);
			// Tells the list to redraw, so people added after the adapter is in place still show.
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mDevelopers.size();
		}

		@Override
		public Object getItem(int position) {
			return mDevelopers.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so they hold only while people are appended and never removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled. Every view below is set again on each bind, so a reused row never
			// keeps the previous person's name or description.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.developer_row);
			}
			Developer developer = (Developer) getItem(position);
			Spinner name = (Spinner) convertView.findViewById(R.id.developerName);
			// A new links adapter on every bind keeps the spinner tied to this row's person.
			DeveloperLinksAdapter linksAdapter = new DeveloperLinksAdapter(developer);
			name.setAdapter(linksAdapter);
			// The links adapter is also the click listener, so a pick in the drop-down runs its
			// onItemClick.
			name.internalSetOnItemClickListener(linksAdapter);
			((TextView) convertView.findViewById(R.id.developerDescription)).setText(developer.getDescription());
			return convertView;
		}
	}

	/**
	 * The name spinner's adapter: closed, it shows the developer's name; open, the links by label.
	 * Choosing a link starts its intent.
	 */
	public class DeveloperLinksAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		private final Developer mDeveloper;

		public DeveloperLinksAdapter(Developer developer) {
			mDeveloper = developer;
		}

		@Override
		public int getCount() {
			// Counts links, not people: the spinner has one entry per link.
			return mDeveloper.mLinks.size();
		}

		@Override
		public Object getItem(int position) {
			return mDeveloper.mLinks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Closed, every position shows the same text, the person's name, so the chosen link
			// never shows as the label.
			return text(R.layout.simple_spinner_item, convertView, parent, getString(mDeveloper.getName()));
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			// Open, each row shows its Link's label.
			return text(R.layout.simple_spinner_dropdown_item, convertView, parent, getItem(position).toString());
		}

		/**
		 * Inflates against parent without attaching, so the spinner attaches it. The root is cast
		 * to TextView, so both layouts need a TextView at their root.
		 */
		private View text(int layout, View convertView, ViewGroup parent, String text) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(layout, parent, false);
			}
			((android.widget.TextView) convertView).setText(text);
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Starts the picked link's intent from the fragment. If no app can handle it,
			// startActivity throws ActivityNotFoundException.
			startActivity(((Link) getItem(position)).getIntent());
		}
	}
}
