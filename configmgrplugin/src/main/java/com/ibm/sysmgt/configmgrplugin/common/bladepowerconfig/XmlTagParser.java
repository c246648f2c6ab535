package com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Runs one XML string through a table-driven XmlTagHandler.
 */
public class XmlTagParser {
    
    static final String COPYRIGHT = " Licensed Materials - Property of IBM, " +
    "(C) COPYRIGHT 2007 All Rights Reserved. US Government Users restricted Rights" +
    " - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The table is checked first, so a bad table fails before any input is read. IO and parser
     * setup errors come back as SAXException with only their message, so callers catch one type.
     */
    public static void parseBlock(String xmlBlock, XmlTagHandler tagHandler) 
                        throws SAXException {
        try {
            // First check that XmlTagHandler subclass has correct/verified data structures
            tagHandler.verifyTagArray();

            // Create factory
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // Do not resolve external entities
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // setFeature throws a SAXException subtype if the parser does not know a feature, so
            // the parse never runs with these left unset.
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    
            // Create SAX parser
            SAXParser saxParser = spf.newSAXParser();
    
            // Create string reader using xmlBlock string
            StringReader sr = new StringReader(xmlBlock);
            
            // Create source using string reader
            InputSource input = new InputSource(sr);
    
            // Parse block
            saxParser.parse(input, tagHandler);
            
            // Done, clean up
            sr.close();
        } catch (IOException ioe) {
            throw new SAXException(ioe.getMessage());
        } catch (ParserConfigurationException pce) {
            throw new SAXException(pce.getMessage());
        }
    }
}
