package com.zenvemex.ldapclient.ber;

import java.math.BigInteger;

/**
 * Header placeholder for a constructed element; the default tag 0x30 is SEQUENCE.
 */
public class BERSequenceValue implements BERElement {

	private byte sequenceValue[];
	
	private byte identifierOctet;
	
	public BERSequenceValue() {
		
		this.identifierOctet = 0x30;		
	}
	
	public BERSequenceValue(byte octetToIdentify) {
		
		this.identifierOctet = octetToIdentify;		
	}

	public  byte[] getBERElement() {
				
		return sequenceValue;
	}

	/**
	 * Sets the header bytes; until this runs, getBERElement returns null and getLength throws.
	 */
	public void setLengthTo(int length) {

		//Checking the length 
		if(length > 127) 
		{   
			//Converting To BigInteger
			BigInteger bigLength = BigInteger.valueOf(length);
			
			//BigInteger To Byte Array Conversion 
			byte encodedLength[] = bigLength.toByteArray();
			
			// Long form: tag, 0x80 ORed with the count, then the length bytes. For 200,
			// toByteArray gives 00 C8, so the header is tag 82 00 C8.
			sequenceValue = new byte[2 + encodedLength.length];
			
			//Tag Octet
			sequenceValue[0] = identifierOctet;
			
			//Valid Length Octet (setting most significanct bit)
			sequenceValue[1] = (byte)0x80;
			sequenceValue[1] = (byte) (sequenceValue[1] | (byte)encodedLength.length);
	
			for(int i = 0; i < encodedLength.length; i++)  
				sequenceValue[i+2] = encodedLength[i]; 			 			   
		}
		else
		{	
			sequenceValue = new byte[2];
			
			//Tag Octet
			sequenceValue[0] = identifierOctet;
			
			//Valid Length Octet
			sequenceValue[1] = (byte)0x00;
			sequenceValue[1] = (byte)length;  	
		}   
	}

	public int getLength() {
				
		 return sequenceValue.length;
	}
	    		 
}
