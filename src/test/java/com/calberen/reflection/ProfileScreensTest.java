/*
 * Tests the author, profile, about and developer sections through MainActivity. It checks the
 * profile list's rows, the name spinner's text, the intents its links start, and the link spans in
 * the HTML pages. row, choose and links are shared steps, each working on the activity's current
 * section.
 */
package com.calberen.reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.holoeverywhere.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Author, profile, about page and developers */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Builds row 0 straight from the list's adapter with no recycled view, so the list need not
     * have laid out its children.
     */
    private static View row(MainActivity activity) {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        return list.getAdapter().getView(0, null, list);
    }

    /**
     * The click reaches the spinner's item click listener, the links adapter, which starts the
     * link's intent. Robolectric records that intent instead of launching anything.
     */
    private static Intent choose(MainActivity activity, View row, int link) {
        Spinner links = (Spinner) row.findViewById(R.id.developerName);
        // The view argument is null because onItemClick uses only the position.
        links.performItemClick(null, link, link);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks that taps on the text follow links, then returns every URLSpan in its styled text, in
     * order.
     */
    private static URLSpan[] links(MainActivity activity) {
        TextView text = (TextView) activity.findViewById(R.id.text);
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        Spanned html = (Spanned) text.getText();
        return html.getSpans(0, html.length(), URLSpan.class);
    }

    @Test
    public void authorRowShowsTheProfileAndOpensAChosenLink() {
        MainActivity activity = QuoteScreensTest.section(3);
        View row = row(activity);
        // The expected text runs the same resource through Html.fromHtml, so markup is compared as
        // plain text.
        assertEquals(Html.fromHtml(activity.getString(R.string.profile)).toString(),
                ((TextView) row.findViewById(R.id.developerDescription)).getText().toString());
        // getCreatedFromResId tells which drawable resource the image view was given.
        assertEquals(R.drawable.ajahn_chah,
                shadowOf(((ImageView) row.findViewById(R.id.developerImage)).getDrawable()).getCreatedFromResId());
        Spinner links = (Spinner) row.findViewById(R.id.developerName);
        // The closed spinner view at position 0 shows the person's name, not a link label.
        assertEquals("Ajahn Chah", ((TextView) links.getAdapter().getView(0, null, links)).getText().toString());

        // Link 0 of the author row is a web link, so the intent is ACTION_VIEW with the page as
        // its data.
        Intent intent = choose(activity, row, 0);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://en.wikipedia.org/wiki/Ajahn_Chah", intent.getDataString());
    }

    @Test
    public void profileAndAboutAreHtmlWithTappableLinks() {
        // Positions 4 and 5 are the profile and about pages; only the first link of each is
        // checked.
        URLSpan[] profile = links(QuoteScreensTest.section(4));
        assertEquals("http://en.wikipedia.org/wiki/Ajahn_Chah", profile[0].getURL());
        URLSpan[] about = links(QuoteScreensTest.section(5));
        assertEquals("http://en.wikipedia.org/wiki/Thai_Forest_Tradition", about[0].getURL());
    }

    @Test
    public void developerLinksStartTheirIntents() {
        MainActivity activity = QuoteScreensTest.section(6);
        // The subtitle comes from the developers fragment's createActionBarSubTitle, which
        // onCreate sets.
        assertEquals("Developers", activity.getSupportActionBar().getSubtitle());
        View row = row(activity);
        assertEquals("Wrote this app.",
                ((TextView) row.findViewById(R.id.developerDescription)).getText().toString());

        // Link 0 is the profile link and link 1 is the mail link, in the order they were added.
        Intent profile = choose(activity, row, 0);
        assertEquals(Intent.ACTION_VIEW, profile.getAction());
        assertEquals("https://plus.google.com/000000000000000000000", profile.getDataString());
        Intent mail = choose(activity, row, 1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:developer@mail.example", mail.getDataString());
        // The mail link's subject travels as EXTRA_SUBJECT.
        assertEquals("HoloEverywhere", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
