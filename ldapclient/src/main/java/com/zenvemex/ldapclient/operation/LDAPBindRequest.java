/*
 * Builds a bind request: a BIND_REQUEST-tagged sequence of the protocol version, the bind DN as an
 * octet string, and the password. The version starts at LDAPConstants.DEFAULT_PROTOCOL and changes
 * only if setProtocolNumber is called before the sequence is built. A null DN or password makes
 * toString throw, which surfaces as the generic encoding LDAPException.
 */
package com.zenvemex.ldapclient.operation;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPString;
import com.zenvemex.ldapclient.ber.BERInteger;
import com.zenvemex.ldapclient.ber.BEROctetString;
import com.zenvemex.ldapclient.ber.BERPasswdString;
import com.zenvemex.ldapclient.ber.BERSequence;

public class LDAPBindRequest
implements LDAPRequestOperation
{
    private LDAPString currDN;
    private LDAPString currPasswd;
    private int currentProtocol;

    public LDAPBindRequest(LDAPString dn, LDAPString passwd)
    {
        currentProtocol = LDAPConstants.DEFAULT_PROTOCOL;
        currDN = dn;
        currPasswd = passwd;
    }

    /**
     * Affects only sequences built after this call; each getBERSequence call reads the field
     * afresh.
     */
    public void setProtocolNumber(int version)
    {
        currentProtocol = version;
    }

    public BERSequence getBERSequence()
    throws LDAPException
    {
        BERSequence berseq = new BERSequence();
        try
        {
            berseq.beginSequence(LDAPConstants.BIND_REQUEST);
            berseq.addElement(new BERInteger(currentProtocol));
            berseq.addElement(new BEROctetString(currDN.toString()));
            // -128 is the byte 0x80, which in BER is the context-specific primitive tag 0, the tag
            // LDAP uses for a simple password.
            berseq.addElement(new BERPasswdString(currPasswd.toString(), (byte) -128));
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
