package com.zenvemex.util;

import com.zenvemex.ldap.datastruct.LDAPEntry;

/**
 * Decides the order of two LDAPEntry objects: return true if the first
 * is greater than the second, or else false
 *
 */

public interface LDAPEntryComparator {
    /**
     * The sorter puts entries this returns true for ahead of the others, so greatest come first.
     */
    public boolean isGreater(LDAPEntry o1, LDAPEntry o2);
}
