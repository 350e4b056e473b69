/*
 * Robolectric tests of the quote screens: MainActivity's topic tabs and topic list,
 * QuotePagerActivity's title, and the QuotesActivity reader with its buttons, full screen,
 * recreation and share. section() and openQuote() are shared helpers that the other screen tests
 * also use. They bring MainActivity to a given section or open the reader on a given quote.
 */
package com.calberen.reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.reflection.fragments.QuoteListFragment;
import com.calberen.reflection.fragments.QuotePagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Topic tabs, topic list, quote reader, full screen and share */
@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest {

    /**
     * Sets up MainActivity, picks a section by position, and then flushes both the fragment
     * transaction and the main looper. The section's views and any work posted during setup are
     * ready when it returns.
     */
    static MainActivity section(int position) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onNavigationItemSelected(position, position);
        activity.getSupportFragmentManager().executePendingTransactions();
        // Idling the main looper runs whatever was posted during setup before the caller looks at
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void topicTabsShowEachTopicsQuotes() {
        MainActivity activity = section(0);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Page titles are the topic titles in capitals.
        assertEquals("LETTING GO", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(2);
        // Lets the pager finish the switch before page 2 is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        QuoteListFragment page = (QuoteListFragment) pager.getAdapter().instantiateItem(pager, 2);
        ListView list = page.getListView();
        assertEquals(4, list.getAdapter().getCount());
        // Row 3 is the last of the four quotes in the third topic.
        TextView row = (TextView) list.getAdapter().getView(3, null, list);
        assertEquals("Patience is the ground the whole practice stands on.", row.getText().toString());
    }

    @Test
    public void pagerActivityTitlesTheBarWithTheChosenTab() {
        QuotePagerActivity activity = Robolectric.setupActivity(QuotePagerActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.setCurrentItem(3);
        // The action bar title follows the pager's current tab, here tab 3.
        assertEquals("KAMMA", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void tappingATopicOpensTheReaderOnItsFirstQuote() {
        MainActivity activity = section(1);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        assertEquals("Practice", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
        // Tapping position 2 starts QuotesActivity with topic id 3 as its extra: ids are row ids,
        // not positions.
        list.performItemClick(null, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuotesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3L, intent.getLongExtra(QuotePagerFragment.EXTRA_TOPIC_ID, 0));

        QuotesActivity reader = Robolectric.buildActivity(QuotesActivity.class, intent).setup().get();
        // The reader opens on the first of that topic's 4 quotes, shown as position/total.
        assertEquals("1/4", ((TextView) reader.findViewById(R.id.position)).getText().toString());
    }

    /**
     * Taps a row on the first topic tab, then builds and sets up QuotesActivity from the intent
     * MainActivity started. It returns the controller so a test can recreate the reader.
     */
    static ActivityController<QuotesActivity> openQuote(int position) {
        MainActivity activity = section(0);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        QuoteListFragment page = (QuoteListFragment) pager.getAdapter().instantiateItem(pager, 0);
        page.getListView().performItemClick(null, position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(QuotesActivity.class, intent).setup();
    }

    @Test
    public void readerOpensOnTheTappedQuoteAndMoves() {
        QuotesActivity reader = openQuote(1).get();
        TextView position = (TextView) reader.findViewById(R.id.position);
        ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
        assertEquals("PEACE", reader.getSupportActionBar().getTitle());
        assertEquals(1, pager.getCurrentItem());
        // Tapped position 1 shows as 2/3, because the counter counts from one.
        assertEquals("2/3", position.getText().toString());
        reader.findViewById(R.id.next).performClick();
        assertEquals("3/3", position.getText().toString());
        reader.findViewById(R.id.next).performClick();
        // Next on the last quote stays at 3/3; the reader does not wrap around.
        assertEquals("3/3", position.getText().toString());
        reader.findViewById(R.id.prev).performClick();
        reader.findViewById(R.id.prev).performClick();
        // Two presses of prev from 3/3 reach 1/3.
        assertEquals("1/3", position.getText().toString());
        // Home in the action bar finishes the reader.
        shadowOf(reader).clickMenuItem(android.R.id.home);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void fullScreenHidesTheControlsAndSurvivesRecreation() {
        ActivityController<QuotesActivity> controller = openQuote(0);
        QuotesActivity reader = controller.get();
        // Zoom hides the action bar and the bottom panel and shows the zoom view, which is the way
        // back.
        shadowOf(reader).clickMenuItem(R.id.action_zoom);
        assertFalse(reader.getSupportActionBar().isShowing());
        assertEquals(View.GONE, reader.findViewById(R.id.bottomPanel).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.zoom).getVisibility());

        // recreate() destroys and rebuilds the activity from its saved state, and full screen must
        // come back from that state.
        reader = controller.recreate().get();
        assertFalse(reader.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.zoom).getVisibility());
        // Clicking the zoom view leaves full screen and brings back the bar and the panel.
        reader.findViewById(R.id.zoom).performClick();
        assertTrue(reader.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.bottomPanel).getVisibility());
    }

    @Test
    public void shareSendsThePagesQuoteAndTopic() {
        QuotesActivity reader = openQuote(2).get();
        // Share wraps an ACTION_SEND intent in a chooser; the inner intent carries the quote as
        // its text and the topic title as its subject.
        shadowOf(reader).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Position 2 on the first topic is its third quote.
        assertEquals("When wanting rests, there is nothing more to hold up.", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Peace", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
