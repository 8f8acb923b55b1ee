/*
 * Exercises the directory browser's tree and entry operations with no window shown. Each
 * parameterized test runs twice: once against an in-memory LDAP server and once against an LDIF
 * file. Each test logs on through logon, wraps the base node in a DirectoryDataPanel through open,
 * then walks the tree with child and expanded, which poll searchComplete until children are in.
 * Edits go through LDAPNode and return LDAP result codes. refreshChildren then reloads the parent,
 * and await polls until the new child list appears. The server field is set only in the server
 * case, so stop shuts a server down only then.
 */
package com.zenvemex.visioldap;

import static org.junit.jupiter.api.Assertions.*;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPSource;
import com.zenvemex.ldap.datastruct.LDAPAttribute;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldapclient.LDAPClient;
import com.zenvemex.ldapclient.SampleDirectory;
import com.zenvemex.ldifclient.LDIFClient;
import com.zenvemex.visioldap.ldapnode.LDAPNode;
import com.zenvemex.visioldap.ui.DirectoryDataPanel;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Drives LDAPNode and LDAPTreeNode as the window joins them, with no window shown: against the
 * in-memory server and against sample.ldif. LDAPNode waits for answers without end, hence the timeout.
 */
@Timeout(60)
class DirectoryTreeTest {
    /**
     * DNs are compared as strings against the tree nodes' toString, so these must match the
     * entries' DN text exactly.
     */
    static final String PEOPLE = "ou=people,o=example", BOB = "cn=Bob Jones," + PEOPLE;
    /**
     * Set only when logon runs with kind "server". JUnit builds a fresh test instance for each
     * test, so it never carries over between tests.
     */
    InMemoryDirectoryServer server;
    LDAPSource source;
    @TempDir Path dir;

    @AfterEach
    void stop() {
        // LDIF runs start no server, so this check skips them; shutDown(true) also closes any open
        // client connections.
        if (server != null) {
            server.shutDown(true);
        }
    }

    /** Logs on as the logon dialog does; returns the node of the search base. */
    LDAPNode logon(String kind, String base) throws Exception {
        // Any kind other than "server" is taken as an LDIF file path, which LDIFClient opens with
        // port 0 and empty credentials.
        if (kind.equals("server")) {
            server = SampleDirectory.start(null);
            source = new LDAPClient();
            // Connects on the port the in-memory server actually listens on, bound as the sample
            // administrator.
            source.makeNewConnection("127.0.0.1", server.getListenPort(), SampleDirectory.ADMIN, SampleDirectory.SECRET);
        } else {
            source = new LDIFClient();
            source.makeNewConnection(kind, 0, "", "");
        }
        return new LDAPNode(source, null, base);
    }

    /** The panel the window shows after a logon with search base o=example, its top level loaded. */
    DirectoryDataPanel open(String kind) throws Exception {
        LDAPNode base = logon(kind, "o=example");
        // checkNode returns an LDAP result code, and 0 means success with the window's own filter.
        assertEquals(0, base.checkNode(VisioLDAP.filter));
        return new DirectoryDataPanel(base);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds and fails the test after that. For example, a
        // condition true on its third check returns after about 40 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(20);
        }
    }

    static TreeSet<String> dns(LDAPTreeNode node) {
        // A TreeSet makes comparisons independent of the order in which the search returned the
        // children.
        TreeSet<String> dns = new TreeSet<>();
        for (int i = 0; i < node.getChildCount(); i++) {
            dns.add(node.getChildAt(i).toString());
        }
        return dns;
    }

    /** Expands the node as the tree does, and returns it once its children are in. */
    static LDAPTreeNode expanded(LDAPTreeNode node) throws InterruptedException {
        node.expand();
        await(node::searchComplete);
        return node;
    }

    /** The child tree node of that DN, once the parent's children are in. */
    static LDAPTreeNode child(LDAPTreeNode parent, String dn) throws InterruptedException {
        // Waiting first keeps a lookup made right after expand from missing children that are
        // still arriving.
        await(parent::searchComplete);
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).toString().equals(dn)) {
                return (LDAPTreeNode) parent.getChildAt(i);
            }
        }
        // The message lists the DNs that were found, so a failure shows what loaded instead.
        throw new AssertionError(dn + " not among " + dns(parent));
    }

    static LDAPTreeNode root(DirectoryDataPanel panel) {
        // The model's root is the tree node for the search base o=example.
        return (LDAPTreeNode) panel.treeModel.getRoot();
    }

    /** The attribute table's rows as "name: value". */
    static TreeSet<String> rows(LDAPNode node) throws Exception {
        TreeSet<String> rows = new TreeSet<>();
        for (Object[] row : node.getAttributeObjects()) {
            // Only the first two columns are read. The tests expect one row per value of a
            // multi-valued attribute.
            rows.add(row[0] + ": " + row[1]);
        }
        return rows;
    }

    @ParameterizedTest
    @ValueSource(strings = {"server", "../sample.ldif"})
    void browsesChildrenAndReadsAttributes(String kind) throws Exception {
        LDAPTreeNode root = root(open(kind));
        // open already ran checkNode on the root, so child only waits there, while people must be
        // expanded explicitly.
        LDAPTreeNode people = expanded(child(root, PEOPLE));
        assertEquals(new TreeSet<>(List.of(PEOPLE, "ou=groups,o=example")), dns(root));
        assertEquals(new TreeSet<>(List.of("cn=Alice Smith," + PEOPLE, BOB, "cn=Carol White," + PEOPLE)), dns(people));
        // containsAll rather than equals, because the entry carries other attributes as well.
        assertTrue(rows(child(people, BOB).getNode()).containsAll(List.of("cn: Bob Jones", "sn: Jones", "mail: bob@example.org")));
    }

    @ParameterizedTest
    @ValueSource(strings = {"server", "../sample.ldif"})
    void addsAnEntryAndReadsTheChildrenAgain(String kind) throws Exception {
        LDAPTreeNode people = expanded(child(root(open(kind)), PEOPLE));
        LDAPAttributeSet set = new LDAPAttributeSet();
        set.add(new LDAPAttribute("objectClass", "person"));
        set.add(new LDAPAttribute("cn", "Dave"));
        set.add(new LDAPAttribute("sn", "Brown"));
        // 0 means the add succeeded.
        assertEquals(0, people.getNode().addNode("cn=Dave," + PEOPLE, set));
        // The tree does not show the added entry until the children are read again.
        people.refreshChildren();
        await(() -> dns(people).contains("cn=Dave," + PEOPLE));
        // Adding the same DN a second time must give 68, LDAP's entryAlreadyExists code.
        assertEquals(68, people.getNode().addNode("cn=Dave," + PEOPLE, set));
    }

    @ParameterizedTest
    @ValueSource(strings = {"server", "../sample.ldif"})
    void deletesOnlyALeaf(String kind) throws Exception {
        DirectoryDataPanel panel = open(kind);
        LDAPTreeNode people = expanded(child(root(panel), PEOPLE)), bob = child(people, BOB);
        // Deleting ou=people while it still has children must give 66, LDAP's notAllowedOnNonLeaf
        // code.
        assertEquals(66, root(panel).getNode().deleteNode(new LDAPDN(PEOPLE)));
        assertEquals(0, people.getNode().deleteNode(new LDAPDN(bob.getNode().getDN())));
        // The model removal and the reload together must leave exactly two children, Alice and
        // Carol.
        panel.treeModel.removeNodeFromParent(bob);
        people.refreshChildren();
        await(() -> dns(people).size() == 2);
        assertFalse(dns(people).contains(BOB));
    }

    @ParameterizedTest
    @ValueSource(strings = {"server", "../sample.ldif"})
    void renamesAnEntryAndReadsItsParentAgain(String kind) throws Exception {
        LDAPTreeNode people = expanded(child(root(open(kind)), PEOPLE));
        // Only the RDN changes, so the entry stays under people and keeps its other attributes, as
        // the sn check confirms.
        assertEquals(0, child(people, BOB).getNode().modifyRDN("cn=Robert Jones", false));
        people.refreshChildren();
        await(() -> dns(people).contains("cn=Robert Jones," + PEOPLE));
        assertTrue(rows(child(people, "cn=Robert Jones," + PEOPLE).getNode()).contains("sn: Jones"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"server", "../sample.ldif"})
    void addsAndReplacesAnAttribute(String kind) throws Exception {
        LDAPNode bob = child(expanded(child(root(open(kind)), PEOPLE)), BOB).getNode();
        // The ADD leaves the old mail value in place, so a second value appears. The REPLACE drops
        // sn: Jones, and the assertions below check both effects.
        assertEquals(0, bob.updateAttributes("mail", "robert@example.org", LDAPConstants.OPERATION_ADD));
        assertEquals(0, bob.updateAttributes("sn", "Jonas", LDAPConstants.OPERATION_REPLACE));
        TreeSet<String> rows = rows(bob);
        // Passing rows as the message prints the whole table on failure.
        assertTrue(rows.containsAll(List.of("mail: bob@example.org", "mail: robert@example.org", "sn: Jonas")), rows.toString());
        assertFalse(rows.contains("sn: Jones"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"server", "../sample.ldif"})
    void savesTheLoadedTreeAsLdifThatLoadsAgain(String kind) throws Exception {
        DirectoryDataPanel panel = open(kind);
        expanded(child(root(panel), PEOPLE));
        Path saved = dir.resolve("saved.ldif");
        // try-with-resources closes the stream before the file is read back.
        try (FileOutputStream os = new FileOutputStream(saved.toFile())) {
            panel.writeLdif(os);
        }
        List<String> lines = Files.readAllLines(saved);
        assertEquals("dn: o=example", lines.get(0));
        // Six entries: o=example, its two organizational units and the three people loaded by the
        // expansion.
        assertEquals(6, lines.stream().filter(l -> l.startsWith("dn: ")).count());
        // Opening the saved file as an LDIF source shows that the output parses.
        LDAPTreeNode again = expanded(child(root(open(saved.toString())), PEOPLE));
        assertTrue(rows(child(again, "cn=Carol White," + PEOPLE).getNode()).contains("mail: carol@example.org"));
    }

    /** Save As LDIF's file filter: a folder stays in the list, so the user can move into it. */
    @Test
    void theSaveFiltersLdifFilesAndKeepsFolders() {
        SaveLdifDialog.LdifFileFilter ldif = new SaveLdifDialog.LdifFileFilter(null);
        // The temporary directory is a real folder and must be accepted. saved.LDIF shows that the
        // extension match ignores case.
        assertTrue(ldif.accept(dir.toFile()));
        assertTrue(ldif.accept(new File("saved.LDIF")));
        assertFalse(ldif.accept(new File("saved.txt")));
    }

    @ParameterizedTest
    @ValueSource(strings = {"server", "../sample.ldif"})
    void aSearchBaseThatDoesNotExistGivesThirtyTwo(String kind) throws Exception {
        // A base that does not exist gives 32, LDAP's noSuchObject code, from both sources.
        assertEquals(32, logon(kind, "ou=nobody,o=example").checkNode(VisioLDAP.filter));
    }
}
