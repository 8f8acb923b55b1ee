/*
 * Presence item, built for a value of exactly '*'; it holds only the attribute name, and toString
 * appends '}'.
 */
package com.zenvemex.ldapclient.filter;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldapclient.ber.BEROctetString;

/**
 * Present filter.
 *
 */
public class LDAPFilterPresent extends LDAPFilter {
    private String attributeType;

    public LDAPFilterPresent(String type) {
        attributeType = type;
    }

    public byte[] getBERElement() throws LDAPException {
        byte[] element = null;
        try {
            BEROctetString bs = new BEROctetString(attributeType);
            // The octet-string encoding is built first, so that only its first byte, which is the
            // BER tag, has to change; the length and contents stay as the octet string wrote them.
            element = bs.getBERElement();
            // replace the octet string tag with the present filter tag
            element[0] = (byte) 135;
            return element;
        } catch (Exception e) {
            throw (new LDAPException("Encoding error"));
        }
    }

    public String toString() {
        String string = "";
        string += attributeType;
        string += "}";
        return string;
    }
}
