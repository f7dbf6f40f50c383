/*
 * Parses a small XML document into a flat map from element name to text, reading only the direct
 * children of the root, and answers lookups with a fallback default. parse3 is the entry point and
 * returns null for empty input or a failed parse.
 */
package app.config.xml;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SimpleXmlParser {
    private final HashMap<String, String> values = new HashMap<>();

    public static SimpleXmlParser parse3(String cookie) {
        if (TextUtils.isEmpty(cookie)) {
            return null;
        }
        SimpleXmlParser simpleXmlParser = new SimpleXmlParser();
        if (!simpleXmlParser.parseInto(cookie)) {
            return null;
        }
        return simpleXmlParser;
    }

    /**
     * Returns true whenever the parse succeeds, even if the root has no element children, so an
     * empty map is a valid result.
     */
    private boolean parseInto(String xml){
        Node root=null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // Keep the parser from loading external entities
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // Feature not supported by this parser
        }
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
            Document document = db.parse(new ByteArrayInputStream(xml.getBytes()));
            root=document.getDocumentElement();
            if(root!=null){
                NodeList list=root.getChildNodes();
                for (int i=0; i<list.getLength(); i++){
                    Node node = list.item(i);
                    // Only elements directly under the root are read and deeper ones are ignored.
                    // A later element with the same name overwrites an earlier one.
                    if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) node;
                        Node child = element.getFirstChild();
                        if (child != null) {
                            // The value is the first child's node value: <r><a>1</a><b/></r> gives
                            // a→"1" and skips b, while <a><x/></a> stores a→null because an
                            // element node has no value.
                            values.put(element.getNodeName(), element.getFirstChild().getNodeValue());
                        }
                    }
                }
            }
            return true;
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    public String getValueOr(String key,String def){
        // Testing containsKey rather than null means a key stored with null, as for <a><x/></a>,
        // returns null instead of def.
        if(values.containsKey(key)){
            return values.get(key);
        }
        return def;
    }
}
