/*
 * Parses an LDAP filter string into a tree of LDAPFilter nodes, and each node's getBERElement
 * encodes its own subtree. getFilter removes one outer pair of parentheses and passes the body to
 * getFilterComp, which picks AND, OR, NOT or a single item from the first character. getFilterList
 * splits an AND or OR body into its top-level groups and sends each one back through getFilter, so
 * nesting is handled by recursion. getFilterItem picks the item kind from the operator before '='
 * and from the asterisks in the value.
 */
package com.zenvemex.ldapclient.filter;

import com.zenvemex.ldap.LDAPException;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The base class of the LDAP filter.
 *
 */
public abstract class LDAPFilter {
    /**
     * One outer pair is removed only when the trimmed text starts with '(' and ends with ')';
     * otherwise the raw string is passed on, and getFilterComp trims it.
     */
    public static LDAPFilter getFilter(String filterString) {
        String filter = new String(filterString);
        filter = filter.trim();
        if (filter.startsWith("(") && filter.endsWith(")")) {
            return getFilterComp(filter.substring(1, filter.length() - 1));
        }
        return getFilterComp(filterString);
    }

    /**
     * '&' and '|' fill a new set with the groups from getFilterList, and the set stays empty when
     * that returns null. '!' wraps one filter from getFilter, so '!(cn=x)' becomes NOT over the
     * equality item cn=x.
     */
    public static LDAPFilter getFilterComp(String filterComp) {
        filterComp = filterComp.trim();
        if (filterComp.startsWith("&")) {
            LDAPFilter[] filterList = getFilterList(filterComp.substring(1, filterComp.length()));
            LDAPFilterSet filterSet = new LDAPFilterAnd();
            for (int i = 0; filterList != null && i < filterList.length; i++) {
                filterSet.addElement(filterList[i]);
            }
            return filterSet;
        } else if (filterComp.startsWith("|")) {
            LDAPFilter[] filterList = getFilterList(filterComp.substring(1, filterComp.length()));
            LDAPFilterSet filterSet = new LDAPFilterOr();
            for (int i = 0; filterList != null && i < filterList.length; i++) {
                filterSet.addElement(filterList[i]);
            }
            return filterSet;
        } else if (filterComp.startsWith("!")) {
            LDAPFilter filter = getFilter(filterComp.substring(1, filterComp.length()));
            return new LDAPFilterNot(filter);
        } else {
            return getFilterItem(filterComp.substring(0, filterComp.length()));
        }
    }

    public static LDAPFilter[] getFilterList(String filterList) {
        filterList.trim();
        int index0 = 0;
        int index1 = 0;
        int parenthesesLevel = 0;
        Vector filterVector = new Vector();
        // A group opens at a '(' seen at depth zero and closes at the ')' that brings the depth
        // back to zero. So '(a=1)(|(b=2)(c=3))' gives two groups, and the second is parsed
        // recursively. Text outside any group is skipped.
        for (int i = 0; i < filterList.length(); i++) {
            if (filterList.charAt(i) == '(') {
                if (parenthesesLevel == 0) {
                    index0 = i;
                }
                parenthesesLevel++;
            }
            if (filterList.charAt(i) == ')') {
                parenthesesLevel--;
                if (parenthesesLevel == 0) {
                    filterVector.addElement(getFilter(filterList.substring(index0, i + 1)));
                }
            }
        }
        // Returns null rather than an empty array when no group was found; both callers check for
        // null.
        if (filterVector.size() == 0) {
            return null;
        }
        LDAPFilter[] filters = new LDAPFilter[filterVector.size()];
        for (int i = 0; i < filterVector.size(); i++) {
            filters[i] = (LDAPFilter) filterVector.elementAt(i);
        }
        return filters;
    }

    public static LDAPFilter getFilterItem(String filterItem) {
        filterItem.trim();
        int index = filterItem.indexOf('=');
        // Text without '=' produces null instead of a filter.
        if (index == -1) {
            return null;
        }
        String attributeType = filterItem.substring(0, index).trim();
        String attributeValue = filterItem.substring(index + 1).trim();

        attributeType.trim();
        // The split is at the first '=', so 'age>=30' gives type 'age>' and value '30'. A trailing
        // '~', '>' or '<' on the type picks the operator and is then cut off.
        if (attributeType.endsWith("~")) {
            LDAPPrimitiveFilter primFilter = new LDAPPrimitiveFilter(
                    attributeType.substring(0, attributeType.length() - 1), attributeValue);
            return new LDAPFilterApproxMatch(primFilter);
        } else if (attributeType.endsWith(">")) {
            LDAPPrimitiveFilter primFilter = new LDAPPrimitiveFilter(
                    attributeType.substring(0, attributeType.length() - 1), attributeValue);
            return new LDAPFilterGreaterOrEqual(primFilter);
        } else if (attributeType.endsWith("<")) {
            LDAPPrimitiveFilter primFilter = new LDAPPrimitiveFilter(
                    attributeType.substring(0, attributeType.length() - 1), attributeValue);
            return new LDAPFilterLessOrEqual(primFilter);
        } else if (attributeValue.startsWith("*") && attributeValue.length() == 1) {
            return new LDAPFilterPresent(attributeType);
        } else if (attributeValue.indexOf('*') == -1) {
            LDAPPrimitiveFilter primFilter = new LDAPPrimitiveFilter(attributeType, attributeValue);
            return new LDAPFilterEqualityMatch(primFilter);
        } else {
            // StringTokenizer drops empty tokens. So 'cn=ab*cd*ef' gives initial 'ab', any 'cd'
            // and final 'ef', while 'cn=*ab*' gives a null initial, any 'ab' and a null final.
            StringTokenizer token = new StringTokenizer(attributeValue, "*");
            LDAPFilterSubString filterSubString = new LDAPFilterSubString(attributeType);
            String initial = null;
            if (!attributeValue.startsWith("*")) {
                initial = token.nextToken() ;
                initial.trim() ;
            }
            filterSubString.addInitial(initial);
            while (token.hasMoreTokens()) {
                String any = token.nextToken();
                any.trim();
                if (token.hasMoreTokens()) {
                    filterSubString.addAny(any);
                } else {
                    if (attributeValue.endsWith("*")) {
                        filterSubString.addAny(any);
                        filterSubString.addFinal(null);
                    } else {
                        filterSubString.addFinal(any);
                    }
                }
            }
            return filterSubString;
        }
    }

    public abstract byte[] getBERElement() throws LDAPException;

    public abstract String toString();
}
