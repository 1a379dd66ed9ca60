package fi.solnotec.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Class includes miscellaneous XML parser and converter functions. The class
 * is the preferred way to directly operate with DOM tree and parser components.
 * 
 * <p>At application level the preferred way to do XML operations is to use {@link XmlObject} subclasses.
 */
public class XmlUtil
{
	private static final String TAG = "XmlUtil";

    /**
     * Contract for objects that read themselves from, and write themselves to, a single DOM
     * element.
     */
    public interface XmlSerializable {
        /**
         * Parses the object from the given element.
         * @param ele Enclosing element of the parsed object. The attributes or
         * text content may have values this parsing method will read.
         * @throws IllegalArgumentException Thrown if argument element variant or any member parameter
         *         has value this function may not support.
         */
        void parseXML(Element ele) throws IllegalArgumentException;
        
        /**
         * Serializes the object. The returned element is usually given to
         * {@link XmlUtil#appendElement(Document, Element, XmlSerializable)}.
         * @param dom Document used to create the element.
         * @return Enclosing element of the object.
         */
        Element serializeXML(Document dom);
    }

	/**
	 * Both factories stay null until initDefaultDomFactory or initDefaultDomTransformer runs,
	 * directly or through newDocument, parseXML or serializeXML; the getters return null before
	 * then.
	 */
	private static DocumentBuilderFactory _defaultDomFactory;
	private static TransformerFactory _defaultDomTransformerFactory;
	
	public static DocumentBuilderFactory getDefaultBuilderFactory() {
		return _defaultDomFactory;
	}
	
	public static TransformerFactory getDefaultTransformerFactory() {
		return _defaultDomTransformerFactory;
	}
    
	
	
	/**
	 * Reads the whole input stream as UTF-8 text and closes the stream.
	 * 
	 * @param strm
	 * @return Read textual data or empty string, if the stream is null.
	 * @throws IOException Reader operation threw.
	 */
	public static String readToString(InputStream strm) throws IOException
	{
		if (strm != null) {
		    StringWriter sw = new StringWriter();
		    char[] buffer = new char[1024];
		    try {
                // Bytes are decoded as UTF-8 regardless of the platform default and copied in
                // 1024-character chunks.
                Reader reader = new BufferedReader(new InputStreamReader(strm, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    sw.write(buffer, 0, n);
                }
            } finally {
                // The caller's stream is closed even when reading throws; the IOException still
                // propagates.
                strm.close();
            }
		    return sw.toString();
		}	
		// A null stream gives an empty string rather than an exception.
		return "";
	}

	
	//--------------------------------
	// DOM / TRANFORMATION
	//--------------------------------
	
	/**
	 * Creates an element with the given text content.
	 * @param dom
	 * @param name
	 * @param val
	 * @return The created element.
	 */
	public static Element createTextElement(Document dom, String name, String val)
	{
		Element ele = dom.createElement(name);
		ele.appendChild(dom.createTextNode(val));
		return ele;
	}
	
	public static void appendTextElement(Element parent, String name, String val)
	{
		// An empty name or value appends nothing. name and val must be non-null, and parent must
		// not be a Document node, whose getOwnerDocument() is null.
		if (parent == null || name.length() <= 0 || val.length() <= 0) {
			return;
		}
		Element ele = createTextElement(parent.getOwnerDocument(), name, val);
		parent.appendChild(ele);
	}
	
	public static void appendTextElement(Node parent, String name, String val, String[][] attribs)
	{
		if (parent == null || name.length() <= 0 || val.length() <= 0) {
			return;
		}
		Element ele = createTextElement(parent.getOwnerDocument(), name, val);
		// Each attribute entry is {name, value}; anything past index 1 is ignored.
		for (String[] attrib : attribs) {
			ele.setAttribute(attrib[0], attrib[1]);
		}
		parent.appendChild(ele);
	}
	
	/**
	 * Appends the given XML serializable element as child of the {@code parent} element.
	 * This method enables easier building of DOM, when the children are {@link XmlSerializable} objects themselves.
	 * @param dom
	 * @param parent
	 * @param object
	 */
    public static void appendElement(Document dom, Element parent, XmlSerializable object)
    {
        // A null parent, null object or null serialized element is a silent no-op.
        if (parent == null || object == null) {
            return;
        }
        Element child = object.serializeXML(dom);
        if (child != null) {
            parent.appendChild(child);
        }
    }
	
    /**
     * Appends an element with text content.
     * @param dom
     * @param parent
     * @param name
     * @param object
     */
    public static void appendElement(Document dom, Element parent, String name, Object object)
    {
        if (parent == null || object == null) {
            return;
        }
        Element child = dom.createElement(name);
        if (child != null) {
            // The text is object.toString(); a null object appends nothing, not an empty element.
            final Node text = dom.createTextNode(object.toString());
            child.appendChild(text);
            parent.appendChild(child);
        }
    }
	
	/**
	 * Returns new empty DOM using default factory.
	 * @return
	 * @throws ParserConfigurationException
	 */
	public static Document newDocument() throws ParserConfigurationException
	{
		if (_defaultDomFactory == null) initDefaultDomFactory();
		final DocumentBuilder builder = _defaultDomFactory.newDocumentBuilder();
		return builder.newDocument();
	}
	
	/**
	 * Creates DOM for data read from input stream.
	 * 
	 * @param strmData
	 * @return Parsed document, or null if the stream is null or a DOM error occurred.
	 * @throws SAXException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 */
	public static Document parseXML(InputStream strmData)
	throws SAXException, IOException, ParserConfigurationException
	{
		if (_defaultDomFactory == null) initDefaultDomFactory();
		
		Document dom = null;
		// A null stream returns null without parsing. SAXException and IOException propagate; only
		// DOMException is caught, logged with its code, and turned into a null result.
		if (strmData != null) {
			final DocumentBuilder builder = _defaultDomFactory.newDocumentBuilder();
			try {
				dom = builder.parse(strmData);
			} catch (DOMException e) {
                Log.e(TAG, "DOMException occurred with code " + e.code + ". See http://download.oracle.com/javase/6/docs/api/constant-values.html");
                Log.e(TAG, Log.getStackTraceString(e));
			}
		}
		return dom;
	}
	
    public static void serializeXML(Document dom, OutputStream strmOut)
    throws TransformerConfigurationException, TransformerException
    {
        if (_defaultDomTransformerFactory == null) initDefaultDomTransformer();
        if (dom != null) {
            DOMSource domSource = new DOMSource(dom);
            StreamResult streamResult = new StreamResult(strmOut);
            // A new Transformer per call from the shared factory; with no output properties set,
            // the factory's defaults decide the output form.
            Transformer transformer = _defaultDomTransformerFactory.newTransformer();
            transformer.transform(domSource, streamResult); 
            try {
                // The caller's stream is closed after a successful transform and a close failure
                // is only logged. When dom is null nothing is written and the stream stays open;
                // if transform throws, it is not closed here.
                strmOut.close();
            } catch (IOException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }
    
    public static String serializeXML(Document dom)
    throws TransformerConfigurationException, TransformerException
    {
        String sRet = "";
        // A null dom gives "".
        if (_defaultDomTransformerFactory == null) initDefaultDomTransformer();
        if (dom != null) {
            DOMSource domSource = new DOMSource(dom);
            StringWriter writer = new StringWriter();
            StreamResult streamResult = new StreamResult(writer);
            Transformer transformer = _defaultDomTransformerFactory.newTransformer();
            transformer.transform(domSource, streamResult);
            try {
                writer.close();
            } catch (IOException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
            sRet = writer.toString();
        }
        return sRet;
    }
	
	//--------------------------------
	// DOM / Initialization
	//--------------------------------
	
    public static DocumentBuilderFactory initDefaultDomFactory()
    {
        if (_defaultDomFactory == null) {
            _defaultDomFactory = DocumentBuilderFactory.newInstance();
            // All settings are applied once, before any builder is made, since builders take the
            // factory's configuration when created. Every document parsed through this class is
            // namespace aware.
            _defaultDomFactory.setNamespaceAware(true);
            _defaultDomFactory.setIgnoringElementContentWhitespace(true);
            // Disable external entities where the parser supports these features
            try {
                _defaultDomFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                _defaultDomFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // An unsupported feature only logs a warning and the factory is still kept. If the
                // first feature fails, the second is not attempted.
                Log.w(TAG, "External entity features not supported by the parser");
            }
        }
        return _defaultDomFactory;
    }
    
    public static TransformerFactory initDefaultDomTransformer()
    {
        if (_defaultDomTransformerFactory == null) {
            _defaultDomTransformerFactory = TransformerFactory.newInstance();
        }
        return _defaultDomTransformerFactory;
    }
}
