package fi.solnotec.util;

import android.util.Log;

import fi.solnotec.log.Logger;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides XML parsing stages for usage in the preferred way as represented in
 * {@link #parseChildList(Element, Class, Object, Object)}.
 */
public abstract class XmlObject
{
    private static final String TAG = "XmlObject";
	
	
    //--------------------------------
    // Parsing methods (static)
    //--------------------------------
    
    /**
     * Begins parsing of a collection of XML children for the given parent. The children are
     * created by {@link #parseElement(Element, String, Object)}.
     * 
     * @param parent Element whose child elements are parsed.
     * @param instancesType Class instance type of which the child nodes are. The parsing and
     * object management routines here operate on this type but has no effective knowledge
     * about these child element contents or semantics. Must have a public no-argument constructor,
     * or for inner classes a public constructor taking the enclosing instance.
     * @param self Parent object of the created children, or null.
     * @param root Object passed on to the parsing calls of the children.
     * @return Collection of created and parsed objects, null if parsing failed or
     * some other constructor assumption failed.
     */
    public static <T extends XmlObject> T[] parseChildList(Element parent, Class<T> instancesType, Object self, Object root)
    {
        // A caught exception, whether from reflection or from the parsing callbacks, ends the
        // whole call with null after logging and discards children already parsed. Exceptions of
        // other types propagate to the caller.
        try {
            final int INITIAL_SIZE = 1;
            // Create the collection
            ArrayList<T> collection = new ArrayList<T>(INITIAL_SIZE);
            // Iterate all children in the parent node
            NodeList childNodes = parent.getChildNodes();
            T instance;
            // Only element nodes become instances; text, comments and whitespace between tags are
            // skipped, so the array holds one entry per accepted element, in document order.
            for (int i = 0; i < childNodes.getLength(); i++) {
                Node instanceNode = childNodes.item(i);
                // Child nodes with node type not DOM element can be ignored (e.g. just space between tags)
                if (instanceNode.getNodeType() == Node.ELEMENT_NODE) {
                    // Get outer class associated to this class. Assume static class if null.
                    Class<?> clsOuter = instancesType.getEnclosingClass();
                    // Instantiate the object
                    if (clsOuter != null && self != null){
                        // With an enclosing class and a non-null self, the type is built through
                        // its public constructor taking the enclosing class, with self as the
                        // enclosing instance; setParent is not called on this path. A static
                        // nested type also reaches this branch and then needs such a constructor,
                        // or NoSuchMethodException ends the parse.
                        Constructor<T> cInner = instancesType.getConstructor(clsOuter);
                        if (cInner != null) {
                            instance = cInner.newInstance(self);
                        } else {
                            instance = null;
                        } 
                    } else {
                        // Top-level types, or any type when self is null, need a public
                        // no-argument constructor; the parent is then passed through setParent and
                        // may be null.
                        instance = instancesType.newInstance();
                        instance.setParent(self);
                    }
                    // Begin parsing where the child object may construct a inner hierarchy.
                    if (instance.parseElement((Element) instanceNode, instanceNode.getNodeName(), root) != null) {
                        // Parse child objects.
                        instance.parseChildren((Element) instanceNode, root);
                        // An element is kept only when parseElement returns non-null; a rejected
                        // element's children are never parsed.
                        collection.add(instance);
                        // onFinishParse runs only for top-level parses (self null), after the
                        // instance and its whole subtree are parsed.
                        if (self == null) {
                            instance.onFinishParse();
                        }
                    }
                }
            }
            // The array is created with instancesType as its runtime component type so the
            // unchecked cast to T[] holds at the caller; a plain Object[] would fail there with
            // ClassCastException. No accepted elements gives an empty array, not null.
            Object a = Array.newInstance(instancesType, collection.size());
            return (T[]) collection.toArray((XmlObject[])a);
        } catch (InstantiationException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        } catch (IllegalAccessException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        } catch (NoSuchMethodException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        } catch (IllegalArgumentException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        } catch (InvocationTargetException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * See {@link #parseChildList(Element, Class, Object, Object)} for general procedure. The
     * difference is that only the first of possible multiple objects with same name will be
     * returned.
     * @param parent
     * @param instancesType
     * @param self
     * @param root
     * @return The first parsed object or null.
     */
    public static <T extends XmlObject> T parseChildListFirst(Element parent, Class<T> instancesType, Object self, Object root)
    {
        T retVal = null;
        try {
            // Iterate all childObjects in the parent node
            final NodeList childNodes = parent.getChildNodes();
            T instance;
            for (int i = 0; i < childNodes.getLength(); i++) {
                final Node instanceNode = childNodes.item(i);
                // Child nodes with node type not DOM element can be ignored (e.g. just space between tags)
                if (instanceNode.getNodeType() == Node.ELEMENT_NODE) {
                    // The result is the first child element whose parseElement succeeds. If it
                    // returns null, retVal is cleared and the next element is tried; once one is
                    // accepted, every later element only logs a warning.
                    if (retVal == null) {
                        // Get outer class associated to this class. Assume static class if null.
                        final Class<?> clsOuter = instancesType.getEnclosingClass();
                        // Instantiate the object
                        if (clsOuter != null && self != null){
                            final Constructor<T> cInner = instancesType.getConstructor(clsOuter);
                            if (cInner != null) {
                                instance = cInner.newInstance(self);
                                retVal = instance;
                            } 
                        } else {
                            instance = instancesType.newInstance();
                            retVal = instance;
                            instance.setParent(self);
                        }
                        // Begin parsing where the child object may construct a inner hierarchy.
                        if (retVal.parseElement((Element) instanceNode, instanceNode.getNodeName(), root) != null) {
                            // Parse child objects.
                            retVal.parseChildren((Element) instanceNode, root);
                            if (self == null) {
                                retVal.onFinishParse();
                            }
                        } else {
                            retVal = null;
                        }
                    }
                    else {
                        // The message names the parent element, not the skipped child.
                        Logger.logW(TAG, "Tried to parse a child object of type'" + parent.getNodeName() + "', but several objects were found. Ignoring all except the first.");
                    }
                }
            }
        } catch (InstantiationException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        } catch (IllegalAccessException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        } catch (NoSuchMethodException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        } catch (IllegalArgumentException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        } catch (InvocationTargetException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        }
        return retVal;
    }
    
    /**
     * See {@link #parseChildList(Element, Class, Object, Object)} for more details.
     * 
     * @param parent Root of the parsed element or of the object's children.
     * @param instancesType
     * @param self
     * @param root
     * @return The parsed object or null.
     */
    public static <T extends XmlObject> T parseChildObject(Element parent, Class<T> instancesType, Object self, Object root)
    {
        // Unlike the list variants, parent itself is the element parsed into the new instance, and
        // its own node name is passed as localName.
        XmlObject instance = null;
        try {
            // Get outer class associated to this class. Assume static class if null.
            final Class<?> clsOuter = instancesType.getEnclosingClass();
            // Instantiate the object
            if (clsOuter != null && self != null){
                final Constructor<T> cInner = instancesType.getConstructor(clsOuter);
                if (cInner != null) {
                    instance = cInner.newInstance(self);
                } 
            } else {
                instance = (XmlObject)instancesType.newInstance();
                instance.setParent(self);
            }
            // Begin parsing where the child object can construct a inner hierarchy.
            if (instance.parseElement(parent, parent.getNodeName(), root) != null) {
                // Parse child objects.
                instance.parseChildren(parent, root);
                if (self == null) {
                    instance.onFinishParse();
                }
            } else {
                // A rejected element gives null, as does any caught exception.
                instance = null;
            }
        } catch (InstantiationException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        } catch (IllegalAccessException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        } catch (NoSuchMethodException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        } catch (IllegalArgumentException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        } catch (InvocationTargetException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        }
        
        return (T)instance;
    }
    
    /**
     * Parses all child elements of the given element using {@link #parseChild(Element, String, Object)}.
     * <p>This method may be overridden for different child parsing logic, for example for parsing
     * only selected child tags. Number format errors from parsing a child are logged and the
     * remaining children are still parsed.
     * 
     * @param parent Element whose children are parsed.
     * @param root Root object for the hierarchy.
     * @see #parseChild(Element, String, Object)
     */
    public void parseChildren(Element parent, Object root)
    {
        // Parse each child node
        NodeList childNodes = parent.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node childNode = childNodes.item(i);
            // Catch number format exceptions for parsing child nodes (most likely numeric)
            try {
                // Check that node is normal child (skip whitespace etc)
                if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                    // A NumberFormatException from one child is logged and skipped so its siblings
                    // still parse; any other exception leaves the loop. The boolean returned by
                    // parseChild is not checked.
                    parseChild((Element)childNode, childNode.getNodeName(), root);
                }
            } catch (NumberFormatException e) {
                Logger.logE(TAG, Log.getStackTraceString(e));
            }
        }
    }
    
    /**
     * Parses a boolean value. A non null string will evaluate to <em>false</em>, if the argument string
     * is "0" or it equals ignoring case "false". Else it evaluates to <em>true</em>. If the argument string
     * is <em>null</em> or string is empty, this will return <em>false</em> and logs a warning.
     * 
     * @param sBool
     * @return <em>false</em> if the string is zero or "false", <em>true</em> otherwise.
     * If the input is empty, <em>false</em> is returned but a warning is logged. A warning is
     * also logged if the string is neither a known false nor a known true value.
     */
    protected static boolean parseBoolean(String sBool)
    {
        // Null and "" give false with a warning; "0" or "false" in any case give false; "1" or
        // "true" in any case give true; anything else, such as "yes", gives true with a warning.
        // Warnings go to android.util.Log directly.
        if (sBool == null || sBool.length() == 0) {
            Log.w(TAG, "Unexpected empty boolean string, assuming FALSE");
            return false;
        }
        else if (sBool.equals("0") || sBool.equalsIgnoreCase("false")) {
            return false;
        }
        else if (sBool.equals("1") || sBool.equalsIgnoreCase("true")) {
            return true;
        }
        else {
            Log.w(TAG, "Unexpected boolean string '" + sBool + "', assuming TRUE");
            return true;
        }
    }
    
    
    //--------------------------------
    // Virtual methods
    //--------------------------------
    
    /**
     * Sets parent of the object.
     * 
     * @param parent
     */
    public abstract void setParent(Object parent);
    
    /**
     * Called by {@link #parseChildList(Element, Class, Object, Object)} or
	 * {@link #parseChildObject(Element, Class, Object, Object)} to parse the object's element.
	 * @param root Element of the data
	 * @param localName Child element's localName.
	 * @param xmlParser
	 * @return The object itself if parsing was ok (this object is to be 
	 * included into the collection of child objects). <em>null</em> means the object is
	 * not included and its children are not parsed.
	 */
	public abstract XmlObject parseElement(Element root, String localName, Object xmlParser);
    
    /**
     * @param root Parsed object class root element.
     * @param localName LocalName for the child.
     * @param root_Self Self reference for calling code's handling.
     * @return true if parsing was ok, false for some kind of error.
     * @see #parseChildren(Element, Object)
     */
    public abstract boolean parseChild(Element root, String localName, Object root_Self);
    
	/**
	 * Called when the parsing of the object is finished, if the parsing method was given
	 * {@code null} as {@code self}.
	 */
    public void onFinishParse() {}

}
