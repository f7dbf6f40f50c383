package app.config.source.xml.parser;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The ad group configuration: each element under the root is one ad placement, with its
 * {@code name}, {@code type} and {@code value} attributes (null where one is missing).
 */
public class GroupXmlParser {
    private final List<Group> groups = new ArrayList<>();

    public static GroupXmlParser parse(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // Keep the parser from loading external entities
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // Feature not supported by this parser
        }
        GroupXmlParser parser = new GroupXmlParser();
        try {
            NodeList list = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes()))
                    .getDocumentElement().getChildNodes();
            for (int i = 0; i < list.getLength(); i++) {
                Node node = list.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) node;
                    parser.groups.add(new Group(attribute(element, "name"), attribute(element, "type"), attribute(element, "value")));
                }
            }
            return parser;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String attribute(Element element, String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public static class Group {
        private final String name;
        private final String type;
        private final String value;

        Group(String name, String type, String value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
