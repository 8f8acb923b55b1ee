/*
 * Base of the attribute-value items. It keeps the tag set by the subclass constructor and the
 * LDAPPrimitiveFilter it wraps, and it encodes the pair's bytes as the single element of a
 * sequence opened with that tag.
 */
package com.zenvemex.ldapclient.filter;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldapclient.ber.BERByteArray;
import com.zenvemex.ldapclient.ber.BERSequence;

/**
 * The abstract class for all primitive LDAP Filter.
 *
 */
public abstract class LDAPPrimitiveFilterType extends LDAPFilter {
    private int filterTag = 0;
    private LDAPPrimitiveFilter primFilter;

    public LDAPPrimitiveFilterType(int type, LDAPPrimitiveFilter filter) {
        filterTag = type;
        primFilter = filter;
    }

    public LDAPPrimitiveFilter getPrimitiveFilter() {
        return primFilter;
    }

    public byte[] getBERElement() throws LDAPException {
        BERSequence seq = new BERSequence();
        // Any exception from the BER classes or from the wrapped pair is replaced by an
        // LDAPException that carries only the message 'Encoding error'.
        try {
            seq.beginSequence((byte) filterTag);
            seq.addElement(new BERByteArray(primFilter.getBERElement()));
            seq.endSequence();
        } catch (Exception e) {
            throw (new LDAPException("Encoding error"));
        }
        return seq.getBERElement();
    }
}
