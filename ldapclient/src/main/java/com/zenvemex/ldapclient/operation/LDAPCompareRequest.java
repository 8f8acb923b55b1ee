/*
 * Builds a compare request asking whether an entry holds a given attribute value. The
 * COMPARE_REQUEST sequence holds the entry DN, then an inner sequence of the attribute name and
 * one value, both as octet strings; getBERElement returns the serialized result.
 */
package com.zenvemex.ldapclient.operation;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPAttribute;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldapclient.ber.BEROctetString;
import com.zenvemex.ldapclient.ber.BERSequence;

public class LDAPCompareRequest
implements LDAPRequestOperation
{
    private LDAPDN compareEntry;
    private LDAPAttribute attributeForEntry;

    public LDAPCompareRequest(LDAPDN dn, LDAPAttribute attribute)
    {
        compareEntry = dn;
        attributeForEntry = attribute;
    }

    public BERSequence getBERSequence()
    throws LDAPException
    {
        BERSequence berseq = new BERSequence();
        try
        {
            berseq.beginSequence(LDAPConstants.COMPARE_REQUEST);
            berseq.addElement(new BEROctetString(compareEntry.toString()));
            berseq.beginSequence();
            berseq.addElement(new BEROctetString(attributeForEntry.getName()));
            // Only the value at index 0 is sent; any further values on the attribute do not appear
            // in the request.
            berseq.addElement(new BEROctetString(attributeForEntry.attributeValue(0)));
            berseq.endSequence();
            berseq.endSequence();
        }
        catch(Exception excp)
        {
            // Null fields or any encoding failure end here as a generic LDAPException.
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
