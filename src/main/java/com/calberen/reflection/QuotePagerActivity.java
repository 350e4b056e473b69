/*
 * Shows one page per topic in a swipeable pager with a title strip above it, where each page is a
 * quote list fragment built from that topic's id and title. Topics are read once from the shared
 * QuotesManager in onCreate, and the same list backs both the adapter and the page-change
 * listener, so a page position is also an index into that list. Selecting a page puts its
 * upper-cased topic title in the action bar.
 */
package com.calberen.reflection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.calberen.reflection.db.QuotesManager;
import com.calberen.reflection.fragments.QuoteListFragment;
import com.calberen.reflection.models.CTopic;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.List;
import java.util.Locale;

import org.holoeverywhere.app.Activity;

public class QuotePagerActivity extends Activity implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private List<CTopic> mTopicList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_tabs);
        mViewPager = (ViewPager) findViewById(R.id.pager);

        mTopicList = QuotesManager.get(this).getTopics();

        FragmentManager fm = getSupportFragmentManager();

        mViewPager.setAdapter(new MyTopicPagerAdapter(fm, mTopicList));
        // Keeps one page on each side of the current one alive; pages farther away are destroyed
        // and later rebuilt by the state adapter from the topic list.
        mViewPager.setOffscreenPageLimit(1);
                
        TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mViewPager);
        // The listener is set on the indicator, which is bound to the pager just above, and it
        // drives onPageSelected.
        indicator.setOnPageChangeListener(this);
    }

    public static class MyTopicPagerAdapter extends FragmentStatePagerAdapter {
        private List<CTopic> mTopicList;

        public MyTopicPagerAdapter(FragmentManager fm, List<CTopic> list) {
            super(fm);
            mTopicList = list;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTopicList.get(position).getTitle().toUpperCase(Locale.getDefault());
        }

        @Override
        public Fragment getItem(int pos) {
            // A new fragment is created for each position asked for; FragmentStatePagerAdapter
            // saves and restores its state when it leaves the offscreen range.
            CTopic mTopic = mTopicList.get(pos);
            return QuoteListFragment.newInstance(mTopic.getId(), mTopic.getTitle());
        }

        @Override
        public int getCount() {
            return mTopicList.size();
        }
    }

    @Override
    public void onPageScrollStateChanged(int pos) {

    }

    @Override
    public void onPageScrolled(int pos, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int pos) {
        // pos indexes the same list the adapter counts, so it stays in range.
        CTopic mTopic = mTopicList.get(pos);
        getSupportActionBar().setTitle(mTopic.getTitle().toUpperCase());
    }
}
