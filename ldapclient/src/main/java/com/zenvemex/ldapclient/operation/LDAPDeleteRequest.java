/*
 * Encodes a delete request as the DN's octet-string encoding with its tag byte replaced by
 * DELETE_REQUEST. The request is the DN text directly under that application tag, with no inner
 * sequence.
 */
package com.zenvemex.ldapclient.operation;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldapclient.ber.BERByteArray;
import com.zenvemex.ldapclient.ber.BEROctetString;
import com.zenvemex.ldapclient.ber.BERSequence;

public class LDAPDeleteRequest
implements LDAPRequestOperation
{
    private LDAPDN dnToDelete;

    public LDAPDeleteRequest(LDAPDN dn)
    {
        dnToDelete = dn;
    }

    public BERSequence getBERSequence()
    throws LDAPException
    {
        BERSequence berseq = new BERSequence();
        byte dn[] = (new BEROctetString(dnToDelete.toString())).getBERElement();
        // Index 0 is the octet string tag; the length and DN bytes after it stay unchanged.
        dn[0] = LDAPConstants.DELETE_REQUEST;
        berseq.addElement(new BERByteArray(dn));
        return berseq;
    }

    public byte[] getBERElement()
        throws LDAPException
    {
        return getBERSequence().getBERElement();
    }
}
