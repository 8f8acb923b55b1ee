package com.zenvemex.ldapclient.ber;

import java.util.Vector;

/*
 *  Class For Basic Encoding Rules(BER) of ASN.1. 
 *  This Class Provide the Functionality for Sequence Data Type of ASN.1.  
 * */
public class BERSequence implements BERElement {

	// Vector to hold all the Sequences Added with another class
	private Vector berSequence = new Vector();

	// Number of Sequences to tracking the Sequence
	private int currSequence = 0;

	/**
	 * indexOfSequence[n] holds the list position of the header for open level n; slot 0 is never
	 * used, and levels go from 1 to 16.
	 */
	private int indexOfSequence[] = new int[17];
	
	// holds the byte array of Entire Sequences
	private byte encodingSequence [];

	public void addElement(BERElement berElement) {

		berSequence.addElement(berElement);

	}

	/**
	 * @throws Exception
	 */
	public void beginSequence() throws Exception {
		// Limits nesting to 16 open levels so that indexOfSequence[currSequence] stays within its
		// array.
		if (currSequence >= 16) {
			throw new Exception("Ber.beginSeq: Too many sequences.");
		}

		currSequence++;
		
		// The placeholder has no bytes until endSequence sets its length, so getLength on it fails
		// before that.
		berSequence.addElement(new BERSequenceValue());

		indexOfSequence[currSequence] = berSequence.size() - 1;

	}
	/**
	 * @param identifierOctet
	 * @throws Exception
	 */
	public void beginSequence(byte identifierOctet) throws Exception {
		if (currSequence >= 16) {
			throw new Exception("Ber.beginSeq: Too many sequences.");
		}

		currSequence++;
		
		berSequence.addElement(new BERSequenceValue(identifierOctet));

		indexOfSequence[currSequence] = berSequence.size() - 1;

	}
	

	/**
	 * 
	 * @throws Exception
	 */	  
	public void endSequence() throws Exception {

		// Closes the innermost open level. Nested headers already closed are counted in the
		// length, as the sum includes their bytes.
		int lengthOfSequence = 0;

		if (currSequence <= 0) {
			throw new Exception("Ber.endSeq: Too few sequences.");
		}

		// Must come before currSequence is decreased, because the length is counted from the
		// current level's header index.
		lengthOfSequence = getLengthOfSequence();
			
		((BERElement) berSequence.elementAt(indexOfSequence[currSequence]))
				.setLengthTo(lengthOfSequence);

		currSequence--;

	}

	/**
	 * Every sequence must be closed first; an open placeholder has no bytes and causes a
	 * NullPointerException.
	 */
	public  byte[] getBERElement() {
		 
		 int sizeOfSequence = 0;
		 
		 int indexOfEncodingSequence = 0; 
		 int sizeOfVector = berSequence.size();
		 
		  //Adding The Length of Individual Sequences in the Vector
		  for (int nLoop = 0; nLoop <  sizeOfVector; nLoop++) {
			  
			sizeOfSequence = sizeOfSequence + ((BERElement)berSequence.elementAt(nLoop)).getLength();
			 
		 }

		  //byte array to hold All the Sequences of Vector
		  
		 encodingSequence= new byte[sizeOfSequence];
		  
		 //Converting Vector To Byte Array
		 for (int nLoop = 0; nLoop <  sizeOfVector; nLoop++) {

			int lengthOfSingleElement = ((BERElement)berSequence.elementAt(nLoop)).getLength();
			 
			byte singleElement[] = ((BERElement)berSequence.elementAt(nLoop)).getBERElement();
			
			 for(int nSingleLoop = 0 ; nSingleLoop < lengthOfSingleElement ; nSingleLoop++ ) 
			 {
				 encodingSequence[indexOfEncodingSequence] = singleElement[nSingleLoop];
				 indexOfEncodingSequence++;
			 }
						
		  }													
		 return encodingSequence;
	}

	/** This method should be called only from method endSequence().
	 * 
	 * @return int 
	 * Computes the length of the bytes written to the BER encoder
	 */

	private int getLengthOfSequence() {

		int lengthOfSequence = 0;

		int sizeOfVector = berSequence.size();

		for (int nLoop = indexOfSequence[currSequence] + 1; nLoop < sizeOfVector; nLoop++) {

			lengthOfSequence = lengthOfSequence	+ ((BERElement) berSequence.elementAt(nLoop)).getLength();

		}

		return lengthOfSequence;
	}

	public void setLengthTo(int length) {
		
	}

	public int getLength() {
        
		// Builds the bytes first, as BERSet does, so a sequence added to a set or to another
		// sequence has its length before its bytes are asked for.
		return getBERElement().length;	
	}

}
