/*
 * Exercises LDAPDN parsing and output in both name forms, LDAPRDN splitting and LDAPAttributeSet
 * removal. Comma form lists the leaf first and slash form lists the root first; each test builds
 * names from strings and checks what the objects report back.
 */
package com.zenvemex.ldap.datastruct;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvemex.ldapclient.ber.BEROctetString;
import org.junit.jupiter.api.Test;

class LDAPDNTest {

    @Test
    void parsesCommaSeparatedNamesLeafFirst() {
        // The surrounding spaces are dropped and the three RDNs keep their leaf-first order, so
        // getLastRdn is the root-most o=example and expandDN(true) lists only the values.
        LDAPDN dn = new LDAPDN(" cn=Bob,ou=people,o=example ");
        assertTrue(dn.isRFC());
        assertEquals(3, dn.countRDNs());
        assertEquals("cn=Bob,ou=people,o=example", dn.toString());
        assertEquals("o=example/ou=people/cn=Bob", dn.toOSFString());
        assertEquals("o=example", dn.getLastRdn().toString());
        assertArrayEquals(new String[] {"Bob", "people", "example"}, dn.expandDN(true));
        assertEquals("ou=people,o=example", dn.getParent().toRFCString());
        // Equality ignores the case of both types and values, but a name with a different number
        // of RDNs is unequal.
        assertTrue(dn.equals(new LDAPDN("CN=bob,OU=People,O=Example")));
        assertFalse(dn.equals(new LDAPDN("cn=Bob,o=example")));
    }

    @Test
    void encodesTheRDNsItHolds() {
        LDAPDN parent = new LDAPDN("cn=Bob,ou=people,o=example").getParent();
        assertArrayEquals(new BEROctetString("ou=people,o=example").getBERElement(), parent.getBERElement());
        LDAPDN dn = new LDAPDN("ou=people,o=example");
        // addRDN puts the new RDN in front as the leaf, so ou=people,o=example becomes
        // cn=Bob,ou=people,o=example, encoded as that one octet string.
        dn.addRDN(new LDAPRDN("cn=Bob"));
        assertArrayEquals(new BEROctetString("cn=Bob,ou=people,o=example").getBERElement(), dn.getBERElement());
    }

    @Test
    void attributeSetForgetsAnAttributeRemovedByIndex() {
        LDAPAttributeSet set = new LDAPAttributeSet();
        set.add(new LDAPAttribute("cn", "Bob"));
        set.removeElementAt(0);
        assertNull(set.getAttribute("cn"));
    }

    @Test
    void reversesSlashSeparatedNames() {
        LDAPDN dn = new LDAPDN("o=example/ou=people/cn=Bob");
        assertFalse(dn.isRFC());
        assertEquals("cn=Bob,ou=people,o=example", dn.toRFCString());
        assertEquals("o=example/ou=people/cn=Bob", dn.toOSFString());
    }

    @Test
    void keepsOnlyWellFormedRDNs() {
        assertEquals(1, new LDAPDN("o=example").countRDNs());
        assertFalse(LDAPDN.isDN("example"));
        // An RDN with two equals signs is dropped instead of failing the whole name, leaving only
        // o=example.
        assertEquals("o=example", new LDAPDN("cn=a=b,o=example").toRFCString());
        LDAPRDN rdn = new LDAPRDN("cn=john");
        assertEquals("cn", rdn.getType());
        assertEquals("john", rdn.getValue());
        assertEquals("cn=john", rdn.expandRDN(false)[0]);
        // An empty value after the equals sign leaves getValue null, and expandRDN then gives null
        // rather than an array.
        LDAPRDN bad = new LDAPRDN("cn=");
        assertNull(bad.getValue());
        assertNull(bad.expandRDN(true));
    }
}
