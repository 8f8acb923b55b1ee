package com.zenvemex.ldapclient.filter;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldapclient.ber.BERByteArray;
import com.zenvemex.ldapclient.ber.BEROctetString;
import com.zenvemex.ldapclient.ber.BERSequence;

import java.util.Vector;

/**
 * Substring matching filter, e.g. "cn=al*", "cn=*li*" or "cn=a*e".
 *
 */
public class LDAPFilterSubString extends LDAPFilter {
    private String attributeType;
    private String initial;
    /**
     * Any pieces keep the order in which they were added; addAny drops nulls.
     */
    private Vector any = new Vector();
    /**
     * Null means there is no final piece; addFinal(null) sets it that way.
     */
    private String finalPart;

    public LDAPFilterSubString(String type) {
        attributeType = type;
    }

    /**
     * A null piece means that part is absent from the filter.
     */
    public void addInitial(String value) {
        initial = value;
    }

    public void addAny(String value) {
        if (value != null) {
            any.addElement(value);
        }
    }

    public void addFinal(String value) {
        finalPart = value;
    }

    /**
     * Context-specific constructed tag 4 (0xA4), the LDAP filter substrings choice: the attribute
     * type, then a sequence of the pieces tagged initial [0], any [1] and final [2].
     */
    public byte[] getBERElement() throws LDAPException {
        BERSequence seq = new BERSequence();
        try {
            seq.beginSequence((byte) 164);
            seq.addElement(new BEROctetString(attributeType));
            // The list of pieces is a plain SEQUENCE nested inside the 0xA4 element.
            seq.beginSequence();
            if (initial != null) {
                // 128, 129 and 130 are 0x80, 0x81 and 0x82, the primitive context tags [0], [1]
                // and [2].
                seq.addElement(getPiece(128, initial));
            }
            for (int i = 0; i < any.size(); i++) {
                seq.addElement(getPiece(129, (String) any.elementAt(i)));
            }
            if (finalPart != null) {
                seq.addElement(getPiece(130, finalPart));
            }
            seq.endSequence();
            seq.endSequence();
        } catch (Exception e) {
            throw (new LDAPException("Encoding error"));
        }
        return seq.getBERElement();
    }

    /**
     * Each piece is an octet string whose tag byte is replaced by the piece's context tag.
     */
    private BERByteArray getPiece(int tag, String value) {
        byte[] element = new BEROctetString(value).getBERElement();
        // Only the tag byte is replaced, and the length and content bytes stay the same. For
        // example, "al" encodes as 0x80 0x02 'a' 'l'.
        element[0] = (byte) tag;
        return new BERByteArray(element);
    }

    public String toString() {
        String string = attributeType;
        string += ", initial=" + initial;
        for (int i = 0; i < any.size(); i++) {
            string += ", any=" + any.elementAt(i);
        }
        string += ", final=" + finalPart;
        string += "}";
        return string;
    }
}
