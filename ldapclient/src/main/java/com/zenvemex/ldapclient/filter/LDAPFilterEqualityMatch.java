/*
 * Equality item, built when the value has no asterisk. The superclass encodes it under tag 163,
 * and toString appends '}' to the pair's text.
 */
package com.zenvemex.ldapclient.filter;

/**
 * Equality matching filter
 *
 */
public class LDAPFilterEqualityMatch extends LDAPPrimitiveFilterType {
    public LDAPFilterEqualityMatch(LDAPPrimitiveFilter filter) {
        super(163, filter);
    }
    public String toString() {
        String string = super.getPrimitiveFilter().toString();
        string += "}";
        return string;
    }
}
