package com.zenvemex.ldapclient.operation;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldapclient.ber.BERBoolean;
import com.zenvemex.ldapclient.ber.BERByteArray;
import com.zenvemex.ldapclient.ber.BEREnumerated;
import com.zenvemex.ldapclient.ber.BERInteger;
import com.zenvemex.ldapclient.ber.BEROctetString;
import com.zenvemex.ldapclient.ber.BERSequence;
import com.zenvemex.ldapclient.filter.LDAPFilter;

/**
 * This class wraps the LDAP Search request
 * @see com.zenvemex.ldapclient.operation.LDAPRequestOperation
 */
public class LDAPSearchRequest implements LDAPRequestOperation {

    /**
     * Base DN from Where search operation is initiated
     */
    private LDAPDN baseDN;

    /**
     * Scope of search
     */
    private int scopeOfSearch;

    /**
     * dereferencing option is set according to the value
     */
    private int dereference;

    /**
     * Max number of entries to be returned.
     */
    private int sizeLimit;

    /**
     * Maximum amount of time the server should spend on the search
     */
    private int timeLimit;

    /**
     * Returns only the attribute names from search result
     */
    private boolean attrsOnly;

    /**
     * Filters are formed by simple attribute-value assertions, connected by
     * boolean operators.
     * @see com.zenvemex.ldapclient.filter.LDAPFilter
     */
    private String searchFilter;

    /**
     * The list of attributes to be returned.
     */
    private String attrs[];

    /**
     * Constructor to create a LDAPSearchRequest object.
     * @param baseDN base DN from where search operation is to begin
     * @param scopeOfSearch scope of search
     * @param dereference dereferencing option
     * @param sizeLimit max. # of entries to be returned
     * @param timeLimit max. time within which search to be complete
     * @param isAttrsOnly should return only attribute names or values also
     * @param searchFilter filter for producing the search result
     * @param attrs the list of attribute only to be searched for
     */
	public LDAPSearchRequest(LDAPDN baseDN,
					         int scopeOfSearch,
					         int dereference,
					         int sizeLimit,
					         int timeLimit,
					         boolean isAttrsOnly,
					         String searchFilter,
					         String attrs[])
	{
        this.baseDN = baseDN;
        this.scopeOfSearch = scopeOfSearch;
        this.dereference = dereference;
        this.sizeLimit = sizeLimit;
        this.timeLimit = timeLimit;
        this.attrsOnly = isAttrsOnly;

         this.searchFilter = searchFilter;
         this.attrs = attrs;
	}

    /**
     * This method provide a BER sequence which combine the elements of
     * search operation in BER sequence
     * @return a BER sequence, or null if the search filter cannot be parsed
     * @exception LDAPException
     */
    public BERSequence getBERSequence()
	throws LDAPException
	{
        BERSequence berSeq = new BERSequence();
        try
        {
            // Tag 99 opens the SearchRequest; the fields follow the fixed protocol order, from
            // base DN through attributes, and must not be reordered.
            berSeq.beginSequence(LDAPConstants.SEARCH_REQUEST);
            berSeq.addElement(new BERByteArray(baseDN.getBERElement()));
            berSeq.addElement(new BEREnumerated(scopeOfSearch));
            berSeq.addElement(new BEREnumerated(dereference));
            berSeq.addElement(new BERInteger(sizeLimit));
            berSeq.addElement(new BERInteger(timeLimit));
            berSeq.addElement(new BERBoolean(attrsOnly));

            LDAPFilter lFilter = null;
            // An unparsable filter makes this method return null instead of throwing.
            lFilter = LDAPFilter.getFilter(searchFilter);
            if(lFilter==null) {
                // Returning here leaves berSeq with an open sequence; the partial object is
                // discarded.
                return null;
            }
            berSeq.addElement(new BERByteArray(lFilter.getBERElement()));

            BERSequence attributeSQ = new BERSequence();
            // The attribute list is always encoded; null attrs, like an empty array, give an
            // empty sequence, which asks for all attributes.
            attributeSQ.beginSequence();
            if(attrs!=null) {
                for(int i=0; i<attrs.length; i++) {
                attributeSQ.addElement(new BEROctetString(attrs[i]));
                }
            }
            attributeSQ.endSequence();
            berSeq.addElement(new BERByteArray(attributeSQ.getBERElement()));
            berSeq.endSequence();
        }
        catch(Exception excp)
        {
            // Any failure from the pieces above, such as a null base DN, is reported only as
            // "Encoding Error".
            throw new LDAPException("Encoding Error");
        }
        return berSeq;
    }

    /**
     * This method return the BER sequence in a byte array
     * format
     * @return BER seqence in a byte array format
     * @exception LDAPException if un able to convert to ASN.1 byte array
     * @see com.zenvemex.ldapclient.operation.LDAPRequestOperation
     */
    public byte[] getBERElement()
        throws LDAPException
    {
        BERSequence berSeq = getBERSequence();
        // getBERSequence returns null for a filter it cannot parse.
        if(berSeq == null)
            throw new LDAPException("Bad search filter");
        return berSeq.getBERElement();
    }

}
