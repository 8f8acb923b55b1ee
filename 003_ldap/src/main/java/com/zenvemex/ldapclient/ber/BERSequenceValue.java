package com.zenvemex.ldapclient.ber;

import java.math.BigInteger;

/**
 * Header placeholder for a constructed element; the default tag 0x30 is SEQUENCE.
 */
public class BERSequenceValue implements BERElement {

	private byte SequenceValue[];
	
	private byte identifierOctet;
	
	public BERSequenceValue() {
		
		this.identifierOctet = 0x30;		
	}
	
	public BERSequenceValue(byte octetToIdentify) {
		
		this.identifierOctet = octetToIdentify;		
	}

	public  byte[] getBERElement() {
				
		return SequenceValue;
	}

	/**
	 * Sets the header bytes; until this runs, getBERElement returns null and getLength throws.
	 */
	public void setLengthTo(int length) {

		//Checking the length 
		if(length > 127) 
		{   
			//C0nverting To BigInteger
			BigInteger bigLength = new BigInteger(new Integer(length).toString());
			
			//BigInteger To Byte Array Conversion 
			byte encodedLength[] = bigLength.toByteArray();
			
			// Long form: tag, 0x80 ORed with the count, then the length bytes. 200 gives tag 81...
			// actually toByteArray gives 00 C8, so the header is tag 82 00 C8.
			SequenceValue = new byte[2 + encodedLength.length];
			
			//Tag Octet
			SequenceValue[0] = identifierOctet;
			
			//Valid Length Octet (setting most significanct bit)
			SequenceValue[1] = (byte)0x80;
			SequenceValue[1] = (byte) (SequenceValue[1] | (byte)encodedLength.length);
	
			for(int i = 0; i < encodedLength.length; i++)  
				SequenceValue[i+2] = encodedLength[i]; 			 			   
		}
		else
		{	
			SequenceValue = new byte[2];
			
			//Tag Octet
			SequenceValue[0] = identifierOctet;
			
			//Valid Length Octet
			SequenceValue[1] = (byte)0x00;
			SequenceValue[1] = (byte)length;  	
		}   
	}

	public int getLength() {
				
		 return SequenceValue.length;
	}
	    		 
}
