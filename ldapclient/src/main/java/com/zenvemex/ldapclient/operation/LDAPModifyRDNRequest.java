/*
 * Builds a modify-RDN request: a MODIFYRDN_REQUEST sequence holding the entry's DN, the new
 * relative DN and the delete-old flag. Unlike the add and delete requests, the DN and RDN supply
 * their own BER encodings instead of being turned into octet strings from their text. Any failure
 * becomes the generic encoding LDAPException.
 */
package com.zenvemex.ldapclient.operation;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldap.datastruct.LDAPRDN;
import com.zenvemex.ldapclient.ber.BERBoolean;
import com.zenvemex.ldapclient.ber.BERByteArray;
import com.zenvemex.ldapclient.ber.BERSequence;

public class LDAPModifyRDNRequest
implements LDAPRequestOperation
{
    private LDAPDN entryForModification;
    private LDAPRDN newRelativeDN;
    private boolean deleteOldRDN;

    public LDAPModifyRDNRequest(LDAPDN dn, LDAPRDN rdn, boolean deleteOld)
    {
        entryForModification = dn;
        newRelativeDN = rdn;
        // When deleteOld is true the server is asked to remove the old RDN values from the entry.
        deleteOldRDN = deleteOld;
    }

    public BERSequence getBERSequence()
    throws LDAPException
    {
        BERSequence berseq = new BERSequence();
        try
        {
            berseq.beginSequence(LDAPConstants.MODIFYRDN_REQUEST);
            // These three elements form a fixed order: entry DN first, then new RDN, then the
            // boolean; swapping the calls changes the encoded request.
            berseq.addElement(new BERByteArray(entryForModification.getBERElement()));
            berseq.addElement(new BERByteArray(newRelativeDN.getBERElement()));
            berseq.addElement(new BERBoolean(deleteOldRDN));
            berseq.endSequence();
        }
        catch(Exception excp)
        {
            throw new LDAPException("Encoding Error");
        }
        return berseq;
    }

    public byte[] getBERElement()
        throws LDAPException
    {
        return getBERSequence().getBERElement();
    }
}
