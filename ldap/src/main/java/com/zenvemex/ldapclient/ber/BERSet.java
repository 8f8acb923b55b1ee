package com.zenvemex.ldapclient.ber;

import java.math.BigInteger;
import java.util.Vector;

/* Class For Basic Encoding Rules(BER) of ASN.1.Set Returns the Byte Array (Octets) 
 * of the set built from the elements added to it.
 * 
 * */
public class BERSet implements BERElement {

	private Vector berSet = new Vector();

	private byte berSetValue[];
	
	private byte lengthOctetValue[];

	public void addBERElement(BERElement berElement) {

		berSet.addElement(berElement);

	}
	

	public void setLengthTo(int length) {
	}

	public  byte[] getBERElement() {
	
		// The bytes are rebuilt on every call, so elements added later are included.
		toProcessVectorToByteArray();
		
		return berSetValue;		
	}
	
	/*
	 * function to build the entire set into byte array that has been passed to this class   
	 */
	
	private void toProcessVectorToByteArray(){

		int lengthOfSet = 0;
		int lengthOfLength = 0;
		int lengthOfSingleElement = 0;
		int currentindexOfValue = 0;  

		int sizeOfVector = berSet.size();
						
		// Finding the length of The Entire Set 		
		for (int nSetLoop = 0; nSetLoop < sizeOfVector; nSetLoop++) {
			 
			lengthOfSet = lengthOfSet + ((BERElement)berSet.elementAt(nSetLoop)).getLength();			
		}
		
		//function to set appropriate value for Length Octet. The function call is passed with argument lengthOfSet.
        //Hence lengthOfLength stores the length of lengthOctetValue array 
	    try {		
		 // If the exception is caught, lengthOfLength stays 0 and the set is built with no length
		 // octets.
		 lengthOfLength = toSetValuesForLengthOctet(lengthOfSet);
		}catch(LengOctetsException exception) 
		{
			System.out.println("Exception Occured in function toSetValuesForLengthOctet() in class BERSet. ");
			System.out.println("Exception : " + exception.toString());
		}	
					
	    //byte array of Entire Set including tag in first position , length in subsequent position and then the actual value
		berSetValue = new byte[lengthOfSet + lengthOfLength + 1];
		
		//Tag Octet
		berSetValue[0] = 49; 
		
		//Valid length Octet
		for(int nLengthOctets = 0; nLengthOctets < lengthOfLength; nLengthOctets++)
			berSetValue[nLengthOctets+1] = lengthOctetValue[nLengthOctets];
		
	    //Value Octet
		currentindexOfValue = lengthOfLength + 1 ; 
		
		//Adding byte array of each element in Set
		for (int nSingleElement = 0; nSingleElement < sizeOfVector; nSingleElement++) {

			lengthOfSingleElement = ((BERElement)berSet.elementAt(nSingleElement)).getLength();
			 
			byte singleElement[] = ((BERElement)berSet.elementAt(nSingleElement)).getBERElement();
			
			for(int nSingleLoop = 0 ; nSingleLoop < lengthOfSingleElement ; nSingleLoop++ ) 
			{
				berSetValue[currentindexOfValue] = singleElement[nSingleLoop];
				currentindexOfValue++;
			}
		 										
		}					
		
	}

    /**
     * Fills lengthOctetValue and returns its size; a set of length 128 gets 82 00 80.
     */
    public int toSetValuesForLengthOctet(int lengthOfSet) throws LengOctetsException {
	
	//Checking For Long
	if(lengthOfSet > 127) {

		//Converting To BigInteger
		BigInteger bigLength = BigInteger.valueOf(lengthOfSet);
		 
		//BigInteger To Byte Array Conversion 
		byte encodedLength[] = bigLength.toByteArray();
		
		//Checking whether length is exceeding 126 Always Success Throw Exception is option for safer
		if(encodedLength.length > 126) {
			throw new LengOctetsException("Number of Subsequent Octets in Length Octet exceeded");
		}
		else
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
			lengthOctetValue[0] = (byte)lengthOfSet;
		}

	return lengthOctetValue.length; 
}	
  
	public int getLength() {
		
		// Rebuilds the whole set just to find its size, so the nested encoding is repeated for
		// each call.
		toProcessVectorToByteArray();
		
		return berSetValue.length;	
	}
	
}
