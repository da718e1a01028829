package com.evririo.dailykannadanewshunt.dataclass;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

public class XMLParser {

    /**
     * Parses the xml text into a DOM Document, or returns null when it cannot be parsed.
     */
    public Document getDomElement(String xml) {
        try {
            InputSource is = new InputSource(new StringReader(xml));
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
        } catch (Exception e) {
            Log.e("XMLParser", "Error: " + e.getMessage());
            return null;
        }
    }

    /**
     * The text of the first tag element inside e, or "" when there is none.
     */
    public String getValue(Element e, String tag) {
        NodeList n = e.getElementsByTagName(tag);
        if (n.getLength() == 0)
            return "";
        return n.item(0).getTextContent();
    }
}
