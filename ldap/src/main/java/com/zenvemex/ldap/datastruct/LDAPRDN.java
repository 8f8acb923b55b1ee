package com.zenvemex.ldap.datastruct;

import com.zenvemex.ldapclient.ber.BEROctetString;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/*
 * Represents RDN of a DN, consisting of label (attribute name) and attribute value
 * <p>
 */
public class LDAPRDN implements BEREncodable {

    /*
     * A string representation of the label or type of the RDN
     * the attribute <code>attrType</code> represent the attribute of
     * DN
     */
    private String attrType;

    /*
     * A string representation of the value of the RDN
     * the attribute attrValue represent the value of
     * the DN's RDN
     */
    private String attrValue;

    /**
     * Parses a type=value string into the RDN; type and value stay null
     * if the string does not consist of exactly two parts.
     */
    public LDAPRDN( String s){
        StringTokenizer st = new StringTokenizer ( s, "=" );

        // "a=b=c" yields three tokens and is rejected; "=b" or "a=" yields one token, so both type
        // and value stay null.
        if ( st.countTokens() != 2 ) {
            return;
        }

        try{
            attrType  = st.nextToken();
            attrValue = st.nextToken();
        }catch ( NoSuchElementException nse ) {
            return;
        }
    }

    /**
     * Expands a RDN into an array holding either its value or
     * the name-value pair of the form attributeName=value.
     */
    public String[] expandRDN(boolean empty){
        // A null type means parsing failed; callers receive null, not an empty array.
        if ( attrType == null ) {
            return null;
        }

        String[] temp = new String[1];
        if (empty) {
            // When the flag is true only the value is returned, for example "john" from cn=john;
            // otherwise the whole "cn=john" is returned.
            temp[0] = attrValue;
        }else {
            temp[0] = toString();
        }
        return temp;
    }

    /**
     * @return the type of the RDN
     */
    public String getType() {
        return attrType;
    }

    /**
     * @return the value of the RDN
     */
    public String getValue() {
        return attrValue;
    }

    /**
     * Returns true if the passed string contains a valid RDN
     *
     * @return A boolean representing whether or not the string is a RDN
     * @param s string to see if it is a RDN
     */
    static boolean isRDN(String s){
        LDAPRDN myRDN = new LDAPRDN(s);
        // Parsing sets type and value together, so a null value means the string was not exactly
        // type=value.
        if ( myRDN.getValue() == null ) {
            return false;
        }
        return true;
    }


    /**
     * This funcion takes an RDN and calls the encode function to encode it for a LDAP
     * operation.
     */
    public byte[] getBERElement(){
        return new BEROctetString(toString()).getBERElement();
    }

    /**
     * Returns the string representation of the RDN
     *
     * @return A string representation of the RDN
     */
    public String toString() {
        // valueOf avoids a NullPointerException but renders an unparsed RDN as "null=null".
        return new StringBuffer( String.valueOf(attrType)).append( "=").append(attrValue).toString();
    }
}
