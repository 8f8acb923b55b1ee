/*
 * Checks how LDAPUrl splits an ldap URL into host, port, base DN, attribute list, scope and
 * filter, which defaults it fills in, and which inputs make it throw MalformedURLException.
 */
package com.zenvemex.ldap.datastruct;

import static org.junit.jupiter.api.Assertions.*;

import java.net.MalformedURLException;
import org.junit.jupiter.api.Test;

class LDAPUrlTest {

    @Test
    void parsesEveryPart() throws Exception {
        // The fields after the DN are separated by question marks; the attribute list is split at
        // commas with the space before mail dropped, and the scope word one maps to 1.
        LDAPUrl url = new LDAPUrl("ldap://ldap.example:1389/ou=people,o=example?cn, mail?one?(sn=Jones)");
        assertEquals("ldap.example", url.getHost());
        assertEquals(1389, url.getPort());
        assertEquals("ou=people,o=example", url.getDN());
        assertArrayEquals(new String[] {"cn", "mail"}, url.getAttributeArray());
        assertEquals(1, url.getScope());
        assertEquals("(sn=Jones)", url.getFilter());
    }

    @Test
    void fillsInDefaults() throws Exception {
        // The scheme is matched without regard to case, and with no port, scope or filter the URL
        // takes port 389, scope 0 and the class's default filter.
        LDAPUrl url = new LDAPUrl("LDAP://ldap.example/o=example?cn");
        assertEquals(389, url.getPort());
        assertEquals("o=example", url.getDN());
        assertEquals(0, url.getScope());
        assertEquals(LDAPUrl.defaultFilter, url.getFilter());
        // With no slash after the host there is no DN part at all, so DN and attribute array stay
        // null, unlike an empty DN after a slash, which gives the empty string.
        LDAPUrl bare = new LDAPUrl("ldap://ldap.example");
        assertEquals(389, bare.getPort());
        assertNull(bare.getDN());
        assertNull(bare.getAttributeArray());
    }

    @Test
    void takesDefaultsForEmptyFields() throws Exception {
        assertEquals("", new LDAPUrl("ldap://ldap.example/").getDN());
        LDAPUrl slash = new LDAPUrl("ldap://ldap.example:1389/");
        assertEquals(1389, slash.getPort());
        assertEquals("", slash.getDN());
        // Two question marks in a row leave the attribute list empty, which reads back as null,
        // while the scope word sub maps to 2.
        LDAPUrl noAttrs = new LDAPUrl("ldap://ldap.example/o=example??one");
        assertEquals("o=example", noAttrs.getDN());
        assertNull(noAttrs.getAttributeArray());
        assertEquals(1, noAttrs.getScope());
        assertEquals(2, new LDAPUrl("ldap://ldap.example/o=example??sub?(cn=a)").getScope());
        LDAPUrl noFilter = new LDAPUrl("ldap://ldap.example/o=example?cn?one");
        assertArrayEquals(new String[] {"cn"}, noFilter.getAttributeArray());
        assertEquals(1, noFilter.getScope());
        assertEquals(LDAPUrl.defaultFilter, noFilter.getFilter());
    }

    @Test
    void rejectsMalformedURLs() {
        assertThrows(MalformedURLException.class, () -> new LDAPUrl("http://ldap.example/o=example"));
        assertThrows(MalformedURLException.class, () -> new LDAPUrl(""));
        // Only ldap as scheme and the known scope words are accepted, so http, an empty string and
        // the scope deep all throw.
        assertThrows(MalformedURLException.class, () -> new LDAPUrl("ldap://ldap.example/o=example?cn?deep?(cn=*)"));
    }
}
