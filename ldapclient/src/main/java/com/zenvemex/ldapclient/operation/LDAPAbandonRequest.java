/*
 * Encodes an abandon request for an earlier message ID. The ID is BER-encoded as an INTEGER, and
 * then its tag byte is replaced by the abandon application tag. The request therefore carries the
 * integer's length and content octets under that tag, as one prebuilt element.
 */
package com.zenvemex.ldapclient.operation;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldapclient.ber.BERByteArray;
import com.zenvemex.ldapclient.ber.BERInteger;
import com.zenvemex.ldapclient.ber.BERSequence;

public class LDAPAbandonRequest
implements LDAPRequestOperation
{
    private int requestToAbandon;

    public LDAPAbandonRequest(int messageID)
    {
        requestToAbandon = messageID;
    }

    public BERSequence getBERSequence()
        throws LDAPException
    {
        BERSequence berseq = new BERSequence();
        try
        {
            // Index 0 holds the INTEGER tag; overwriting only that byte keeps the length and
            // value, so ID 5 encodes as 02 01 05 and then has its first byte replaced.
            byte abandon[] = (new BERInteger(requestToAbandon)).getBERElement();
            abandon[0] = LDAPConstants.ABANDON_REQUEST;
            berseq.addElement(new BERByteArray(abandon));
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
