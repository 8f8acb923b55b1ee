package com.zenvemex.ldapclient.ber;

import java.util.BitSet;

/**
 * Encodes a BitSet as a BIT STRING: tag, a one-byte length, the count of unused trailing bits,
 * then the bits packed in value bytes.
 */
public class BERBitString implements BERElement {

	private byte bitStringValue[];

	public BERBitString(BitSet bitSet) {

		int byteCount = 0;
		// BitSet.size() is the number of bits of space in use, a multiple of 64, not the index of
		// the highest set bit, so trailing clear bits are always encoded.
		int lengthOfBitSet = bitSet.size();
		// Computing the remainder to adjust the size to a byte boundary
		byteCount = (lengthOfBitSet + 7) / 8;

		// Unused bits in the last byte, from 0 to 7; for 10 bits, byteCount is 2 and remainder is
		// 16 - 10 = 6.
		int remainder = 8 * byteCount - lengthOfBitSet;

		// including 1 byte for tag and 1 byte for length and 1 byte for number of trailing bits
		bitStringValue = new byte[byteCount + 3];
		
		// setting appropriate tag for BIT STRING
		bitStringValue[0] = 3;

		//no of subsequent bytes to follow in the value octet  
		bitStringValue[1] =(byte) (byteCount + 1);

		//remaining bits at the end of the sequence
		bitStringValue[2] = (byte)remainder;

		//Value Octet   
		int currentByteIndex = 0;

		// Initialize the first value byte to 0
		bitStringValue[currentByteIndex + 3] = 0;

		// Bits are taken lowest index first, so BitSet bit 0 ends up as the most significant
		// encoded bit.
		for (int i = 1; i <= lengthOfBitSet; ++i) {

			// initialize to zero
			byte curBit = 0;

			// is the bit set ?
			if (bitSet.get(i - 1))
				curBit |= (byte) 0x01;

			// The bits so far are shifted left and the new one ORed into bit 0, so after eight bits
			// the first one sits in the top position.
			bitStringValue[currentByteIndex + 3] = (byte) (bitStringValue[currentByteIndex + 3] << 1);

			bitStringValue[currentByteIndex + 3] |= curBit;
		
			// All Bits in current byte set, go to the next byte.
			 
			if (i == 8 * (currentByteIndex + 1)) {
				// Byte boundaries are reached after bits 8, 16, 24 and so on, so the next value
				// byte starts out zero.
				++currentByteIndex;
			}
		}

		// Trailing bits should not be taken into account. so avoid as follows.
		
		if(remainder != 0)
		bitStringValue[currentByteIndex + 3] = (byte) (bitStringValue[currentByteIndex + 3] << remainder);		
		
		
	}


	public void setLengthTo(int length){

	}

	public  byte[] getBERElement(){
		return bitStringValue;
	}

	public int getLength() {

		return bitStringValue.length;

	}
	
		
}
