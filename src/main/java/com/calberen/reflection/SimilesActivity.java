/*
 * Hosts a simile pager fragment, passing it a simile id and a position read from the launching
 * intent under the same keys the arguments use. The action bar carries fixed title and subtitle
 * strings and an up button that finishes the activity.
 */
package com.calberen.reflection;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.calberen.reflection.fragments.SimilePagerFragment;

import org.holoeverywhere.app.Fragment;

public class SimilesActivity extends SingleFragmentActivity {
    private long simileId;
    private int position;

    public SimilesActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // Without extras, the id and the position both default to 1, whereas QuotesActivity
            // defaults its position to 0.
            simileId = mIntent.getLongExtra("com.calberen.reflection.SimilesIntent.id", 1);
            position = mIntent.getIntExtra("com.calberen.reflection.SimilesIntent.position", 1);
        }
        // The fields are set before super.onCreate, so createFragment sees them if the base class
        // calls it there.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_similes);
        getSupportActionBar().setSubtitle(R.string.title_similes_subtitle);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case (android.R.id.home):
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    Fragment createFragment() {
        SimilePagerFragment mSimilesFragment = new SimilePagerFragment();

        Bundle args = new Bundle();
        args.putLong("com.calberen.reflection.SimilesIntent.id", simileId);
        args.putInt("com.calberen.reflection.SimilesIntent.position", position);
        mSimilesFragment.setArguments(args);

        return mSimilesFragment;
    }
}
