package com.zenvemex.ldap.datastruct;

import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <P>
 * The LDAPUrl class represents an LDAP Uniform Resource Locator. ("url" is a
 * legacy term for a description of a resource available on a network. URLs for
 * HTTP are used to identify the documents served by HTTP servers).
 * </P>
 *  <P>
 * 
 * The LDAPUrl reflects the contents of LDAP URLs and is not intended to
 * represent all possible LDAP operations Using the LDAPUrl, therefore, is
 * useful only in retrieving information from an LDAP server.
 * 
 * </P>
 * <P>
 * An example of calling the constructor:
 * <PRE>
 *     LDAPUrl url = new LDAPUrl("LDAP://ldap.example:389/o=example");
 * </PRE>
 *
 * An example of selecting attributes after the URL is parsed:
 * <PRE>
 *     String host     = url.getHost();  // returns "ldap.example"
 *     int    port     = url.getPort();  // returns 389
 *     Enumeration myAttrs = url.getAttributes(); // returns null
 * </PRE>
 */
public class LDAPUrl
{
    
    /**
     * Constructs and initializes an LDAPUrl from a String containing the
     * components of an LDAP URL.
     * @param url The components of an LDAP URL
     */
    public LDAPUrl( String url ) throws MalformedURLException
    {
        StringTokenizer st = new StringTokenizer( url, ":/?", true );
        String attrs = null;
        String token;
        String scopeName;
        URL = url;

		try
		{
			token =  st.nextToken();
		} catch (NoSuchElementException e) {
			throw new MalformedURLException();
		} catch (NumberFormatException e) {
			throw new MalformedURLException();
		}

        if ( !token.equalsIgnoreCase( "LDAP" ) )
        {
            throw new MalformedURLException();
        }
        // Skip "://"
        st.nextToken();
        st.nextToken();
        st.nextToken();

		token = st.nextToken();
        if ( token.equals( "/" ) )
        {
			hostName = null;
            portNumber = 389;
        }
        else
        {
			hostName = token;
			// A URL ending at the host returns here with port 389, a null DN, scope 0 and no
			// attributes.
			if (st.countTokens() == 0) {
				portNumber = 389;
				return;
			}
            // String or port number follows
            token = st.nextToken();
            if ( token.equals( ":" ) )
            {
                token = st.nextToken();
                try {
                    portNumber = Integer.parseInt(token);
                } catch (NumberFormatException e) {
                    throw new MalformedURLException();
                }
              
				// Skip the "/" before the DN
				if (st.countTokens() == 0) return;
				st.nextToken();
            }
            else
            {
                // We are right after the hostName
                portNumber = 389;
            }
        }
        // The DN is one token, so it ends at the first ':', '/' or '?'. A field left empty, by the
        // end of the URL or by a '?' read in its place, takes its default; that '?' is the one
        // before the next field, so it is not skipped again.
        token = st.hasMoreTokens() ? st.nextToken() : "?";
        DN = token.equals( "?" ) ? "" : decode(token);
        // If there are additional tokens, parse them
        if ( st.hasMoreTokens() )
        {
            // Skip "?"
            if ( !token.equals( "?" ) ) st.nextToken();
            // Attributes
            token = st.hasMoreTokens() ? st.nextToken() : "?";
            attrs = token.equals( "?" ) ? null : decode(token);
            // Remaining tokens?
            if ( st.hasMoreTokens() )
            {
                // Skip "?"
                if ( !token.equals( "?" ) ) st.nextToken();
                // What scope?
                scopeName = st.hasMoreTokens() ? st.nextToken() : "?";
                // The scope name is matched case-insensitively: base (or none) is 0, one is 1, sub
                // is 2; any other name throws.
                if ( scopeName.equalsIgnoreCase( "base" ) || scopeName.equals( "?" ) )
                {
                    scope = LDAPSearchConstraints.BASE_OBJECT;
                }
                else if ( scopeName.equalsIgnoreCase( "one" ) )
                {
                    scope = LDAPSearchConstraints.SINGLE_LEVEL;
                }
                else if ( scopeName.equalsIgnoreCase( "sub" ) )
                {
                    scope = LDAPSearchConstraints.WHOLE_SUBTREE;
                }
                else
                {     
                    throw new MalformedURLException();
                }
                // Skip "?"
                if ( !scopeName.equals( "?" ) && st.hasMoreTokens() ) st.nextToken();
                filter = st.hasMoreTokens() ? decode(st.nextToken()) : defaultFilter;
            }
            else 
            {
                // When only attributes follow the DN, the scope is base and the filter is the
                // default.
                scope = LDAPSearchConstraints.BASE_OBJECT;
                filter = defaultFilter;
            }
        } 
        // Parse the attribute list
        if ( attrs != null ) {
            // Attributes are split on commas and spaces, and empty entries are dropped; "cn, sn"
            // gives cn and sn.
            st = new StringTokenizer( attrs, ", " );
            attributes = new Vector<>();
            while ( st.hasMoreTokens() )
            {
                attributes.addElement( st.nextToken() );
            }
        }
    }
    
   
	/**
	 * Returns the host portion of the URL as a String.
	 *
	 * @return the host portion of the URL or
	 *                    NULL if not specified
	 */
    public String getHost()
    {
        return hostName;
    }

    /**
     * Returns the port portion of the URL as an int.
	 * By default, the port value is the standard LDAP port 389.
     */
    public int getPort()
    {
        return portNumber;
    }
    
    /**
     * Returns the distinguished name portion of the URL as a String.
     */
    public String getDN()
    {
        return DN;
    }
        
    /**
     * Returns an Enumeration containing the list of attributes in the URL,
     * or null if the URL names no attributes.
     * Each element is a String containing an attribute name.
     */
    public Enumeration getAttributes()
    {
        if ( attributes == null )
            return null;
        else
            return attributes.elements();
    }
        
    /**
     * Returns the attributes in the URL as a String array.
     * @see #getAttributes
     */
    public String[] getAttributeArray()
    {
        if (attributes == null)
            return null;
        // The array is sized from the vector and filled in the same order as getAttributes.
        String[] attributeArray = new String[this.attributes.size()];
        Enumeration attrs = getAttributes();
        int n = 0;
        while ( attrs.hasMoreElements() )
        {
            attributeArray[n++] = (String)attrs.nextElement();
        }
        return attributeArray;
    }

    /**
     * Returns the scope portion of the URL as an int:
     * 0 for base, 1 for one level, 2 for subtree.
     * By default, the scope value is 0 (base).
     */
    public int getScope()
    {
        return scope;
    }

    /**
     * Returns the filter portion of the URL as a String.
     * By default, the filter value is "objectclass=*".
     */
    public String getFilter()
    {
		// The filter is null when the URL has nothing after the DN, so the current default is read
		// at call time.
		if (filter == null) {
			return defaultFilter;
		} else {
			return filter;
		}
    }

    /**
     * Returns the string unchanged; no percent-decoding is done.
     * @param s the string to decode
     * @return the same string.
     */
    private String decode( String s )
    {
        return s;
    }
	
    /**
     * Maps one hex digit to 0..15 in either case, so 'B' gives 11; any other character throws.
     */
    private static int hexValue( char c ) throws MalformedURLException
    {
        if ( (c >= '0') && (c <= '9') )
            return c - '0';
                    
        if ( (c >= 'A') && (c <= 'F') )
            return (c - 'A') + 10;
                    
        if ( (c >= 'a') && (c <= 'f') )
            return (c - 'a') + 10;

        throw new MalformedURLException();
    }

    /**
     * Returns char representation of reduced byte value
     */
    private static char hexChar( int b )
    {
        // Values outside 0..15 give 'x'; digits 10..15 come out lowercase, so 11 gives 'b'.
        if ( (b < 0) || (b > 15) )
            return 'x';

        if ( b < 10 )
        {
            return (char) ((int) '0' + b);
        }
        else
        {
            return (char) (((int) 'a' + b) - 10);
        }
    }
	
    /**
     * This field is public and not final; the constructor copies its value when a URL names no
     * filter after its attributes, while getFilter reads it on each call.
     */
    public static String defaultFilter = "objectclass=*";
    private String hostName;
    private int portNumber;
    private String DN;
    private Vector attributes;
    private int scope;
    private String filter;
    private String URL;
	
}
