/*
 * OR node whose toString joins the members' strings with commas and then appends '}'.
 */
package com.zenvemex.ldapclient.filter;

/**
 * The OR filter.
 *
 */
public class LDAPFilterOr extends LDAPFilterSet {
    public LDAPFilterOr() {
        super(161);
    }

    public String toString() {
        String string = super.getParamString();
        string += "}";
        return string;
    }
}
