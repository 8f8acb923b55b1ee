package com.zenvemex.ldapclient.operation;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldapclient.ber.BERNull;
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
            // Unbind is sent as tag 66 wrapping a NULL element inside one sequence.
            berseq.beginSequence((byte)66);
            berseq.addElement(new BERNull());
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
