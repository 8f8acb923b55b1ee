/*
 * Checks that LDAPEntrySorter orders entries with the comparator it is given, greatest first.
 */
package com.zenvemex.util;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvemex.ldap.datastruct.LDAPEntry;
import java.util.Enumeration;
import org.junit.jupiter.api.Test;

class LDAPEntrySorterTest {

    @Test
    void putsTheGreatestEntriesFirst() {
        LDAPEntrySorter sorter = new LDAPEntrySorter(new LDAPEntryComparator() {
            public boolean isGreater(LDAPEntry o1, LDAPEntry o2) {
                // An entry counts as greater when its DN sorts later as a string.
                return o1.getDN().compareTo(o2.getDN()) > 0;
            }
        });
        // The duplicate cn=b is kept, so five entries come back.
        for (String dn : new String[] {"cn=b", "cn=d", "cn=a", "cn=c", "cn=b"}) {
            sorter.addEntry(new LDAPEntry(dn));
        }
        // Two passes show that reading the sorted enumeration leaves the sorter's contents and
        // order unchanged.
        for (int pass = 0; pass < 2; pass++) {
            StringBuilder order = new StringBuilder();
            for (Enumeration e = sorter.getSortedElements(); e.hasMoreElements();) {
                order.append(((LDAPEntry) e.nextElement()).getDN()).append(' ');
            }
            assertEquals("cn=d cn=c cn=b cn=b cn=a ", order.toString());
        }
    }
}
