package com.zenvemex.ldapclient.filter;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldapclient.ber.BERByteArray;
import com.zenvemex.ldapclient.ber.BERSequence;

import java.util.Vector;

/**
 * The base class for the AND and OR filter, used for logical operation
 *
 */
public abstract class LDAPFilterSet extends LDAPFilter {
    private int filterTag;

    /**
     * The tag is the BER tag of the choice, e.g. 160 for AND or 161 for OR, and is cast to a byte
     * when encoding.
     */
    public LDAPFilterSet(int tag) {
        filterTag = tag;
    }

    private Vector setOfFilters = new Vector();

    public void addElement(LDAPFilter filter) {
        setOfFilters.addElement(filter);
    }

    /**
     * Encodes each member in insertion order inside the filter's own tag. Any failure in a
     * member's encoding becomes an LDAPException with a generic message.
     */
    public byte[] getBERElement() throws LDAPException {
        BERSequence seq = new BERSequence();
        try {
            seq.beginSequence((byte) filterTag);
            for (int i = 0; i < setOfFilters.size(); ++i) {
                LDAPFilter filter = (LDAPFilter) setOfFilters.elementAt(i);
                seq.addElement(new BERByteArray(filter.getBERElement()));
            }
            seq.endSequence();
        } catch (Exception e) {
            throw (new LDAPException("Encoding error"));
        }
        return seq.getBERElement();
    }

    /**
     * Member strings are joined with commas in insertion order. An empty set gives "".
     */
    public String getParamString() {
        String string = "";

        for (int i = 0; i < setOfFilters.size(); ++i) {
            if (i != 0) {
                string += ",";
            }
            LDAPFilter filter = (LDAPFilter) setOfFilters.elementAt(i);
            string += filter.toString();
        }
        return string;
    }
}
