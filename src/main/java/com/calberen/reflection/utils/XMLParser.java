/*
 * Parses a whole XML string in memory into a DOM Document, then reads element text by tag name.
 */
package com.calberen.reflection.utils;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** Parses XML text into a DOM and reads element values from it */
public class XMLParser {

    public Document getDomElement(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            // Any parser setup or parse failure is rethrown unchecked, so bad XML stops the caller
            // rather than returning null.
            throw new RuntimeException(e);
        }
    }

    /** Returns the text of the first element named tag under item */
    public String getValue(Element item, String tag) {
        NodeList n = item.getElementsByTagName(tag);
        // With no match, item(0) is null and this throws. With several matches only the first
        // counts, and getTextContent joins the text of all its descendants.
        return n.item(0).getTextContent();
    }
}
