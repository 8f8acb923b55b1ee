/*
 * Encodes the unbind request, which carries no data. getBERSequence opens and closes an
 * UNBIND_REQUEST-tagged element with nothing inside, and getBERElement serializes it.
 */
package com.zenvemex.ldapclient.operation;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldapclient.ber.BERSequence;

public class LDAPUnbindRequest
implements LDAPRequestOperation
{

    public LDAPUnbindRequest()
    {
    }

    public BERSequence getBERSequence()
    throws LDAPException
    {
        BERSequence berseq = new BERSequence();
        try
        {
            // Unbind is sent as tag 66 with no contents, the NULL value itself.
            berseq.beginSequence(LDAPConstants.UNBIND_REQUEST);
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
        // Each call builds a new sequence; no state is kept between calls.
        return getBERSequence().getBERElement();
    }

}
