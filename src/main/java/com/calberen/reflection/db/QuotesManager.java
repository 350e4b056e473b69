/*
 * Gives the whole process one access point to the quotes database. A lazily created shared
 * instance wraps one QuoteDBHelper and either passes its wrapped cursors straight through or
 * copies all their rows into lists. The list methods walk each cursor from the first row to past
 * the last and then close it, so the lists outlive the cursor, while callers of the query methods
 * must close the cursors themselves.
 */
package com.calberen.reflection.db;

import android.content.Context;
import android.database.Cursor;

import com.calberen.reflection.models.CSimile;
import com.calberen.reflection.models.CTopic;

import java.util.ArrayList;
import java.util.List;

public class QuotesManager {
    private QuoteDBHelper mHelper;
    /**
     * Created by the first get call; later calls return it no matter which context they pass.
     */
    private static QuotesManager sQuotesManager;

    /** returns the shared instance, created on first call */
    public static QuotesManager get(Context mContext) {
        if (sQuotesManager == null) {
            // The helper keeps the context given here; MyApplication makes this first call with
            // the application itself.
            sQuotesManager = new QuotesManager(mContext);
        }
        return sQuotesManager;
    }

    /**
     * Each instance built directly gets its own helper on the same database file.
     */
    public QuotesManager(Context mContext) {
        mHelper = new QuoteDBHelper(mContext);
    }
    
    public QuoteDBHelper.SimileCursor querySimiles() {
        return mHelper.querySimiles();
    }
    
    public QuoteDBHelper.TopicCursor queryTitles() {
        return mHelper.queryTopic();
    }
    
    public QuoteDBHelper.QuoteCursor queryQuotes(long topicId) {
        return mHelper.queryQuotes(topicId);
    }
    
    /** get all topics */
    public List<CTopic> getTopics() {
        List<CTopic> mTopics = new ArrayList<CTopic>();

        Cursor mCursor = queryTitles();
        if (mCursor != null) {
            // On an empty table moveToFirst fails and the cursor is already after the last row, so
            // an empty list is returned.
            mCursor.moveToFirst();
            while (!mCursor.isAfterLast()) {
                CTopic mTopic = new CTopic();
                mTopic.setId(mCursor.getLong(mCursor.getColumnIndex(QuoteDBHelper.COLUMN_TOPIC_ID)));
                mTopic.setTitle(mCursor.getString(mCursor.getColumnIndex(QuoteDBHelper.COLUMN_TOPIC_NAME)));

                mTopics.add(mTopic);
                mCursor.moveToNext();
            }
        }
        mCursor.close();
        return mTopics;
    }
    
    /** get quotes for specific topic */
    public List<String> getQuotes(long topicId) {
        List<String> mQuotes = new ArrayList<String>();

        Cursor mCursor = queryQuotes(topicId);
        if (mCursor != null) {
            mCursor.moveToFirst();
            while (!mCursor.isAfterLast()) {
                mQuotes.add(mCursor.getString(mCursor
                        .getColumnIndex(QuoteDBHelper.COLUMN_QUOTES_CONTENT)));
                mCursor.moveToNext();
            }
        }
        mCursor.close();
        return mQuotes;
    }
    
    /**
     * Copies each simile row into a CSimile, in the order the unsorted table query returns them.
     */
    public List<CSimile> getSimiles() {
        List<CSimile> mSimilesList = new ArrayList<CSimile>();
        Cursor mCursor = querySimiles();
        if(mCursor != null) {
            mCursor.moveToFirst();
            while(!mCursor.isAfterLast()) {
                CSimile mSimile = new CSimile(); 
                mSimile.setContent(mCursor.getString(mCursor.getColumnIndex(QuoteDBHelper.COLUMN_SIMILES_CONTENT)));
                mSimile.setTopic(mCursor.getString(mCursor.getColumnIndex(QuoteDBHelper.COLUMN_SIMILES_TOPIC)));
                mSimile.setId(mCursor.getLong(mCursor.getColumnIndex(QuoteDBHelper.COLUMN_SIMILES_ID)));
                mSimilesList.add(mSimile);
                mCursor.moveToNext();
            }
        }
        mCursor.close();
        return mSimilesList;
    }
    
    public void listTitles() {
        mHelper.listDB();
    }
    
}
