/*
 * Encodes an int as a BER ENUMERATED element: tag 10, one short-form length byte, then the minimal
 * two's-complement bytes that BigInteger produces.
 */
package com.zenvemex.ldapclient.ber;

import java.math.BigInteger;

public class BEREnumerated implements BERElement {

	private byte berEnum[];

	public BEREnumerated(int enumeratedValue) {

		
		
		//Converting To BigInteger
		BigInteger bigEnumerated = BigInteger.valueOf(enumeratedValue);
			
		// For 300 this gives 01 2C, so the element is 0A 02 01 2C; for 0 it is the single byte 00.
		byte encodedEnumeration[] = bigEnumerated.toByteArray(); 

		//length of Encoded Integer
		int lengthOfVarOctet = encodedEnumeration.length;
		
		berEnum = new byte[lengthOfVarOctet + 2];

		//Tag Octet
		berEnum[0] = 10;

		//Valid length octet
		berEnum[1] = (byte)lengthOfVarOctet;
		
		//Value Octet 
		for(int i = 0; i < lengthOfVarOctet; i++)
			berEnum[i+2] = encodedEnumeration[i];	

	}

	
	public void setLengthTo(int length) {
	}

	public byte[] getBERElement() {

		return berEnum;
	}
	
	public int getLength() {
		
		return berEnum.length;
		
	}

}
