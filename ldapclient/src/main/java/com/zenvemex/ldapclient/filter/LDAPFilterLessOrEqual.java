/*
 * Less-or-equal item, chosen when the type before '=' ends in '<'. The superclass encodes it under
 * tag 166, and toString adds '}'.
 */
package com.zenvemex.ldapclient.filter;

/**
 * Less than or equal to matching filter
 *
 */
public class LDAPFilterLessOrEqual extends LDAPPrimitiveFilterType {
    public LDAPFilterLessOrEqual(LDAPPrimitiveFilter filter) {
        super(166, filter);
    }
    public String toString() {
        String string = super.getPrimitiveFilter().toString();
        string += "}";
        return string;
    }
}
