/*
 * Encodes a boolean as a three-byte BER element: tag 1, length 1, then 0xff for true or 0x00 for
 * false.
 */
package com.zenvemex.ldapclient.ber;

public class BERBoolean implements BERElement {

	public BERBoolean(boolean booleanValue) {

		//Tag Octet
		berBoolean[0] = 1;
		
		//Valid length Octet
		berBoolean[1] = 1;

		//Value Octet   
		berBoolean[2] = booleanValue ? (byte)0xff : (byte)0x00; 
	}


    /**
     * Initialized before the constructor body runs, even though it is declared after the
     * constructor.
     */
    private byte berBoolean[] = new byte[3];

	public void setLengthTo(int length) {
	}

	public byte[] getBERElement() {
		return berBoolean;
	}
	
	public int getLength() {
		
		return berBoolean.length;
		
	}

}
