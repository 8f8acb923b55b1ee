/*
 * NOT node wrapping one child filter. getBERElement places the child's encoding inside a sequence
 * tagged 162. Any exception along the way, including one from a null child, is rethrown as an
 * LDAPException with a generic message. toString uses String.valueOf, so a null child prints as
 * 'null}'.
 */
package com.zenvemex.ldapclient.filter;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldapclient.ber.BERByteArray;
import com.zenvemex.ldapclient.ber.BERSequence;

/**
 * The NOT filter.
 *
 */
public class LDAPFilterNot extends LDAPFilter {
    private LDAPFilter currFilter;

    public LDAPFilterNot(LDAPFilter filter) {
        currFilter = filter;
    }

    public byte[] getBERElement() throws LDAPException {
        BERSequence seq = new BERSequence();
        try {
            seq.beginSequence((byte) 162);
            seq.addElement(new BERByteArray(currFilter.getBERElement()));
            seq.endSequence();
        } catch (Exception e) {
            throw (new LDAPException("Encoding error"));
        }
        return seq.getBERElement();
    }

    public String toString() {
        String string = String.valueOf(currFilter);
        string += "}";
        return string;
    }
}
