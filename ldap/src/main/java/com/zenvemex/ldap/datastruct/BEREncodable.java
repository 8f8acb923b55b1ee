package com.zenvemex.ldap.datastruct;

/**
 * This is the abstract type of non-null Basic Encoding Rules
 * element in the ASN.1 description of LDAP.
 * <p>
 */
interface BEREncodable {
	/**
	 * getBERElement() provides a common way to obtain the BER element of
	 * all LDAP structures. 
	 *
	 * @return the BER encoded bytes in this element
	 */
	public byte[] getBERElement();
}
