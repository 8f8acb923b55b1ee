/*
 * Greater-or-equal item, chosen when the type before '=' ends in '>'. The superclass encodes it
 * under tag 165, and toString adds '}'.
 */
package com.zenvemex.ldapclient.filter;

/**
 * Greater than or equal to matching filter
 *
 */
public class LDAPFilterGreaterOrEqual extends LDAPPrimitiveFilterType {
    public LDAPFilterGreaterOrEqual(LDAPPrimitiveFilter filter) {
        super(165, filter);
    }
    public String toString() {
        String string = super.getPrimitiveFilter().toString();
        string += "}";
        return string;
    }
}
