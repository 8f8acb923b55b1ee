/*
 * AND node whose toString joins the members' strings with commas and then appends '}'.
 */
package com.zenvemex.ldapclient.filter;

/**
 * The AND filter.
 *
 */
public class LDAPFilterAnd extends LDAPFilterSet {
    public LDAPFilterAnd() {
        super(160);
    }

    public String toString() {
        String string = super.getParamString();
        string += "}";
        return string;
    }
}
