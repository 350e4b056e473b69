/*
 * Checks that the app's Application and the shared QuotesManager exist at startup. It then drives
 * MainActivity's navigation through every position and checks which fragment class each one puts
 * in the container.
 */
package com.calberen.reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calberen.reflection.db.QuotesManager;
import com.calberen.reflection.fragments.AuthorFragment;
import com.calberen.reflection.fragments.AuthorProfileFragment;
import com.calberen.reflection.fragments.DevelopersFragment;
import com.calberen.reflection.fragments.GenericHtmlFragment;
import com.calberen.reflection.fragments.QuoteListPagerFragment;
import com.calberen.reflection.fragments.SimileListFragment;
import com.calberen.reflection.fragments.TopicListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The application and the launcher with its sections */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheFirstSectionAndShowsEachChosenSection() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Reads the private static field by reflection. It is non-null before any activity is set
        // up, so the manager exists from application start.
        assertTrue(ReflectionHelpers.getStaticField(QuotesManager.class, "sQuotesManager") != null);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Seven entries for positions 0 to 6; the first section shows without a tap, because
        // setting the callbacks selects position 0.
        assertEquals(7, activity.getSupportActionBar().getNavigationItemCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                instanceof QuoteListPagerFragment);

        // Index i must hold the class that createSection builds for position i.
        Class<?>[] sections = {QuoteListPagerFragment.class, TopicListFragment.class, SimileListFragment.class,
                AuthorFragment.class, AuthorProfileFragment.class, GenericHtmlFragment.class,
                DevelopersFragment.class};
        // Starts from the last position, so every pick replaces a different fragment, including
        // the final return to position 0.
        for (int i = sections.length - 1; i >= 0; i--) {
            activity.onNavigationItemSelected(i, i);
            // commit only schedules the replace; running pending transactions lets
            // findFragmentById see the new fragment.
            activity.getSupportFragmentManager().executePendingTransactions();
            assertEquals(sections[i], activity.getSupportFragmentManager()
                    .findFragmentById(R.id.fragmentContainer).getClass());
        }
    }
}
