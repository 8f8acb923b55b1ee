/*
 * Approximate-match item, chosen when the type ends in '~'. The superclass encodes it under tag
 * 168, and toString appends '}' to the pair's text.
 */
package com.zenvemex.ldapclient.filter;

/**
 * Approximate matching filter
 *
 */
public class LDAPFilterApproxMatch extends LDAPPrimitiveFilterType {
    public LDAPFilterApproxMatch(LDAPPrimitiveFilter filter) {
        super(168, filter);
    }
    public String toString() {
        String string = super.getPrimitiveFilter().toString();
        string += "}";
        return string;
    }
}
