package com.zenvemex.ldapclient.ber;

import java.math.BigInteger;

/*
 *  Class For Basic Encoding Rules(BER) of ASN.1.
 *  This Class Provide the Functionality for Integer Data Type of ASN.1.
 * */
public class BERInteger implements BERElement {

	private byte berInteger[];

	/**
	 * Builds the INTEGER encoding as tag 2, a short-form length, then the value bytes; at most 4
	 * bytes, so one length byte is enough.
	 */
	public BERInteger(int integerValue) {
		//Converting To BigInteger
		BigInteger bigInteger = BigInteger.valueOf(integerValue);
			
		// Minimal two's-complement bytes: 0 gives one byte 00, -1 gives FF, and 255 gives 00 FF.
		byte encodedInteger[] = bigInteger.toByteArray(); 

		//length of Encoded Integer
		int lengthOfVarOctet = encodedInteger.length;
		
		berInteger = new byte[lengthOfVarOctet + 2];

		//Tag Octet
		berInteger[0] = 2;
		
		//Valid length octet
		berInteger[1] = (byte)lengthOfVarOctet;
		
		//Value Octet 
		for(int i = 0; i < lengthOfVarOctet; i++)
			berInteger[i+2] = encodedInteger[i];	

	}

	
	public void setLengthTo(int length) {
	}

	public byte[] getBERElement() {

		return berInteger;
	}
	
	public int getLength() {
		
		return berInteger.length;
		
	}

}
