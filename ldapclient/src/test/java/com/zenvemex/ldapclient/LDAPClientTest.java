/*
 * Runs LDAPClient against an in-memory directory server started before each test and shut down
 * after it, with results observed through a ResponseCollector registered as the client's response
 * listener. Each operation call returns a message ID, and the test then waits for the final
 * response with that ID on that connection, or collects the search entries that share it. The
 * server's access log is copied into a buffer so a test can see which requests reached it, and
 * live LDAPConnStream threads are counted to check when a connection's reader starts and ends.
 */
package com.zenvemex.ldapclient;

import static org.junit.jupiter.api.Assertions.*;

import com.unboundid.asn1.ASN1Sequence;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.ResponseEvent;
import com.zenvemex.ldap.ResponseCollector;
import com.zenvemex.ldap.datastruct.LDAPAttribute;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldap.datastruct.LDAPSearchConstraints;
import com.zenvemex.ldapclient.operation.LDAPSearchRequest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives LDAPClient against an in-memory directory loaded with sample.ldif. */
class LDAPClientTest {
    static final String ADMIN = SampleDirectory.ADMIN, SECRET = SampleDirectory.SECRET;
    InMemoryDirectoryServer server;
    LDAPClient client = new LDAPClient();
    final ResponseCollector events = new ResponseCollector();
    /**
     * The access log handler is called from server threads, so StringBuffer's synchronized appends
     * keep the text whole while a test reads it.
     */
    final StringBuffer access = new StringBuffer();
    /**
     * port is the server's listen port; conn is the connection opened in start, whose bind is
     * message 1.
     */
    int port, conn;

    @BeforeEach
    void start() throws Exception {
        // The handler keeps only each record's message, one per line, which is the text
        // unbindEndsTheConnection searches.
        server = SampleDirectory.start(new Handler() {
            public void publish(LogRecord record) { access.append(record.getMessage()).append('\n'); }
            public void flush() {}
            public void close() {}
        });
        port = server.getListenPort();
        // The listener is added before the connection is made so the bind response is not missed.
        client.addResponseListener(events);
        conn = client.makeNewConnection("127.0.0.1", port, ADMIN, SECRET);
    }

    @AfterEach
    void stop() {
        // shutDown(true) also closes client connections still open, so the next test starts from a
        // newly loaded server.
        server.shutDown(true);
    }

    TreeSet<String> search(String base, int scope, String filter) throws Exception {
        LDAPSearchConstraints cons = new LDAPSearchConstraints();
        cons.setScope(scope);
        TreeSet<String> dns = new TreeSet<>();
        // found asserts that the search ended with result 0 and returns its entries; a TreeSet
        // makes the comparison independent of the order the server sends them in.
        for (ResponseEvent e : events.found(conn, client.search(conn, new LDAPDN(base), cons, filter, null))) {
            dns.add(e.getDN());
        }
        return dns;
    }

    /** The live reader threads of all connections. */
    static Set<Thread> readers() {
        Set<Thread> readers = new HashSet<>();
        // getAllStackTraces covers only live threads, so a reader that has ended no longer
        // appears.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof LDAPConnStream) {
                readers.add(t);
            }
        }
        return readers;
    }

    /** The one reader thread started since known was taken; it is added to known. */
    static Thread newReader(Set<Thread> known) {
        Set<Thread> started = readers();
        // Removing the threads already known leaves those started since; exactly one is expected,
        // and recording it keeps the next call from finding it again.
        started.removeAll(known);
        assertEquals(1, started.size());
        known.addAll(started);
        return started.iterator().next();
    }

    static void assertEnds(Thread reader) throws InterruptedException {
        // Waits up to ten seconds, then fails if the thread is still running.
        reader.join(10000);
        assertFalse(reader.isAlive());
    }

    LDAPAttributeSet attributes(String name, String... values) {
        LDAPAttribute attribute = new LDAPAttribute(name);
        for (String value : values) {
            attribute.addValue(value);
        }
        // All values go into one attribute, so the set holds a single multi-valued attribute.
        return new LDAPAttributeSet(new LDAPAttribute[] {attribute});
    }

    String[] values(String dn, String name) throws Exception {
        LDAPSearchConstraints cons = new LDAPSearchConstraints();
        // A base-object search asking only for the named attribute reads one entry; its values are
        // sorted so tests can compare arrays without relying on server order.
        cons.setScope(LDAPSearchConstraints.BASE_OBJECT);
        LDAPAttribute attribute = events.found(conn, client.search(conn, new LDAPDN(dn), cons, "(objectclass=*)", new String[] {name}))
                .get(0).getAttributeSet().getAttribute(name);
        String[] values = new String[attribute.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = attribute.attributeValue(i);
        }
        Arrays.sort(values);
        return values;
    }

    @Test
    void bindsWithTheRightPasswordOnly() throws Exception {
        // The bind made in start must succeed; a wrong password still returns a connection ID, and
        // the failure arrives only as a bind response with result 49, invalid credentials.
        assertEquals(0, events.result(conn, 1));
        int other = client.makeNewConnection("127.0.0.1", port, ADMIN, "wrong");
        ResponseEvent bind = events.done(other, 1);
        assertEquals(LDAPConstants.BIND_RESPONSE, bind.getOperationType());
        assertEquals(49, bind.getResultCode());
    }

    @Test
    void searchesBaseAndOneLevel() throws Exception {
        // Scope 0 returns just the base entry; scope 1 returns its direct children but not the
        // base.
        assertEquals(new TreeSet<>(List.of("o=example")), search("o=example", 0, "(objectclass=*)"));
        assertEquals(new TreeSet<>(List.of("ou=people,o=example", "ou=groups,o=example")),
                search("o=example", 1, "(objectclass=*)"));
        // This overload takes no constraints; the one entry it returns for Alice's DN carries her
        // mail value.
        ResponseEvent alice = events.found(conn, client.search(conn, new LDAPDN("cn=Alice Smith,ou=people,o=example"), "(objectclass=*)", null)).get(0);
        assertEquals("alice@example.org", alice.getAttributeSet().getAttribute("mail").attributeValue(0));
    }

    @Test
    void searchFiltersSelectEntries() throws Exception {
        String people = "ou=people,o=example";
        String alice = "cn=Alice Smith," + people, bob = "cn=Bob Jones," + people, carol = "cn=Carol White," + people;
        assertEquals(new TreeSet<>(List.of(bob)), search(people, 1, "(sn=Jones)"));
        assertEquals(new TreeSet<>(List.of(alice, bob, carol)), search(people, 1, "(mail=*)"));
        assertEquals(new TreeSet<>(List.of(alice)), search(people, 1, "(cn=Al*)"));
        assertEquals(new TreeSet<>(List.of(alice, carol)), search(people, 1, "(cn=*i*)"));
        // The filters cover equality, presence and three substring shapes; in B*b*s, B must start
        // the value, b follow it and s end it, which only Bob Jones meets.
        assertEquals(new TreeSet<>(List.of(bob)), search(people, 1, "(cn=B*b*s)"));
        // And, or and not combine simple filters; an and of two different surnames matches
        // nothing, giving an empty set rather than an error.
        assertEquals(new TreeSet<>(List.of(carol)), search(people, 1, "(&(cn=*i*)(sn=White))"));
        assertEquals(new TreeSet<>(List.of(alice, bob)), search(people, 1, "(|(sn=Smith)(sn=Jones))"));
        assertEquals(new TreeSet<>(List.of(alice, carol)), search(people, 1, "(!(sn=Jones))"));
        assertEquals(new TreeSet<>(), search(people, 1, "(&(sn=Smith)(sn=Jones))"));
    }

    @Test
    void filtersWithSpacesSelectEntries() throws Exception {
        String people = "ou=people,o=example";
        String alice = "cn=Alice Smith," + people, bob = "cn=Bob Jones," + people, carol = "cn=Carol White," + people;
        // Spaces before the filter and between an operator and its parts are accepted.
        assertEquals(new TreeSet<>(List.of(bob)), search(people, 1, " (sn=Jones)"));
        assertEquals(new TreeSet<>(List.of(alice, carol)), search(people, 1, "(! (sn=Jones))"));
        assertEquals(new TreeSet<>(List.of(carol)), search(people, 1, "( &(cn=*i*)(sn=White))"));
        assertEquals(new TreeSet<>(List.of(alice, bob)), search(people, 1, "( | (sn=Smith) (sn=Jones))"));
    }

    @Test
    void searchRequestHoldsItsAttributeListAndRefusesABadFilter() throws Exception {
        // With a null attribute list the request still encodes all eight fields of a search
        // request, the attribute list field included.
        byte[] all = new LDAPSearchRequest(new LDAPDN("o=example"), 0, 0, 0, 0, false, "(objectclass=*)", null).getBERElement();
        assertEquals(8, ASN1Sequence.decodeAsSequence(all).elements().length);
        // A filter without parentheses is accepted by the constructor and only fails, with
        // LDAPException, when the request is encoded.
        LDAPSearchRequest bad = new LDAPSearchRequest(new LDAPDN("o=example"), 0, 0, 0, 0, false, "objectclass", null);
        assertThrows(LDAPException.class, () -> bad.getBERElement());
    }

    @Test
    void searchOfAMissingBaseGivesThirtyTwo() throws Exception {
        // Result 32 is noSuchObject; this overload takes the base as a string.
        assertEquals(32, events.result(conn, client.search(conn, "ou=nobody,o=example")));
    }

    @Test
    void searchesByURL() throws Exception {
        // The URL names host and port, so the client opens a connection of its own, whose ID the
        // test expects to be conn + 1; only ou is requested, so objectClass must be absent from
        // each entry.
        int id = client.search("ldap://127.0.0.1:" + port + "/o=example?ou?one?(objectclass=*)");
        TreeSet<String> dns = new TreeSet<>();
        for (ResponseEvent e : events.found(conn + 1, id)) {
            dns.add(e.getDN() + " " + e.getAttributeSet().getAttribute("ou").attributeValue(0));
            assertNull(e.getAttributeSet().getAttribute("objectClass"));
        }
        assertEquals(new TreeSet<>(List.of("ou=groups,o=example groups", "ou=people,o=example people")), dns);
    }

    @Test
    void addsAnEntry() throws Exception {
        LDAPAttributeSet set = attributes("objectClass", "top", "person");
        set.add(new LDAPAttribute("cn", "Dave"));
        set.add(new LDAPAttribute("sn", "Brown"));
        assertEquals(0, events.result(conn, client.add(conn, "cn=Dave,ou=people,o=example", set)));
        assertArrayEquals(new String[] {"Brown"}, values("cn=Dave,ou=people,o=example", "sn"));
        // Adding the same DN a second time gives 68, entry already exists.
        assertEquals(68, events.result(conn, client.add(conn, "cn=Dave,ou=people,o=example", set)));
    }

    @Test
    void modifiesAttributes() throws Exception {
        String bob = "cn=Bob Jones,ou=people,o=example";
        // Add puts both values next to the existing one, delete removes only the listed value, and
        // replace leaves just the new one; values sorts each result before comparing.
        assertEquals(0, events.result(conn, client.modify(conn, bob, LDAPConstants.OPERATION_ADD, attributes("mail", "b@example.org", "j@example.org"))));
        assertArrayEquals(new String[] {"b@example.org", "bob@example.org", "j@example.org"}, values(bob, "mail"));
        assertEquals(0, events.result(conn, client.modify(conn, bob, LDAPConstants.OPERATION_DELETE, attributes("mail", "bob@example.org"))));
        assertArrayEquals(new String[] {"b@example.org", "j@example.org"}, values(bob, "mail"));
        assertEquals(0, events.result(conn, client.modify(conn, bob, LDAPConstants.OPERATION_REPLACE, attributes("mail", "robert@example.org"))));
        assertArrayEquals(new String[] {"robert@example.org"}, values(bob, "mail"));
    }

    @Test
    void renamesAnEntry() throws Exception {
        // The true flag deletes the old RDN value, so cn holds only Robert Jones, and the old DN
        // no longer exists, giving 32.
        assertEquals(0, events.result(conn, client.modifyRDN(conn, "cn=Bob Jones,ou=people,o=example", "cn=Robert Jones", true)));
        assertArrayEquals(new String[] {"Robert Jones"}, values("cn=Robert Jones,ou=people,o=example", "cn"));
        assertEquals(32, events.result(conn, client.search(conn, "cn=Bob Jones,ou=people,o=example")));
    }

    @Test
    void deletesAnEntry() throws Exception {
        // Deleting an entry with children gives 66, not allowed on non-leaf; the leaf deletes with
        // 0, and deleting it again gives 32.
        assertEquals(66, events.result(conn, client.delete(conn, "ou=people,o=example")));
        assertEquals(0, events.result(conn, client.delete(conn, "cn=Bob Jones,ou=people,o=example")));
        assertEquals(32, events.result(conn, client.delete(conn, "cn=Bob Jones,ou=people,o=example")));
    }

    @Test
    void comparesAValue() throws Exception {
        String carol = "cn=Carol White,ou=people,o=example";
        // A compare answers with its result code: 6 when the value matches and 5 when it does not.
        assertEquals(6, events.result(conn, client.compare(conn, carol, new LDAPAttribute("sn", "White"))));
        assertEquals(5, events.result(conn, client.compare(conn, carol, new LDAPAttribute("sn", "Black"))));
    }

    @Test
    void unbindEndsTheConnection() throws Exception {
        client.unbind(conn);
        // A second unbind on the closed connection fails at once on the client with result 80.
        LDAPException again = assertThrows(LDAPException.class, () -> client.unbind(conn));
        assertEquals(80, again.getLDAPResultCode());
        long end = System.currentTimeMillis() + 10000;
        // The server logs the unbind on its own thread, so the log is polled for up to ten seconds
        // before the final check.
        while (access.indexOf("UNBIND REQUEST") < 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(access.indexOf("UNBIND REQUEST") >= 0, access.toString());
    }

    @Test
    void rebindAndUnbindEndTheReader() throws Exception {
        Set<Thread> known = readers();
        int other = client.makeNewConnection("127.0.0.1", port, ADMIN, SECRET);
        Thread first = newReader(known);
        assertEquals(0, events.result(other, 1));
        // Binding again on an open connection starts a new reader thread and ends the old one; the
        // search after it shows the connection still works, and unbinding then ends the new
        // reader.
        client.bind(other, ADMIN, SECRET);
        Thread second = newReader(known);
        assertEnds(first);
        assertFalse(events.found(other, client.search(other, "o=example")).isEmpty());
        client.unbind(other);
        assertEnds(second);
    }

    @Test
    void serverClosingEndsTheReader() throws Exception {
        Set<Thread> known = readers();
        int other = client.makeNewConnection("127.0.0.1", port, ADMIN, SECRET);
        Thread reader = newReader(known);
        assertEquals(0, events.result(other, 1));
        // When the server drops the connection its reader ends, and later operations on that ID
        // throw LDAPException.
        server.closeAllConnections(false);
        assertEnds(reader);
        assertThrows(LDAPException.class, () -> client.search(other, "o=example"));
    }
}
