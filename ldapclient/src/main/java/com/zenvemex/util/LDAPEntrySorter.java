package com.zenvemex.util;

import com.zenvemex.ldap.datastruct.LDAPEntry;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class does sorting of struct LDAPEntry
 *
 */

public class LDAPEntrySorter {
    private Vector ldapEntries;
    private LDAPEntryComparator comparator;

    /**
     * Create a sorter using the specified comparator.
     */
    public LDAPEntrySorter(LDAPEntryComparator comparator) {
        this.comparator = comparator;
        ldapEntries = new Vector();
    }

    /**
     * Add a LDAPEntry object to be sorted.
     */
    public void addEntry(LDAPEntry entry) {
        ldapEntries.addElement(entry);
    }

    /**
     * Sort the vector of entries and return the sorted objects 
     */
    public Enumeration getSortedElements() {
        // Sorts the stored vector in place, so every call re-sorts and the returned enumeration
        // sees that order.
        sortItems();
        return ldapEntries.elements();
    }

    /**
     * Always makes n*(n-1) comparisons, even on sorted input; empty or single-entry vectors are
     * left untouched.
     */
    private void sortItems() {
        int i;
        int j;

        for (i = 0; i < ldapEntries.size(); i++) {
            for (j = 0; j < ldapEntries.size(); j++) {
                if (i != j) {
                    // Swapping when entry i is greater gives descending order: [1,2] becomes [2,1]
                    // at i=1, j=0, and [2,1] swaps twice and ends as [2,1].
                    if (comparator.isGreater(
                        (LDAPEntry)ldapEntries.elementAt(i),
                        (LDAPEntry)ldapEntries.elementAt(j))) {
                        LDAPEntry entry = (LDAPEntry)ldapEntries.elementAt(i);
                        ldapEntries.setElementAt(
                            ldapEntries.elementAt(j), i);
                        ldapEntries.setElementAt(entry, j);
                    }
                }
            }
        }
    }
}
