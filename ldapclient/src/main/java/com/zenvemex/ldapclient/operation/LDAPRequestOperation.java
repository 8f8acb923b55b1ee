/*
 * Contract for request types: getBERSequence builds the BER structure, and getBERElement returns
 * it as bytes.
 */
package com.zenvemex.ldapclient.operation;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldapclient.ber.BERSequence;

public interface LDAPRequestOperation
{
    public abstract BERSequence getBERSequence()
                        throws LDAPException;

    public abstract byte[] getBERElement()
                        throws LDAPException;
}
