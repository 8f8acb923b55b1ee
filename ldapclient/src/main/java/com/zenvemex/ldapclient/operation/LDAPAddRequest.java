/*
 * Builds the BER form of an add request: an ADD_REQUEST-tagged sequence holding the new entry's DN
 * as an octet string, followed by a sequence of its attributes. getBERElement serializes whatever
 * getBERSequence builds, so both calls read the DN and set passed to the constructor.
 */
package com.zenvemex.ldapclient.operation;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldapclient.ber.BERByteArray;
import com.zenvemex.ldapclient.ber.BEROctetString;
import com.zenvemex.ldapclient.ber.BERSequence;

public class LDAPAddRequest
implements LDAPRequestOperation
{
    LDAPDN dnToBeAdded;
    LDAPAttributeSet attributes;

    public LDAPAddRequest(LDAPDN dn, LDAPAttributeSet attributeSet)
    {
        dnToBeAdded = dn;
        attributes = attributeSet;
    }

    public BERSequence getBERSequence()
        throws LDAPException
    {
        BERSequence berseq = new BERSequence();
        try
        {
            berseq.beginSequence(LDAPConstants.ADD_REQUEST);
            berseq.addElement(new BEROctetString(dnToBeAdded.toString()));
            berseq.beginSequence();
            // Each attribute's own encoding is wrapped in a further sequence; an empty set yields
            // an empty attribute sequence.
            for(int i=0; i<attributes.size(); i++)
            {
                berseq.beginSequence();
                berseq.addElement(new BERByteArray(attributes.elementAt(i).getBERElement()));
                berseq.endSequence();
            }
            berseq.endSequence();
            berseq.endSequence();
        }
        catch(Exception excp)
        {
            // Any failure, including a null DN or attribute set, ends as this generic
            // LDAPException, and the original cause is not kept.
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
