// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.util;

/** Reads and writes runs of bits in a byte array; bit 0 is the highest bit of the first byte. */
public class BitTwiddle {

	public static int getBits(byte[] b, int offset, int count) {
		int value = 0;
		for (int i = offset; i < offset + count; i++) {
			value = (value << 1) | ((b[i / 8] >> (7 - i % 8)) & 1);
		}
		return value;
	}

	/** Writes the lowest count bits of the value. */
	public static void setBits(byte[] b, int offset, int count, int value) {
		for (int i = offset + count - 1; i >= offset; i--) {
			int mask = 1 << (7 - i % 8);
			b[i / 8] = (byte) (((value & 1) != 0) ? (b[i / 8] | mask) : (b[i / 8] & ~mask));
			value >>= 1;
		}
	}
}
