package com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig;

import com.ibm.director.configmgr.sdk.ServerPluginLog;

import java.util.EmptyStackException;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that checks each element against the tagDesc table and passes collected values up to
 * parent descriptors. Subclasses fill tagDesc before parsing, and verifyTagArray checks it.
 */
public class XmlTagHandler extends DefaultHandler {

    static final String COPYRIGHT = " Licensed Materials - Property of IBM, " +
    "(C) COPYRIGHT 2007 All Rights Reserved. US Government Users restricted Rights" +
    " - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String uniqueName = "XmlTagHandler";
    /**
     * Holds Integer indexes into tagDesc for the open elements. The top entry is the parent of the
     * next element to start.
     */
    private Stack tagStack = new Stack();
    /**
     * Text collected since the last start tag. It is trimmed as a whole when its leaf ends, so "
     * ab" then " cd" gives "ab cd".
     */
    private String tagStr = "";

    /**
     * Parent links are indexes into this same array, with -1 marking the root.
     */
    protected XmlTagDesc[] tagDesc = null;
        
    /**
     * SAX passes an empty localName when namespace processing is off, so the qualified name is
     * used instead.
     */
    private String getElementName(String localName, String qName) {
        if (localName != null && !"".equals(localName))
            return localName;
        return qName;
    }
    
    /**
     * Builds the dotted path from the root: a root "a" with a child "b" gives "a.b". An
     * out-of-range index, including -1, gives "".
     */
    private String getTagName(int tag) {
        String tagName = "";
        if (tag > -1 && tag < tagDesc.length) {
            int ix = tagDesc[tag].queryParent();
            while (ix != XmlTagDesc.NO_TAG_ID) {
                tagName = tagDesc[ix].queryName() + "." + tagName;
                ix = tagDesc[ix].queryParent();
            }
            tagName = tagName + tagDesc[tag].queryName();
        }
        return tagName;
    }
    
    /**
     * For tag -1 the path part is empty, so the result is ".name".
     */
    private String getTagName(int tag, String unknown) {
        return getTagName(tag) + "." + unknown;
    }

    /**
     * @see DefaultHandler#startDocument()
     */
    @Override
    public void startDocument() throws SAXException 
    {
        // Clears the duplicate flags and any stack left by an aborted parse, so one handler
        // instance can parse several documents.
        tagStack.clear();
        for (int i = 0; i < tagDesc.length; i++)
            tagDesc[i].resetEncountered();
    }

    /**
     * @see DefaultHandler#endDocument()
     */
    @Override
    public void endDocument() throws SAXException {
    }

    /**
     * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    @Override
    public void startElement(String namespaceURI, String localName,
		String qualifiedName, Attributes attributes)
		throws SAXException {
	    String newName = getElementName(localName, qualifiedName);
        int newTag = -1;
        int oldTag = XmlTagDesc.NO_TAG_ID;

        int ix;
        // Text seen in the parent before this child starts is dropped, so it never joins the
        // child's value.
        tagStr = "";
        
        // Get current parent's tag number from top of stack (if exists)
        if (!tagStack.empty()) {
            try {
                oldTag = ((Integer) tagStack.peek()).intValue();
            } catch (EmptyStackException ese) {
                throw new SAXException("Internal Error");
            }
        }
        
        // Find tag that is a child of the current parent and is named 
        // the same as the element
        for (ix = 0; ix < tagDesc.length; ix++) {
             // Names match ignoring case, and only among children of the open element. The same
             // name can therefore appear under different parents. With an empty stack oldTag is
             // -1, so only the root can match.
             if ((tagDesc[ix].queryParent() == oldTag)
                 && newName.equalsIgnoreCase(tagDesc[ix].queryName())) {
                 newTag = ix;
                 break;
            }
        }
        
        // If unable to find tag, its invalid
        if (newTag == -1)
            throw new SAXException("Invalid tag " + getTagName(oldTag, newName));
        
        // If tag has already been seen
        if (tagDesc[newTag].queryEncountered()) {
            
            // Check if its allowed
            if (tagDesc[newTag].queryEnumerated())
                // If so, save what's been collected and start new value for tag
                tagDesc[newTag].addNewElement();
            else
                throw new SAXException("Duplicate tag " + getTagName(newTag));
        } else
            tagDesc[newTag].setEncountered();
            
        // Pushed only after validation, so every stack entry is a valid index.
        tagStack.push(new Integer(newTag));
	}

    /**
     * @see DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void endElement(String namespaceUri, 
                           String localName, 
                           String qName) throws SAXException {
        // Get tag (id) of element we're ending from top of stack
        int lastTag = -1;
        try {
            // Pairs with the push in startElement; the parser keeps start and end calls balanced.
            lastTag = ((Integer) tagStack.pop()).intValue();
        } catch (EmptyStackException ese) {
            throw new SAXException("Internal Error");
        }

        // If current tag is a leaf tag, the collected text becomes the value of this tag
        if (tagDesc[lastTag].queryLeaf()) {
             Object newVal = null;
            tagStr = tagStr.trim();

            // Create data object corresponding to the type of tag
            switch(tagDesc[lastTag].queryType()) {
            case XmlTagDesc.TAG_IS_STRING:
                newVal = tagStr;
                break;
            case XmlTagDesc.TAG_IS_INTEGER:
                try {
                    // Empty or non-decimal text, such as "" or "1.5", ends the parse here.
                    newVal = new Integer(tagStr);
                } catch (NumberFormatException e) {
                    throw new SAXException("Invalid Integer value");
                }
                break;
            case XmlTagDesc.TAG_IS_BOOLEAN:
                // The result is true only for "true" in any case. Any other text, including "",
                // gives false.
                newVal = new Boolean(tagStr);
                break;
            default:
                throw new SAXException("Invalid tag type for leaf");
            }
                
            // Store data value in the tag
            if (!tagDesc[lastTag].putValue(newVal))
                throw new SAXException("Cannot put value [" + tagStr + "] in tag " + getTagName(lastTag));                   
        } else {
            
            // Since tag is not a leaf, no data will exist. Must incorpotate any data which was collected for its children
            int valueTag = lastTag;
            // Find first parent which may have a value
            while (!tagDesc[valueTag].queryMayHaveValue()) {
                valueTag = tagDesc[valueTag].queryParent();
            }
            
            if (valueTag == XmlTagDesc.NO_TAG_ID)
                throw new SAXException("Internal Error");

            // For each child tag (of ended tag)
            // if it has a value at this point, its complete and was not reincorpotated by a new instance of it being seen
            // we can put the value into the value of the parent tag 
            // The parent tag's putValue() routine is expected to do the right thing with the child data
            for (int childTag = 0; childTag < tagDesc.length; childTag++) {

                // If child tag found
                if (tagDesc[childTag].queryParent() == lastTag) {
                    
                    // If data exists for child then package it up with parent
                    if (tagDesc[childTag].queryGoodValue()) {
                        if (!tagDesc[valueTag].putValue(tagDesc[childTag]))
                            throw new SAXException("Cannot incorporate child [" + getTagName(childTag) + "] in parent [" + getTagName(valueTag) + "]");
                    }
                    
                    // Since the child's data has been stashed with the parent, we can reset ths flag which keeps track of duplicated tags
                    tagDesc[childTag].resetEncountered();
                }
            }
        }
    }

    /**
     * @see DefaultHandler#characters(char[], int, int)
     */
    @Override
    public void characters(char[] buf, int offset, int len) throws SAXException {
        String s = new String(buf, offset, len);
        tagStr = tagStr + s;
    }


    /**
     * @see ErrorHandler#fatalError(SAXParseException)
     */
    @Override
    public void fatalError(SAXParseException exception) throws SAXException {
        // Fatal errors, recoverable errors and warnings all stop the parse and carry the parser
        // message.
        throw new SAXException("fatalError - " + exception.getMessage());
    }

    /**
     * @see ErrorHandler#error(SAXParseException)
     */
    @Override
    public void error(SAXParseException exception) throws SAXException {
        throw new SAXException("error - " + exception.getMessage());
    }
    
    /**
     * @see ErrorHandler#warning(SAXParseException)
     */
    @Override
    public void warning(SAXParseException exception) throws SAXException {
        throw new SAXException("warning - " + exception.getMessage());
    }
    
    /**
     * Call before parsing. A null table fails. There must be exactly one root (parent NO_TAG_ID),
     * and it must be TAG_IS_HASHMAP. A leaf may not be the root, nor TAG_IS_KEY_ONLY or
     * TAG_IS_HASHMAP, so an empty array fails for lack of a root. Details go to the log and
     * callers get a generic message.
     */
    public void verifyTagArray() throws SAXException {
        boolean foundRoot = false;
        int     ix, type;
        boolean isRoot;
        
        if (tagDesc == null) {
            ServerPluginLog.logD(uniqueName, "Missing tag descriptor array");
            throw new SAXException("Missing tag descriptor array");
        }
        
        for (ix = 0; ix < tagDesc.length; ix++) {
            type = tagDesc[ix].queryType();
            isRoot = tagDesc[ix].queryParent() == XmlTagDesc.NO_TAG_ID;
            if (tagDesc[ix].queryLeaf()) {
                if (type == XmlTagDesc.TAG_IS_KEY_ONLY) {
                    ServerPluginLog.logD(uniqueName, "(" + 
                                    getTagName(ix) + ") Leaf tag cannot be key only");
                    throw new SAXException("Corrupt tag descriptor array");
                } else if (type == XmlTagDesc.TAG_IS_HASHMAP) {
                    ServerPluginLog.logD(uniqueName, "(" +
                            getTagName(ix) + ") Leaf tag cannot be HashMap");
                    throw new SAXException("Corrupt tag descriptor array");
                }
                if (isRoot) {
                    ServerPluginLog.logD(uniqueName, "(" +
                            getTagName(ix) + ") Tag cannot be both leaf and root");
                    throw new SAXException("Corrupt tag descriptor array");
                }
            }
            if (isRoot) {
                if (type != XmlTagDesc.TAG_IS_HASHMAP) {
                    ServerPluginLog.logD(uniqueName, "(" + 
                            getTagName(ix) + ") Root tag must be HashMap");
                    throw new SAXException("Corrupt tag descriptor array");
                }
                if (foundRoot) {
                    ServerPluginLog.logD(uniqueName, "Multiple root tags not supported");
                    throw new SAXException("Corrupt tag descriptor array");
                }
                foundRoot = true;
            }
        }
        
        if (!foundRoot) {
            ServerPluginLog.logD(uniqueName, "Missing root tag");
            throw new SAXException("Corrupt tag descriptor array");
        }
    }
}
