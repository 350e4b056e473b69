/*
 * Hosts a quote pager fragment for one topic. The topic id, the starting quote position and the
 * title come from the launching intent and are passed unchanged to the fragment as arguments under
 * the same keys. The action bar shows the upper-cased title, a fixed subtitle and an up button
 * that closes the activity.
 */
package com.calberen.reflection;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.calberen.reflection.fragments.QuotePagerFragment;

import java.util.Locale;

import org.holoeverywhere.app.Fragment;

public class QuotesActivity extends SingleFragmentActivity {
    private String title;
    private long topicId;
    private int position;

    public QuotesActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // Missing extras default to topic 1 and its first quote.
            topicId = mIntent.getLongExtra("com.calberen.reflection.provider.topic_id", 1);
            position = mIntent.getIntExtra("com.calberen.reflection.provider.quote_position", 0);
            title = mIntent.getStringExtra("com.calberen.reflection.provider.topic");
        }
        // The fields are filled before super.onCreate, so they are already set if the base class
        // calls createFragment during it.
        super.onCreate(savedInstanceState);

        // The title is null when the intent has no topic extra or there is no intent; replacing it
        // with an empty string lets toUpperCase run.
        if (title == null)
            title = "";
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title.toUpperCase(Locale.getDefault()));
        getSupportActionBar().setSubtitle(R.string.title_similes_subtitle);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case (android.R.id.home):
                // Up closes this activity rather than starting a parent, returning to whatever
                // launched it.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    Fragment createFragment() {
        QuotePagerFragment mQuotesFragment = new QuotePagerFragment();

        Bundle args = new Bundle();
        args.putLong("com.calberen.reflection.provider.topic_id", topicId);
        args.putInt("com.calberen.reflection.provider.quote_position", position);
        args.putString("com.calberen.reflection.provider.topic", title);
        mQuotesFragment.setArguments(args);

        return mQuotesFragment;
    }
}
