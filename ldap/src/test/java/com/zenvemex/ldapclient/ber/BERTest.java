/*
 * Checks the exact bytes BERBitString and BERSet encode.
 */
package com.zenvemex.ldapclient.ber;

import static org.junit.jupiter.api.Assertions.*;

import java.util.BitSet;
import org.junit.jupiter.api.Test;

class BERTest {

    @Test
    void bitStringPutsBitZeroFirst() {
        BitSet bits = new BitSet();
        bits.set(0);
        bits.set(9);
        byte[] ber = new BERBitString(bits).getBERElement();
        // Tag 3, length 9, zero unused bits, then eight bytes: bit 0 is 0x80 in the first, bit 9
        // is 0x40 in the second.
        assertArrayEquals(new byte[] {3, 9, 0, (byte) 0x80, 0x40, 0, 0, 0, 0, 0, 0}, ber);
    }

    @Test
    void sequenceGoesInsideASet() throws Exception {
        BERSequence seq = new BERSequence();
        seq.beginSequence();
        seq.addElement(new BERInteger(1));
        seq.endSequence();
        BERSet set = new BERSet();
        set.addBERElement(seq);
        // SET 0x31 of length 5 around SEQUENCE 0x30 of length 3 holding INTEGER 1 as tag 2, length
        // 1.
        assertArrayEquals(new byte[] {0x31, 5, 0x30, 3, 2, 1, 1}, set.getBERElement());
    }
}
