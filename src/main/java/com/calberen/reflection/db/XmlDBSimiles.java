/*
 * Parses simile XML into a DOM and inserts one row into the similes table for each simile element,
 * using that element's topic and content children. It never opens, closes or wraps the database in
 * a transaction; that is left to the caller.
 */
package com.calberen.reflection.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.calberen.reflection.utils.XMLParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Imports similes from XML into a database it is handed, like XmlDB, so it can run inside
 * QuoteDBHelper.onCreate.
 */
public class XmlDBSimiles {
    public final static String KEY_SIMILE = "simile"; // parent node

    public final static String KEY_TOPIC = "topic";
    public final static String KEY_CONTENT = "content";

    private XMLParser xmlLoader = new XMLParser();

    public void load(String xml, SQLiteDatabase db) {
        // getElementsByTagName searches the whole tree, so simile elements at any depth are
        // imported, in document order.
        NodeList nl = xmlLoader.getDomElement(xml).getElementsByTagName(KEY_SIMILE);

        for (int i = 0; i < nl.getLength(); i++) {
            Element e = (Element) nl.item(i);
            // If a simile lacks a topic or content child, getValue gets a null node and throws,
            // and the rows inserted before it stay.
            insertSimile(db, xmlLoader.getValue(e, KEY_TOPIC), xmlLoader.getValue(e, KEY_CONTENT));
        }
    }

    public long insertSimile(SQLiteDatabase db, String topic, String content) {
        ContentValues cv = new ContentValues();
        cv.put(QuoteDBHelper.COLUMN_SIMILES_TOPIC, topic);
        cv.put(QuoteDBHelper.COLUMN_SIMILES_CONTENT, content);
        // Returns the new row id, or -1 when SQLite rejects the row; load ignores the result.
        return db.insert(QuoteDBHelper.TABLE_SIMILES, null, cv);
    }
}
