/*
 * Runs the launcher screen with one fragment container and a drop-down list in the action bar.
 * onCreate loads the section names and hands them to the bar. Each pick calls
 * onNavigationItemSelected, which swaps the container's fragment for the one createSection builds
 * at that position. The order of the names in R.array.sections and the order of the cases in the
 * switch must match, because a position means both.
 */
package com.calberen.reflection;

import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.calberen.reflection.fragments.AuthorFragment;
import com.calberen.reflection.fragments.AuthorProfileFragment;
import com.calberen.reflection.fragments.DevelopersFragment;
import com.calberen.reflection.fragments.GenericHtmlFragment;
import com.calberen.reflection.fragments.QuoteListPagerFragment;
import com.calberen.reflection.fragments.SimileListFragment;
import com.calberen.reflection.fragments.TopicListFragment;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.ArrayAdapter;

/**
 * The launcher. The action bar's list names the sections of R.array.sections; choosing one shows
 * its fragment.
 */
public class MainActivity extends Activity implements ActionBar.OnNavigationListener {

    /**
     * Read in onCreate before the navigation callbacks are set, because createSection(5) uses
     * mSections[5] as the about page's title.
     */
    private String[] mSections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        mSections = getResources().getStringArray(R.array.sections);
        ActionBar bar = getSupportActionBar();
        // The drop-down list takes the title's place, so the plain title is turned off.
        bar.setDisplayShowTitleEnabled(false);
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        // Setting the callbacks selects the first section, which shows its fragment.
        bar.setListNavigationCallbacks(new ArrayAdapter<String>(bar.getThemedContext(),
                R.layout.simple_spinner_dropdown_item, mSections), this);
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Uses replace, not add, so each pick leaves exactly one section fragment in the
        // container. Picking the same position again builds a fresh fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, createSection(itemPosition)).commit();
        // Returning true reports that the selection was handled.
        return true;
    }

    /** Positions follow R.array.sections */
    private Fragment createSection(int position) {
        // Positions 0 to 5 each have a case. Any other value, 6 or a negative one alike, falls to
        // the default and shows the developers page.
        switch (position) {
            case 0:
                return new QuoteListPagerFragment();
            case 1:
                return new TopicListFragment();
            case 2:
                return new SimileListFragment();
            case 3:
                return new AuthorFragment();
            case 4:
                return new AuthorProfileFragment();
            case 5:
                return GenericHtmlFragment.newInstance(R.string.about, mSections[position]);
            default:
                return new DevelopersFragment();
        }
    }
}
