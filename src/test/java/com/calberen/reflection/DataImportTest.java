/*
 * Robolectric tests that read the imported data back through QuotesManager. They check the number
 * and order of topics, the quotes of given topics and the similes, and the empty or null results
 * for an unknown topic or a cursor off a row.
 */
package com.calberen.reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calberen.reflection.db.QuoteDBHelper;
import com.calberen.reflection.db.QuotesManager;
import com.calberen.reflection.models.CSimile;
import com.calberen.reflection.models.CTopic;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first query imports res/raw/ajahn.xml and res/raw/similies.xml */
@RunWith(RobolectricTestRunner.class)
public class DataImportTest {

    @Test
    public void firstQueryImportsTopicsQuotesAndSimiles() {
        QuotesManager manager = QuotesManager.get(RuntimeEnvironment.getApplication());
        List<CTopic> topics = manager.getTopics();
        // Four topics in a fixed order: index 0 and index 3 have known titles.
        assertEquals(4, topics.size());
        assertEquals("Peace", topics.get(0).getTitle());
        assertEquals("Kamma", topics.get(3).getTitle());
        // Compared as lists, so the order of the two quotes of the second topic counts too.
        assertEquals(Arrays.asList("Hold a thing lightly and it cannot weigh on you.",
                "Letting go a little brings a little ease; letting go a lot brings a lot."),
                manager.getQuotes(topics.get(1).getId()));
        assertEquals(4, manager.getQuotes(topics.get(2).getId()).size());

        List<CSimile> similes = manager.getSimiles();
        assertEquals(8, similes.size());
        assertEquals("Water in a jar", similes.get(0).getTopic());
        assertEquals("Like bamboo in the wind, bend with what comes and stand again when it passes.",
                similes.get(1).getContent());
    }

    @Test
    public void unknownTopicHasNoQuotesAndCursorsOffARowGiveNull() {
        QuotesManager manager = QuotesManager.get(RuntimeEnvironment.getApplication());
        // 999 is an id that no imported topic has: the result is an empty list, not null.
        assertEquals(0, manager.getQuotes(999).size());
        QuoteDBHelper.QuoteCursor quotes = manager.queryQuotes(999);
        // moveToFirst on an empty cursor returns false and leaves it off any row, where getQuote
        // gives null instead of throwing.
        quotes.moveToFirst();
        assertNull(quotes.getQuote());
        quotes.close();
        QuoteDBHelper.TopicCursor topics = manager.queryTitles();
        // Without any move the cursor sits before the first row, so getTopic gives null even
        // though topics exist.
        assertNull(topics.getTopic());
        topics.close();
    }
}
