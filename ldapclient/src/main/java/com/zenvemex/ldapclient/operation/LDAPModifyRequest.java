/*
 * Builds a modify request that applies one operation code to every attribute in a set. The
 * MODIFY_REQUEST sequence holds the DN as an octet string and a sequence of changes. Each change
 * pairs the operation, as an enumerated value, with one attribute's encoding. Different operations
 * for different attributes therefore need separate requests.
 */
package com.zenvemex.ldapclient.operation;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldapclient.ber.BERByteArray;
import com.zenvemex.ldapclient.ber.BEREnumerated;
import com.zenvemex.ldapclient.ber.BEROctetString;
import com.zenvemex.ldapclient.ber.BERSequence;

public class LDAPModifyRequest
implements LDAPRequestOperation
{
    private LDAPDN modificationDN;
    private int operation;
    private LDAPAttributeSet attributeSet;

    public LDAPModifyRequest(LDAPDN dn, int modOp, LDAPAttributeSet attrSet)
    {
        modificationDN = dn;
        operation = modOp;
        attributeSet = attrSet;
    }

    public BERSequence getBERSequence()
    throws LDAPException
    {
        BERSequence berseq = new BERSequence();
        try
        {
            berseq.beginSequence(LDAPConstants.MODIFY_REQUEST);
            berseq.addElement(new BEROctetString(modificationDN.toString()));
            berseq.beginSequence();
            // Example: a set of two attributes with operation 0 yields two change sequences, each
            // starting with ENUMERATED 0; an empty set yields an empty change sequence.
            for(int i=0; i<attributeSet.size(); i++)
            {
                berseq.beginSequence();
                berseq.addElement(new BEREnumerated(operation));
                // The attribute's encoding sits inside its own extra sequence within each change.
                berseq.beginSequence();
                berseq.addElement(new BERByteArray(attributeSet.elementAt(i).getBERElement()));
                berseq.endSequence();
                berseq.endSequence();
            }
            berseq.endSequence();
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
