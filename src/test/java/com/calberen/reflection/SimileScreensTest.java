/*
 * Robolectric tests of the simile section. They cover the index list's sorting under letter
 * headers, its SectionIndexer, the empty case after the similes table is cleared, and the
 * SimilesActivity reader opened from a tapped row. The first and third tests use the imported data
 * as it stands; the second deletes it first.
 */
package com.calberen.reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calberen.reflection.db.QuoteDBHelper;
import com.calberen.reflection.db.QuotesManager;
import com.calberen.reflection.fragments.SimilePagerFragment;
import com.calberen.reflection.models.Item;

import java.util.Arrays;

import org.holoeverywhere.app.ListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The simile index and the simile reader */
@RunWith(RobolectricTestRunner.class)
public class SimileScreensTest {

    @Test
    public void indexSortsSimilesUnderHeadersAndOpensTheTappedOne() {
        MainActivity activity = QuoteScreensTest.section(2);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // Takes the adapter from the fragment in the container, so its rows can be read as Item
        // objects and the adapter cast to SectionIndexer.
        ListAdapter adapter = ((ListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer)).getListAdapter();
        String[] rows = new String[adapter.getCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = ((Item) adapter.getItem(i)).getText();
        }
        // Each capital-letter header is followed by the topics that start with it, sorted without
        // regard to case: apple tree comes before Arrow, and bamboo before Banana leaf. The 8
        // similes plus 5 headers make 13 rows.
        assertEquals(Arrays.asList("A", "apple tree", "Arrow", "B", "bamboo", "Banana leaf", "C", "candle",
                "S", "Snake", "Still forest pool", "W", "Water in a jar"), Arrays.asList(rows));
        // Row 3 is the B header: disabled so it can't be tapped, but it still draws its letter.
        assertFalse(adapter.isEnabled(3));
        assertEquals("B", ((TextView) adapter.getView(3, null, list)).getText().toString());
        assertEquals("bamboo", ((TextView) adapter.getView(4, null, list)).getText().toString());

        SectionIndexer sections = (SectionIndexer) adapter;
        // There is one section per header, in list order.
        assertEquals("[A, B, C, S, W]", Arrays.toString(sections.getSections()));
        // Section 1, B, starts at row 3, and row 4, bamboo, belongs to section 1.
        assertEquals(3, sections.getPositionForSection(1));
        assertEquals(1, sections.getSectionForPosition(4));

        // Row 5 is Banana leaf. Its extra is simile id 4, a database id, not the row position.
        list.performItemClick(null, 5, 5);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimilesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4L, intent.getLongExtra(SimilePagerFragment.EXTRA_SIMILE_ID, 0));
    }

    @Test
    public void indexOpensEmptyWhenThereAreNoSimiles() {
        // The shared manager is dropped before and after, so only this test sees the emptied store
        ReflectionHelpers.setStaticField(QuotesManager.class, "sQuotesManager", null);
        try {
            // Deletes every simile row through its own helper, since a null where clause matches
            // all rows, and closes the helper before the section opens.
            QuoteDBHelper helper = new QuoteDBHelper(RuntimeEnvironment.getApplication());
            helper.getWritableDatabase().delete(QuoteDBHelper.TABLE_SIMILES, null, null);
            helper.close();
            MainActivity activity = QuoteScreensTest.section(2);
            // With no rows there are no headers either: zero items and no error.
            assertEquals(0, ((ListView) activity.findViewById(android.R.id.list)).getAdapter().getCount());
        } finally {
            ReflectionHelpers.setStaticField(QuotesManager.class, "sQuotesManager", null);
        }
    }

    @Test
    public void readerOpensOnTheTappedSimileAndMoves() {
        MainActivity activity = QuoteScreensTest.section(2);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // Row 10 is Still forest pool, and the reader shows it as 7/8.
        list.performItemClick(null, 10, 10);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SimilesActivity reader = Robolectric.buildActivity(SimilesActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
        TextView position = (TextView) reader.findViewById(R.id.position);
        assertEquals("STILL FOREST POOL", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertEquals("7/8", position.getText().toString());
        reader.findViewById(R.id.next).performClick();
        // Next from 7/8 reaches the last simile, 8/8; two presses of prev then reach 6/8.
        assertEquals("8/8", position.getText().toString());
        reader.findViewById(R.id.prev).performClick();
        reader.findViewById(R.id.prev).performClick();
        assertEquals("6/8", position.getText().toString());
        // The reader's action bar keeps a fixed title, while the page title carries the simile's
        // topic in capitals.
        assertEquals("Similes", reader.getSupportActionBar().getTitle());
    }
}
