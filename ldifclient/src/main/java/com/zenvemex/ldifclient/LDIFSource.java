package com.zenvemex.ldifclient;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldap.datastruct.LDAPRDN;
import com.zenvemex.ldap.datastruct.LDAPSearchConstraints;

import java.io.FileReader;
import java.nio.charset.StandardCharsets;

class LDIFSource
{
    private InternalTree itree;

    /**
     * Dateiname der zu öffnenden Client-LDIF-Datei
     */
    private transient String filename;

    // Maximale MessageId = 2^31 -1
    private static final int MAX_MESSAGE_ID = Integer.MAX_VALUE;

    // Aktuelle ID
    private transient int currentMessageId;

    /**
     * System-Default
     */
    private transient LDAPSearchConstraints defaultConstraints = new LDAPSearchConstraints();

    /**
     * Wird gesetzt, sobald bind() ausgeführt wurde.
     * 
     * @see #authenticate(String, String)
     * 
     */
    private transient boolean bound;

    /**
     * Speichert die Zeilen der Client-Datei.
     */
    private transient BufferedEntryReader bufferedreader = null;

    /**
     * Bind-name, der in authenticate() gesetzt wird.
     */
    private transient String boundDN;

    /**
     * Suchfilter, der in authenticate() gesetzt wird.
     */
    private transient String searchFilter;

    /**
     * Listener, der in postResponse() ueber handleLdifEvent() benachrichtigt wird.
     */
    private transient LDIFSourceListener responseListener = null;

    /**
     * Destruktor. Dieser wird vom GC aufgerufen.
     */
    public void finalize() throws LDAPException
    {
        // Releases the tree when the object is collected.
        disconnect();
    }

    /**
     * @return Dateiname der Client-LDIF
     */
    public String getFileName()
    {
        return filename;
    }

    /**
     * @return String - DN, mit dem authenticate() aufgerufen wurde.
     */
    public String getAuthenticationDN()
    {
        return boundDN;
    }

    /**
     * Ist diese connection verbunden, dann kann gebunden werden und zur client-LDIF zugegegriffen
     * werden.
     * 
     * @return boolean
     */
    public boolean isConnected()
    {
        // True only between connect() and the next bind, which clears the reader.
        if (bufferedreader == null)
        {
            return false;
        }
        return true;
    }

    /**
     * Oeffnet die LDIF-Client-Datei zum Lesen. Kann von vielen Threads aufgerufen werden.
     * 
     * @param fileName
     *            Dateiname der LDIF-Client-Datei.
     * @exception LDAPException
     *                wennn die Datei nicht geoeffnet werden kann
     */
    public synchronized void connect(String fileName) throws LDAPException
    {
        // A second connect() keeps the reader already open and ignores the new file name.
        if(bufferedreader != null)
        {
            return;
        }

        try
        {
            // A null file name fails here, so it reaches the caller as the same LDAPException as
            // an unreadable file.
            String path = fileName.trim();
            FileReader fr = new FileReader(path, StandardCharsets.UTF_8);
            bufferedreader = new BufferedEntryReader(fr);
            return;
        }
        catch (Exception x)
        {
            // Every failure is reported with result code 52 and the original cause is not passed
            // on.
            throw new LDAPException("unable to establish connection", 52);
        }
    }

    /**
     * Authentiziert sich gegen die LDAP-Datei mithilfe eines DNs und eines search-Filters und
     * liest dabei die Datei ein.
     * 
     * @param dn
     *            mit dem man sich autentisieren will.
     * @param sf
     *            search-filter, mit dem die Datei eingelesen wird.
     * @return int - Message-ID, oder -1 wenn keine Datei geoeffnet ist
     * @exception LDAPException
     *                wenn man sich nicht verbinden konnte
     */
    public synchronized int authenticate(String dn, String sf) throws LDAPException
    {
        // Without an open reader, no state changes and -1 is returned instead of a message ID.
        if (bufferedreader == null)
        {
            return -1;
        }

        // Beide Parameter speichern
        this.boundDN = dn;
        this.searchFilter = sf;

        return bind();
    }

    /**
     * 
     * @return int - Message id.
     * @exception LDAPException
     *                bei DNSyntax-Fehler, IOFehler oder laden der Datei.
     */
    private int bind() throws LDAPException
    {
        // Dann eine Tree-Objekt erstellen und der Datei-BufferedReader
        // mit Dateiinhalt bzw. -pointer assoziieren
        itree = new InternalTree(bufferedreader);

        // Datei einlesen
        if (boundDN.equals(""))
        {
            itree.readData(null, null);
        }
        else if (LDAPDN.isDN(this.boundDN))
        {
            itree.readData(boundDN, searchFilter);
        }
        else
        {
            throw new LDAPException("invalid DN syntax", 34);
        }

        // Der Reader steht nicht mehr zur Verfügung!
        bufferedreader = null;

        // Tree des Internen-Tree aufbauen
        itree.buildTree();

        // LDIFSource-Objekt beim Tree-Objekt registrieren
        itree.setFileListener(this);

        // Synchr. Bindungsprozess
        bound = true;

        // MessID fuer bind() zurueckgeben
        return allocateId();
    }

    /**
     * Deinitialisiert die Datenstruktur der LDIF-Client-Datei. Die LDIF-Datei ist danach nicht mehr
     * zu erreichen.
     */
    public synchronized void disconnect() throws LDAPException
    {
        // Datenstrukturen einfach deinitialisieren
        itree = null;

        // Garbagecollector anstossen.
        System.gc();
    }

    public int save(String path) throws LDAPException
    {
        // The ID is taken before the tree call, so a call that throws still uses up an ID.
        int msgid = allocateId();
        itree.save(path);
        return msgid;
    }

    /**
     * adds dn,addset to internal LDIF-Datastructure
     * 
     * @param dn
     *            LDAPDN
     * @param addset
     *            LDAPAttributeSet
     * @return int
     */
    public int add(LDAPDN dn, LDAPAttributeSet addset) throws LDAPException
    {
        // The same message ID is passed to the tree so it can be matched against the posted
        // response.
        int msgid = allocateId();
        itree.add(msgid, dn, addset);
        return msgid;
    }

    /**
     * modify an entries <code>DN</code>
     * 
     * @param currentDn
     *            of entry that should be renamed
     * @param newRdn
     *            LDAPRDN
     * @param deleteOldRdn
     *            delete old rdn or not
     * @return int
     */
    public int modifyRDN(LDAPDN currentDn, LDAPRDN newRdn, boolean deleteOldRdn) throws LDAPException
    {
        int msgid = allocateId();
        itree.modifyRDN(msgid, currentDn, newRdn, deleteOldRdn);
        return msgid;
    }

    /**
     * modify an entry in the internal LDIF data structure
     * 
     * @param dn
     *            LDAPDN
     * @param mod
     *            modification type
     * @param modset
     *            the set of modifications
     */
    public int modify(LDAPDN dn, int mod, LDAPAttributeSet modset) throws LDAPException
    {
        int msgid = allocateId();
        itree.modify(msgid, dn, mod, modset);
        return msgid;
    }

    /**
     * search for attributes in the local LDIF source
     * 
     * @param dn
     *            LDAPDN
     * @param cons
     *            Constraints
     * @param filter
     *            String
     * @param attrs
     *            String[]
     * @return MessageID
     */
    public int search(LDAPDN dn, LDAPSearchConstraints cons, String filter, String[] attrs)
            throws LDAPException
    {
        // A null attribute list becomes an empty array; cons itself must not be null.
        if (attrs == null)
        {
            attrs = new String[0];
        }
        // Siehe search(...)
        return search(dn, cons.getScope(), cons.getDereference(), cons.getMaxResults(), cons
                .getTimeLimit(), cons.getAttrsFlag(), filter, attrs);
    }

    /**
     * search for attributes in the local LDIF source
     * 
     * @param dn
     *            LDAPDN
     * @param scope
     *            SCOPE
     * @param deref
     *            DEREF
     * @param maxResults
     *            MAX RESULTS
     * @param timeLimit
     *            TIME LIMIT
     * @param attrsOnly
     *            ATTRIBUTE TYPES ONLY
     * @param filter
     *            FILTER
     * @param attrs
     *            String []
     * @return MessageID
     */
    private int search(LDAPDN dn, int scope, int deref, int maxResults, int timeLimit,
            boolean attrsOnly, String filter, String[] attrs) throws LDAPException
    {

        // MessageId bestimmen
        int msgid = allocateId();

        // Nur DN und Scope werden verwendet; Filter, angeforderte Attribute
        // und die uebrigen Constraints werden ignoriert
        itree.search(msgid, dn, scope);

        return msgid;
    }

    /**
     * delete the entry specified
     * <p>
     * 
     * @param dn
     *            LDAPDN
     * @return MessageID
     */
    public int delete(LDAPDN dn) throws LDAPException
    {
        int msgid = allocateId();
        itree.delete(msgid, dn);
        return msgid;
    }

    /**
     * @param candidate
     *            LDIF-Response
     */
    public synchronized void postResponse(LDIFResponse candidate)
    {
        // The listener is called while this object's lock is held; without a prior
        // addResponseListener() this call fails.
        responseListener.handleLdifEvent(candidate, this);
    }

    /**
     * Registriert den Listener, welcher bei postResponse() benachrichtigt wird.
     * 
     * @param listener
     *            Listener fuer LDIF-Responses.
     */
    public synchronized void addResponseListener(LDIFSourceListener listener)
    {
        // Only one listener is kept; a later call replaces the earlier one.
        responseListener = listener;
    }

    /**
     * Vergibt neue Message-IDs.
     * 
     * @return int-wert
     */
    private synchronized int allocateId()
    {
        // Pre-increments, then wraps with modulo, so IDs run 1 to Integer.MAX_VALUE - 1 and the
        // next one after that is 0; the stored value never reaches MAX_MESSAGE_ID, so ++ cannot
        // overflow. Synchronized so concurrent callers never get the same ID.
        currentMessageId = (++currentMessageId) % MAX_MESSAGE_ID;
        return currentMessageId;
    }
}
