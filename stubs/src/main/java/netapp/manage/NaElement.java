/*
 * Stand-in for the storage maker's XML request SDK (netapp.manage), which is not served by any
 * registry: an XML element with a name, text content, attributes and child elements, the members
 * that the project calls, and writing to and parsing from XML for the project's own transport.
 */
package netapp.manage;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NaElement
{
    private String _name;
    private String _content;
    private Map _attributes = new LinkedHashMap();
    private Vector _children = new Vector();

    public NaElement(String name)
    {
        _name = name;
    }

    public NaElement(String name, String content)
    {
        this(name);
        _content = content;
    }

    public String getName()
    {
        return _name;
    }

    public String getContent()
    {
        return _content;
    }

    public void setContent(String content)
    {
        _content = content;
    }

    public String getAttr(String name)
    {
        return (String) _attributes.get(name);
    }

    public void addAttr(String name, String value)
    {
        _attributes.put(name, value);
    }

    public void childAdd(NaElement child)
    {
        _children.add(child);
    }

    public void childAddString(String name, String value)
    {
        childAdd(new NaElement(name, value));
    }

    /** The first child of that name, or null. */
    public NaElement childGet(String name)
    {
        for (Iterator i = _children.iterator(); i.hasNext();) {
            NaElement child = (NaElement) i.next();
            if (child.getName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    /** The text of the first child of that name, or null when there is no such child. */
    public String childGetString(String name)
    {
        NaElement child = childGet(name);
        return child == null ? null : child.getContent();
    }

    public int childGetInt(String name, int defaultValue)
    {
        String value = childGetString(name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The child elements, never null. */
    public Vector childrenGet()
    {
        return _children;
    }

    /** True when the results element tells that the request passed. */
    public boolean resultsStatus()
    {
        return "passed".equals(getAttr("status"));
    }

    public String resultsReason()
    {
        return getAttr("reason");
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        write(buf);
        return buf.toString();
    }

    private void write(StringBuffer buf)
    {
        buf.append('<').append(_name);
        for (Iterator i = _attributes.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            if (e.getValue() != null) {
                buf.append(' ').append(e.getKey()).append("=\"").append(escape((String) e.getValue())).append('"');
            }
        }
        if (_children.isEmpty() && _content == null) {
            buf.append("/>");
            return;
        }
        buf.append('>');
        if (_content != null) {
            buf.append(escape(_content));
        }
        for (Iterator i = _children.iterator(); i.hasNext();) {
            ((NaElement) i.next()).write(buf);
        }
        buf.append("</").append(_name).append('>');
    }

    private static String escape(String s)
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '&': buf.append("&amp;"); break;
                case '"': buf.append("&quot;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /** Parses one XML document into an element tree. */
    public static NaElement parse(InputStream in) throws NaException
    {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return fromDom(factory.newDocumentBuilder().parse(in).getDocumentElement());
        } catch (Exception e) {
            throw new NaException("Malformed XML: " + e.getMessage());
        }
    }

    public static NaElement parse(String xml) throws NaException
    {
        try {
            return parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new NaException(e.getMessage());
        }
    }

    private static NaElement fromDom(Element dom)
    {
        NaElement elem = new NaElement(dom.getTagName());
        NamedNodeMap attrs = dom.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            elem.addAttr(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        }
        StringBuffer text = null;
        NodeList nodes = dom.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element) {
                elem.childAdd(fromDom((Element) node));
            } else if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
                if (text == null) {
                    text = new StringBuffer();
                }
                text.append(node.getNodeValue());
            }
        }
        if (text != null && (elem._children.isEmpty() || text.toString().trim().length() > 0)) {
            elem._content = text.toString();
        }
        return elem;
    }
}
