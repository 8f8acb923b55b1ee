/*
 * Holds a copy of a byte array and returns it as-is, with no tag or length octets added.
 */
package com.zenvemex.ldapclient.ber;

public class BERByteArray implements BERElement {

	private byte byteArray[];

	public BERByteArray(byte arrayValue[]) throws NullPointerException{

			if ( arrayValue == null ) 
			{
	            throw new NullPointerException("Exception Occured in class BERByteArray for passing a Null ByteArray");
	        }
			
		    int arrayLength = arrayValue.length;  
		    byteArray = new byte[arrayLength];
		    
		     // Copies each byte, so later changes to the caller's array do not reach this element.
		     for(int nLoop = 0 ; nLoop < arrayLength ; nLoop++) {
		    	 byteArray[nLoop] = arrayValue[nLoop];
		     }
	}

	public void setLengthTo(int length) {

	}

	public byte[] getBERElement() {

		return byteArray;

	}
	
	public int getLength() {
		
		return byteArray.length;
		
	}

}
