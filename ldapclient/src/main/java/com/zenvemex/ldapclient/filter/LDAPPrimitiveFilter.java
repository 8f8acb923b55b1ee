/*
 * Holds the attribute name and value used by the approximate, equality, greater-or-equal and
 * less-or-equal items. getBERElement writes the two as octet strings in a BERSequence, and
 * LDAPPrimitiveFilterType then nests those bytes inside its tagged sequence.
 */
package com.zenvemex.ldapclient.filter;

import com.zenvemex.ldapclient.ber.BEROctetString;
import com.zenvemex.ldapclient.ber.BERSequence;

/**
 * LDAP primitive filter
 *
 */
public class LDAPPrimitiveFilter {
    protected String attributeType;
    protected String attributeValue;

    public LDAPPrimitiveFilter(String type, String value) {
        attributeType = type;
        attributeValue = value;
    }

    public String getType() {
        return attributeType;
    }

    public String getValue() {
        return attributeValue;
    }

    public byte[] getBERElement() {
        BERSequence seq = new BERSequence();
        seq.addElement(new BEROctetString(attributeType));
        seq.addElement(new BEROctetString(attributeValue));
        return seq.getBERElement();
    }

    public String getParamString() {
        String string = attributeType + ", value=" + attributeValue + "}";
        return string;
    }

    /**
     * For cn=x this gives 'LDAPPrimitiveFilter cn, value=x}', and the wrapping item's toString
     * adds one more '}' to it.
     */
    public String toString() {
        String string = "LDAPPrimitiveFilter ";
        string += getParamString();
        return string;
    }
}
