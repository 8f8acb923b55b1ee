/*
 * Runs LDIFClient with an LDIF file in place of a server: makeNewConnection takes the file path
 * where a host would go, with port 0 and empty credentials, and each test gets a new client and a
 * connection to sample.ldif. Results arrive through a ResponseCollector as with the network
 * client, and helper searches read children, an entry's values and the whole tree, so each edit is
 * checked by searching again. Paths are relative to the working directory, and a temporary
 * directory holds the files a test writes.
 */
package com.zenvemex.ldifclient;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.ResponseCollector;
import com.zenvemex.ldap.ResponseEvent;
import com.zenvemex.ldap.datastruct.LDAPAttribute;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldap.datastruct.LDAPEntry;
import com.zenvemex.ldap.datastruct.LDAPSearchConstraints;
import java.nio.file.Files;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives LDIFClient over sample.ldif the way the logon dialog opens a file. */
class LDIFClientTest {
    static final String PEOPLE = "ou=people,o=example", BOB = "cn=Bob Jones," + PEOPLE;
    LDIFClient client = new LDIFClient();
    final ResponseCollector events = new ResponseCollector();
    int conn;
    /**
     * JUnit fills this with a new temporary directory for each test.
     */
    @TempDir Path dir;

    @BeforeEach
    void open() throws Exception {
        client.addResponseListener(events);
        conn = client.makeNewConnection("../sample.ldif", 0, "", "");
    }

    /** The entries a search returned, once it is done. */
    List<ResponseEvent> search(int connection, String base, int scope) throws Exception {
        LDAPSearchConstraints cons = new LDAPSearchConstraints();
        cons.setScope(scope);
        // Every search uses the presence filter on objectclass, so the scope alone decides which
        // entries come back.
        return events.found(connection, client.search(connection, new LDAPDN(base), cons, "(objectclass=*)", null));
    }

    TreeSet<String> children(int connection, String base) throws Exception {
        TreeSet<String> dns = new TreeSet<>();
        for (ResponseEvent e : search(connection, base, 1)) {
            dns.add(e.getDN());
        }
        return dns;
    }

    /** An entry's values as "name: value", read with a base search. */
    TreeSet<String> values(int connection, String dn) throws Exception {
        TreeSet<String> values = new TreeSet<>();
        // Only the first entry of the base search is read, and each value becomes its own string,
        // so a multi-valued attribute gives one string per value and order does not matter.
        for (Enumeration e = search(connection, dn, 0).get(0).getAttributeSet().getAttributes(); e.hasMoreElements();) {
            LDAPAttribute attribute = (LDAPAttribute) e.nextElement();
            for (int i = 0; i < attribute.size(); i++) {
                values.add(attribute.getName() + ": " + attribute.attributeValue(i));
            }
        }
        return values;
    }

    /** Every entry under the root with its values, walked with one-level searches. */
    TreeMap<String, TreeSet<String>> tree(int connection, String base, TreeMap<String, TreeSet<String>> into) throws Exception {
        // Depth first: each child is stored with its values, then its own children are added, so
        // the map ends up holding every entry below base but not base itself.
        for (String child : children(connection, base)) {
            into.put(child, values(connection, child));
            tree(connection, child, into);
        }
        return into;
    }

    /**
     * With no values given the attribute is sent empty, which a delete treats as removing the
     * whole attribute.
     */
    int modify(String dn, int op, String name, String... values) throws Exception {
        LDAPAttribute attribute = new LDAPAttribute(name);
        for (String value : values) {
            attribute.addValue(value);
        }
        return events.result(conn, client.modify(conn, dn, op, new LDAPAttributeSet(new LDAPAttribute[] {attribute})));
    }

    @Test
    void searchesBaseAndOneLevel() throws Exception {
        // A base search of the empty DN returns an entry with that empty DN, and its only child is
        // o=example.
        assertEquals("", search(conn, "", 0).get(0).getDN());
        assertEquals(new TreeSet<>(List.of("o=example")), children(conn, ""));
        assertEquals(new TreeSet<>(List.of("objectClass: top", "objectClass: organizationalUnit", "ou: people")), values(conn, PEOPLE));
        assertEquals(new TreeSet<>(List.of("cn=Alice Smith," + PEOPLE, BOB, "cn=Carol White," + PEOPLE)), children(conn, PEOPLE));
        LDAPSearchConstraints base = new LDAPSearchConstraints();
        base.setScope(0);
        // A missing base gives 32 both under a suffix the file does not hold and for a missing
        // child of a real entry.
        assertEquals(32, events.result(conn, client.search(conn, new LDAPDN("ou=nobody,o=other"), base, "(objectclass=*)", null)));
        assertEquals(32, events.result(conn, client.search(conn, new LDAPDN("cn=Nobody," + PEOPLE), base, "(objectclass=*)", null)));
    }

    @Test
    void readsValuesWithAColonAndTheLastEntryWithoutAFinalBlankLine() throws Exception {
        Path file = dir.resolve("own.ldif");
        // stripTrailing removes the final blank line, so the appended lines join the last entry,
        // Carol's, and the file ends without a newline; a value is everything after the first
        // colon and space, so later colons stay in it, while the jpegPhoto line with two colons
        // and the empty seeAlso line add nothing.
        Files.writeString(file, Files.readString(Path.of("../sample.ldif")).stripTrailing()
                + "\ndescription: see: http://www.example.org/people\nlabeledURI: http://www.example.org/\njpegPhoto:: AAAA\nseeAlso:");
        int other = client.makeNewConnection(file.toString(), 0, "", "");
        assertEquals(new TreeSet<>(List.of("objectClass: top", "objectClass: person", "objectClass: inetOrgPerson", "cn: Carol White",
                "sn: White", "mail: carol@example.org", "description: see: http://www.example.org/people",
                "labeledURI: http://www.example.org/")), values(other, "cn=Carol White," + PEOPLE));
    }

    @Test
    void readsBlankAndFoldedLinesFromAnyReader() throws Exception {
        // Runs of blank lines and the version and comment lines are skipped; a line starting with
        // a space continues the previous one with that one space removed, so the line with two
        // leading spaces adds " lines" and the value reads folded onto two lines.
        BufferedEntryReader reader = new BufferedEntryReader(new StringReader(
                "version: 1\n\n# two blank lines follow\n\n\ndn: o=example\no: example\n\n\ndn: " + PEOPLE + "\ndescription: folded \n onto two\n  lines\n"));
        assertEquals("o=example", reader.readLdapEntry().getDN());
        LDAPEntry people = reader.readLdapEntry();
        assertEquals(PEOPLE, people.getDN());
        assertEquals("folded onto two lines", people.getAttributeSet().getAttribute("description").attributeValue(0));
        // After the last entry the reader returns null.
        assertNull(reader.readLdapEntry());
    }

    @Test
    void refusesABindNameThatIsNoDN() {
        // The bind name example has no equals sign, so it is refused even though the file exists.
        assertThrows(LDAPException.class, () -> client.makeNewConnection("../sample.ldif", 0, "example", ""));
    }

    @Test
    void addsAnEntry() throws Exception {
        LDAPAttributeSet set = new LDAPAttributeSet(new LDAPAttribute[] {new LDAPAttribute("cn", "Dave"), new LDAPAttribute("sn", "Brown")});
        assertEquals(0, events.result(conn, client.add(conn, new LDAPDN("cn=Dave," + PEOPLE), set)));
        assertEquals(new TreeSet<>(List.of("cn: Dave", "sn: Brown")), values(conn, "cn=Dave," + PEOPLE));
        // An existing DN gives 68, and a DN whose parent does not exist gives 32.
        assertEquals(68, events.result(conn, client.add(conn, new LDAPDN(BOB), set)));
        assertEquals(32, events.result(conn, client.add(conn, new LDAPDN("cn=Dave,ou=nobody,o=example"), set)));
    }

    @Test
    void deletesOnlyALeafThatExists() throws Exception {
        // An entry with children cannot be deleted, giving 66; a missing entry gives 32 whether
        // its parent exists or not, and a child added under Alice can be removed again.
        assertEquals(66, events.result(conn, client.delete(conn, PEOPLE)));
        assertEquals(0, events.result(conn, client.delete(conn, BOB)));
        assertFalse(children(conn, PEOPLE).contains(BOB));
        assertEquals(32, events.result(conn, client.delete(conn, BOB)));
        assertEquals(32, events.result(conn, client.delete(conn, "cn=Nobody,o=other")));
        LDAPAttributeSet set = new LDAPAttributeSet(new LDAPAttribute[] {new LDAPAttribute("cn", "Pet")});
        assertEquals(0, events.result(conn, client.add(conn, new LDAPDN("cn=Pet,cn=Alice Smith," + PEOPLE), set)));
        assertEquals(0, events.result(conn, client.delete(conn, "cn=Pet,cn=Alice Smith," + PEOPLE)));
    }

    @Test
    void renamesAnEntry() throws Exception {
        assertEquals(0, events.result(conn, client.modifyRDN(conn, BOB, "cn=Robert Jones", true)));
        // With true the old cn value is dropped; with false it is kept, so Carol's entry holds
        // both names.
        assertEquals(0, events.result(conn, client.modifyRDN(conn, "cn=Carol White," + PEOPLE, "cn=Carol Green", false)));
        assertEquals(new TreeSet<>(List.of("cn=Alice Smith," + PEOPLE, "cn=Robert Jones," + PEOPLE, "cn=Carol Green," + PEOPLE)), children(conn, PEOPLE));
        assertEquals(new TreeSet<>(List.of("objectClass: top", "objectClass: person", "objectClass: inetOrgPerson",
                "cn: Robert Jones", "sn: Jones", "mail: bob@example.org")), values(conn, "cn=Robert Jones," + PEOPLE));
        assertTrue(values(conn, "cn=Carol Green," + PEOPLE).containsAll(List.of("cn: Carol White", "cn: Carol Green")));
        // Renaming the top entry moves the whole subtree under o=sample, and the next rename must
        // already use that new parent name.
        assertEquals(0, events.result(conn, client.modifyRDN(conn, "o=example", "o=sample", false)));
        assertEquals(0, events.result(conn, client.modifyRDN(conn, "ou=people,o=sample", "ou=staff", true)));
        assertEquals(new TreeSet<>(List.of("o=sample")), children(conn, ""));
        assertEquals(new TreeSet<>(List.of("cn=Alice Smith,ou=staff,o=sample", "cn=Robert Jones,ou=staff,o=sample",
                "cn=Carol Green,ou=staff,o=sample")), children(conn, "ou=staff,o=sample"));
        assertTrue(values(conn, "cn=Alice Smith,ou=staff,o=sample").contains("sn: Smith"));
    }

    @Test
    void modifiesAttributes() throws Exception {
        assertEquals(0, modify(BOB, LDAPConstants.OPERATION_ADD, "mail", "robert@example.org"));
        // Replace works on an existing attribute and on a missing one, which it creates; deleting
        // the only cn value removes cn altogether.
        assertEquals(0, modify(BOB, LDAPConstants.OPERATION_REPLACE, "sn", "Jonas"));
        assertEquals(0, modify(BOB, LDAPConstants.OPERATION_REPLACE, "title", "Clerk"));
        assertEquals(0, modify(BOB, LDAPConstants.OPERATION_DELETE, "mail", "bob@example.org"));
        assertEquals(0, modify(BOB, LDAPConstants.OPERATION_DELETE, "cn", "Bob Jones"));
        assertEquals(new TreeSet<>(List.of("objectClass: top", "objectClass: person", "objectClass: inetOrgPerson",
                "mail: robert@example.org", "sn: Jonas", "title: Clerk")), values(conn, BOB));
        assertEquals(0, modify(BOB, LDAPConstants.OPERATION_ADD, "cn", "Bob"));
        // A delete with no values removes the attribute whatever it holds.
        assertEquals(0, modify(BOB, LDAPConstants.OPERATION_DELETE, "title"));
        TreeSet<String> after = values(conn, BOB);
        assertTrue(after.contains("cn: Bob"));
        assertFalse(after.contains("title: Clerk"));
        // Modifying a missing entry gives 32.
        assertEquals(32, modify("cn=Nobody," + PEOPLE, LDAPConstants.OPERATION_REPLACE, "sn", "x"));
    }

    @Test
    void savesAFileThatLoadsAgain() throws Exception {
        String saved = dir.resolve("saved.ldif").toString();
        client.save(conn, saved);
        int reloaded = client.makeNewConnection(saved, 0, "", "");
        TreeMap<String, TreeSet<String>> before = tree(conn, "", new TreeMap<>());
        // tree leaves out the root itself, so six counts every entry below it, and the reloaded
        // file must give the same DNs with the same values.
        assertEquals(6, before.size());
        assertEquals(before, tree(reloaded, "", new TreeMap<>()));
    }

    @Test
    void unbindingOneConnectionKeepsTheOthersIds() throws Exception {
        // Unbinding one connection leaves the other's ID working, while using the unbound conn
        // afterwards throws.
        int other = client.makeNewConnection("../sample.ldif", 0, "", "");
        client.unbind(conn);
        assertEquals(3, children(other, PEOPLE).size());
        assertThrows(LDAPException.class, () -> client.search(conn, new LDAPDN(PEOPLE), new LDAPSearchConstraints(), "(objectclass=*)", null));
    }

    @Test
    void openingAMissingFileThrows() {
        // A file that cannot be opened is reported as LDAPException.
        assertThrows(LDAPException.class, () -> client.makeNewConnection("no-such.ldif", 0, "", ""));
    }
}
