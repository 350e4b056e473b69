/*
 * Parses an XML document of topics and copies it into the topic and quotes tables. Each topic
 * element's title becomes a topic row, and every quote element inside it becomes a quotes row
 * pointing to that new topic id. Rows are written through the database handle passed in, which
 * lets QuoteDBHelper call it from onCreate.
 */
package com.calberen.reflection.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calberen.reflection.utils.XMLParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlDB {
    public final static String KEY_TOPIC = "topic"; // parent node

    public final static String KEY_TITLE = "title";
    public final static String KEY_QUOTES = "quotes";
    public final static String KEY_QUOTE = "quote";
    public final static String KEY_DHAMMA = "dhamma";

    private XMLParser xmlLoader = new XMLParser();

    public XmlDB() {

    }

    public void load(String xml, SQLiteDatabase db) {
        // Collects topic elements at any depth of the document, in document order.
        NodeList nl = xmlLoader.getDomElement(xml).getElementsByTagName(KEY_TOPIC);

        for (int i = 0; i < nl.getLength(); i++) {
            Element e = (Element) nl.item(i);

            String topic = xmlLoader.getValue(e, KEY_TITLE);
            long topicId = insertTopic(db, topic);
            // getElementsByTagName searches all descendants, so quote elements anywhere inside the
            // topic, for example under a quotes element, are found.
            NodeList quoteNodes = e.getElementsByTagName(KEY_QUOTE);
Log.d(XmlDB.class.toString(), topic);
            if (topic.trim().toLowerCase().equals("kamma"))
                Log.d(XmlDB.class.toString(), "TEST");
            for (int j = 0; j < quoteNodes.getLength(); j++) {
                String quote = quoteNodes.item(j).getTextContent();
                insertQuote(db, topicId, quote);
            }
        }
    }

    public long insertTopic(SQLiteDatabase db, String topic) {
        ContentValues cv = new ContentValues();
        cv.put(QuoteDBHelper.COLUMN_TOPIC_NAME, topic);
        // Returns the new row id, which becomes the topic id stored with each of that topic's
        // quotes.
        return db.insert(QuoteDBHelper.TABLE_TOPIC, null, cv);
    }

    public long insertQuote(SQLiteDatabase db, long topicId, String quote) {
        ContentValues cv = new ContentValues();
        cv.put(QuoteDBHelper.COLUMN_QUOTES_TOPIC_ID, topicId);
        cv.put(QuoteDBHelper.COLUMN_QUOTES_CONTENT, quote);
        return db.insert(QuoteDBHelper.TABLE_QUOTES, null, cv);
    }

}
