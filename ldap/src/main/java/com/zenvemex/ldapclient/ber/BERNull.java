/*
 * Encodes the BER NULL element as exactly two bytes, tag 5 and zero length, with no value octets.
 */
package com.zenvemex.ldapclient.ber;

public class BERNull implements BERElement {

	public BERNull() {

		//Tag Octet
		nullValue[0] = 5;
		
		//Valid length Octet
		nullValue[1] = (byte)0x00;
		
	}


    private byte nullValue[] = new byte[2];

	public byte[] getBERElement() {
		return nullValue;
	}
	
	public int getLength() {
		
		return nullValue.length;
		
	}

	public void setLengthTo(int length) {

	}

}
