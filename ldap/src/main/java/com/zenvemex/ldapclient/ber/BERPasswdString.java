package com.zenvemex.ldapclient.ber;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

public class BERPasswdString implements BERElement {

	private byte octetString[];
	
	private byte lengthOctetValue[];

	private byte typeOfPasswd;

	/**
	 * @param typeOfPasswd tag octet written in front of the encoded string
	 */
	public BERPasswdString(String stringValue,byte typeOfPasswd) {
        this.typeOfPasswd=typeOfPasswd;
		//String to byte array conversion 
		byte octetStringValue[] = stringValue.getBytes(StandardCharsets.UTF_8);
		
		//Length of Encoded String
		int lengthOfString = octetStringValue.length; 
		
		//length octet ( setting of appropriate length)
		int lengthOfLength = 0; 
		
		/*
		 *  Function to set appropriate value for Length Octet. The
		 *  value for length Octet is set by reference to the array lengthOctetValue
		 */
		try {
			// If the exception is caught, lengthOfLength stays 0 and the element is built with no
			// length octets.
			lengthOfLength = toSetValuesForLengthOctet(lengthOfString);
		}catch(LengOctetsException exception) 
		{
			// The message names BEROctetString even though it is printed from this class.
			System.out.println("Exception Occured in function toSetValuesForLengthOctet() in class BEROctetString. ");
			System.out.println("Exception : " + exception.toString());
		}
		
		// One tag byte, then the length octets, then the string bytes in UTF-8.
		octetString = new byte[lengthOfString + lengthOfLength + 1]; 
		
		//Tag Octet
		octetString[0] = this.typeOfPasswd;
		
		//Valid length Octet
		for(int nLengthOctets = 0; nLengthOctets < lengthOfLength; nLengthOctets++)
			octetString[nLengthOctets+1] = lengthOctetValue[nLengthOctets]; 
		
		//Value Octet 
		for(int nOctetStringValue = 0 , octetStringValueIndex = lengthOfLength + 1  ; nOctetStringValue < lengthOfString; nOctetStringValue++ , octetStringValueIndex++)
			octetString[octetStringValueIndex] = octetStringValue[nOctetStringValue];
	}

	/**
	 * @param  lengthOfString is length of the String.
	 *  
	 *  This Function will throw exception When Number of continuation octets in length Octet exceeds 126
	 *  
	 */
	public int toSetValuesForLengthOctet(int lengthOfString) throws LengOctetsException {
		
		//Checking For Long
		if(lengthOfString > 127) {

			//Converting To BigInteger
			BigInteger bigLength = BigInteger.valueOf(lengthOfString);
			
			//BigInteger To Byte Array Conversion 
			byte encodedLength[] = bigLength.toByteArray();
			 
			//Checking whether length is exceeding 126 Always Success Throw Exception is option for safer
			if(encodedLength.length > 126) {
				throw new LengOctetsException("Number of Subsequent Octets in Length Octet exceeded");
			}else
			lengthOctetValue = new byte[encodedLength.length + 1];
			// The high bit marks the long form and the low seven bits count the length bytes that
			// follow.
			lengthOctetValue[0] = (byte)0x80;
			lengthOctetValue[0] = (byte) (lengthOctetValue[0] | (byte)encodedLength.length);
			for(int nEncLength = 0; nEncLength < encodedLength.length; nEncLength++)
				lengthOctetValue[nEncLength+1] = encodedLength[nEncLength];			  
		}
		// Checking For Short
		else
		{
			lengthOctetValue = new byte[1];
			lengthOctetValue[0] = (byte)0x00;
			lengthOctetValue[0] = (byte)lengthOfString;
		}
		
		return lengthOctetValue.length;
	}
	
	public void setLengthTo(int length) {
	}

	public  byte[] getBERElement() {

		return octetString;
	}
	
	public int getLength() {
		
		return octetString.length;
		
	}

}
