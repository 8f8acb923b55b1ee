package com.zenvemex.ldap.datastruct;

import com.zenvemex.ldapclient.ber.BEROctetString;

/*
 * Represents a string which object is defined as an LDAPString in ASN.1
 * structure in defining the LDAPMessage.
 * <p>
 */
public class LDAPString implements BEREncodable
{
    /*
     * <code>stringData</code> represents a string
     * that takes the place of the string
     * Java type type used throughout LDAPClient API calls.
     */
    private String stringData;

    /**
     * A default consturoctor holding an empty string
     */
    public LDAPString() {
            stringData = new String();
    }

    /**
     * Construct a LDAPString object based on a given string
     */
    public LDAPString(String newstring) {
            // A null argument throws NullPointerException; the stored text is a separate String
            // instance.
            stringData = new String(newstring);
    }

    /**
     * Returns the string contained in this LDAPString object.
     *
     * @return  String contained in this LDAPString object.
     */
    public String getString() {
            return stringData;
    }

    /**
     * This funcion takes an LDAPString and calls the encode function to encode it for a LDAP
     * operation.
     */
    public byte[] getBERElement(){
        // An instance built with the no-argument constructor encodes a zero-length octet string.
        return new BEROctetString(stringData).getBERElement();
    }

    /**
     * Provides a basic override of object class String() method
     *
     * @return a string containing LDAPString
     */
    public String toString() {
            return stringData;
    }
}
