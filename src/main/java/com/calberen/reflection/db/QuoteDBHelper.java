/*
 * Owns the SQLite file holding three tables: topics, quotes linked to a topic by its row id, and
 * similes that carry their topic as plain text. When the file is first created, onCreate builds
 * the tables and fills them from two raw XML resources through the XML loaders, using the database
 * handle it is given. Query methods return cursors wrapped in small CursorWrapper subclasses that
 * turn the current row into a model object, and the callers must close those cursors.
 */
package com.calberen.reflection.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calberen.reflection.R;
import com.calberen.reflection.models.CQuote;
import com.calberen.reflection.models.CSimile;
import com.calberen.reflection.models.CTopic;
import com.calberen.reflection.utils.RawResourceHelper;

/** Handles database operations for topics, quotes and similes */
public class QuoteDBHelper extends SQLiteOpenHelper {
    /**
     * Passed to SQLiteOpenHelper; a higher value on an existing file makes it call onUpgrade
     * instead of onCreate.
     */
    private static final int VERSION = 1;
    private static final String DB_NAME = "quotes.sqlite";

    public static final String TABLE_TOPIC = "topic";
    /**
     * Named _id, the row id column name that Android's cursor adapters expect.
     */
    public static final String COLUMN_TOPIC_ID = "_id";
    public static final String COLUMN_TOPIC_NAME = "name";
    private static final String SQL_CREATE_TABLE_TOPIC = " create table " + TABLE_TOPIC + " (" + COLUMN_TOPIC_ID
            + " integer primary key autoincrement," + COLUMN_TOPIC_NAME + " text)";

    public static final String TABLE_QUOTES = "quotes";
    public static final String COLUMN_QUOTES_ID = "_id";
    /**
     * Holds the _id of a topic row, as returned by the topic insert; the schema itself does not
     * enforce the link.
     */
    public static final String COLUMN_QUOTES_TOPIC_ID = "topic_id";
    public static final String COLUMN_QUOTES_CONTENT = "content";
    private static final String SQL_CREATE_TABLE_QUOTES = " create table " + TABLE_QUOTES + " (" + COLUMN_QUOTES_ID
            + " integer primary key autoincrement," + COLUMN_QUOTES_TOPIC_ID + " integer," + COLUMN_QUOTES_CONTENT + " text)";

    public static final String TABLE_SIMILES = "similes";
    public static final String COLUMN_SIMILES_ID = "_id";
    /**
     * Similes store their topic as text rather than as a topic id, so they are not linked to the
     * topic table.
     */
    public static final String COLUMN_SIMILES_TOPIC = "topic";
    public static final String COLUMN_SIMILES_CONTENT = "content";
    private static final String SQL_CREATE_TABLE_SIMILES = " create table " + TABLE_SIMILES + " (" + COLUMN_SIMILES_ID
            + " integer primary key autoincrement," + COLUMN_SIMILES_TOPIC + " text, " + COLUMN_SIMILES_CONTENT + " text)";

    /**
     * Used only in initData, to open the raw resources.
     */
    private Context mContext;

    /** Keeps the context to read the raw resources */
    public QuoteDBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_TOPIC);
        db.execSQL(SQL_CREATE_TABLE_QUOTES);
        db.execSQL(SQL_CREATE_TABLE_SIMILES);
        // Data is loaded through the db argument because SQLiteOpenHelper does not allow
        // getWritableDatabase to be called while it is still opening the file.
        initData(db);
    }

    /**
     * Logs every topic name at debug level, walking the cursor from the first row to past the
     * last; on an empty table moveToFirst leaves the cursor after the last row, so the loop does
     * not run.
     */
    public void listDB() {
        Cursor topics = getReadableDatabase().query(TABLE_TOPIC, null, null, null, null,
                null, null);
        if (topics != null) {
            topics.moveToFirst();
            while (!topics.isAfterLast()) {
                String t = topics.getString(topics.getColumnIndex(COLUMN_TOPIC_NAME));
                Log.d(QuoteDBHelper.class.toString(), t);
                topics.moveToNext();
            }
            topics.close();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Loads the quotes and similes from the XML files in R.raw */
    private void initData(SQLiteDatabase db) {
        // Topics and quotes come from one resource and similes from the other; each loader writes
        // its rows through db.
        XmlDB mXMLDb = new XmlDB();
        String xml = RawResourceHelper.readTxt(mContext.getResources().openRawResource(R.raw.ajahn));
        mXMLDb.load(xml, db);

        XmlDBSimiles mXmlDbS = new XmlDBSimiles();
        xml = RawResourceHelper.readTxt(mContext.getResources().openRawResource(R.raw.similies));
        mXmlDbS.load(xml, db);
    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the insert.
     */
    public long insertTopic(String topic) {
        ContentValues cv = new ContentValues();
        cv.put(QuoteDBHelper.COLUMN_TOPIC_NAME, topic);
        return getWritableDatabase().insert(QuoteDBHelper.TABLE_TOPIC, null, cv);
    }

    /**
     * Whatever topicId is given gets stored, since nothing checks that the topic exists.
     */
    public long insertQuote(long topicId, String content) {
        ContentValues cv = new ContentValues();
        cv.put(QuoteDBHelper.COLUMN_QUOTES_TOPIC_ID, topicId);
        cv.put(QuoteDBHelper.COLUMN_QUOTES_CONTENT, content);
        return getWritableDatabase().insert(QuoteDBHelper.TABLE_QUOTES, null, cv);
    }

    public SimileCursor querySimiles() {
        Cursor wrapped = getReadableDatabase().query(TABLE_SIMILES, null, null, null, null, null, null);
        return new SimileCursor(wrapped);
    }

    public TopicCursor queryTopic() {
        Cursor wrapped = getReadableDatabase().query(TABLE_TOPIC, null, null, null, null, null, null);
        return new TopicCursor(wrapped);
    }

    public QuoteCursor queryQuotes(long topicId) {
        // The selection is built by concatenating the numeric id; for example, topicId 3 gives
        // "topic_id = 3".
        Cursor wrapped = getReadableDatabase().query(TABLE_QUOTES, null, COLUMN_QUOTES_TOPIC_ID + " = " + topicId, null, null, null, null);
        return new QuoteCursor(wrapped);
    }

    public static class TopicCursor extends CursorWrapper {

        public TopicCursor(Cursor c) {
            super(c);
        }

        /**
         * Reads the row under the cursor without moving it, and returns null when the cursor is
         * before the first row or after the last, as on a fresh or empty cursor, so callers must
         * position it first.
         */
        public CTopic getTopic() {
            if (isBeforeFirst() || isAfterLast())
                return null;
            CTopic mTopic = new CTopic();
            mTopic.setId(getLong(getColumnIndex(COLUMN_TOPIC_ID)));
            mTopic.setTitle(getString(getColumnIndex(COLUMN_TOPIC_NAME)));
            return mTopic;
        }
    }

    /**
     * Follows the same pattern as TopicCursor, mapping a quotes row to a CQuote.
     */
    public static class QuoteCursor extends CursorWrapper {

        public QuoteCursor(Cursor c) {
            super(c);
        }

        public CQuote getQuote() {
            if (isBeforeFirst() || isAfterLast())
                return null;
            CQuote mQuote = new CQuote();
            mQuote.setId(getLong(getColumnIndex(COLUMN_QUOTES_ID)));
            mQuote.setTopicId(getLong(getColumnIndex(COLUMN_QUOTES_TOPIC_ID)));
            mQuote.setQuote(getString(getColumnIndex(COLUMN_QUOTES_CONTENT)));
            return mQuote;
        }
    }

    public static class SimileCursor extends CursorWrapper {

        public SimileCursor(Cursor c) {
            super(c);
        }

        /**
         * Returns null off-row, like getTopic; the topic here is the simile's text, not a topic
         * id.
         */
        public CSimile getSimile() {
            if (isBeforeFirst() || isAfterLast())
                return null;
            CSimile mSimile = new CSimile();
            mSimile.setId(getLong(getColumnIndex(COLUMN_SIMILES_ID)));
            mSimile.setTopic(getString(getColumnIndex(COLUMN_SIMILES_TOPIC)));
            mSimile.setContent(getString(getColumnIndex(COLUMN_SIMILES_CONTENT)));
            return mSimile;
        }
    }
}
