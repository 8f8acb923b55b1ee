/*
 * Decodes one search result entry: message ID, response tag, object name, and attributes with
 * their values. The constructor keeps the caller's array without copying and runs one forward
 * pass. Every helper advances this class's own parseIndex, which is separate from the one in
 * LDAPResponse. getTheLengthOfContentOctet skips a tag and reads a length; toGetString builds on
 * it, and addToAttributeSet builds on toGetString. Running past the end of the bytes becomes an
 * LDAPException with result code 128.
 */
package com.zenvemex.ldapclient.operation;

import com.zenvemex.ldap.LDAPConstants;
import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPAttribute;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

public class LDAPSearchResponse extends LDAPResponse
{

    private byte ldapSearchResponse[];
    private int sizeOfLDAPSearchResponse;
    private int parseIndex;
    private int searchResponseType;
    private String objectName;
    private LDAPAttributeSet ldapAttributeSet = new LDAPAttributeSet();

    public LDAPSearchResponse(byte response[])
        throws LDAPException
    {
        // The inherited no-argument constructor has already set the fields to -1 or null; these
        // lines replace the operation type and the result code.
        super.operationType = LDAPConstants.SEARCH_RESPONSE;
        parseIndex = 0;
        sizeOfLDAPSearchResponse = 0;
        super.resultCode = 0;
        sizeOfLDAPSearchResponse = response.length;
        ldapSearchResponse = response;
        try
        {
            parseLDAPResult();
        }
        catch(ArrayIndexOutOfBoundsException excp)
        {
            super.resultCode = 128;
            super.errorMessage = "Decoding error";
            throw new LDAPException("Decoding error");
        }
    }

    private synchronized void parseLDAPResult()
        throws LDAPException
    {
        int theLengthOfContentOctet = getTheLengthOfContentOctet();
        // A leading zero keeps the message ID non-negative, so bytes 02 01 FF give 255.
        byte messageIDBytes[] = new byte[theLengthOfContentOctet + 1];
        for(int i = 1; i <= theLengthOfContentOctet; i++)
        {
            messageIDBytes[i] = ldapSearchResponse[parseIndex];
            parseIndex++;
        }
        super.messageID = (new BigInteger(messageIDBytes)).intValue();
        // This is the tag byte itself; the next call steps over it and its length.
        searchResponseType = ldapSearchResponse[parseIndex];
        theLengthOfContentOctet = getTheLengthOfContentOctet();
        objectName = toGetString();
        int i1 = 0;
        // 48 is 0x30, the SEQUENCE tag that must open the attribute list.
        if(ldapSearchResponse[parseIndex] == 48)
        {
            int j = getTheLengthOfContentOctet();
            // The attribute list must end exactly at the array's end; extra or missing bytes fail
            // here.
            if(parseIndex + j != sizeOfLDAPSearchResponse)
                throw new LDAPException("Decoding error");
            // Each element inside the list must itself open with 48, one sequence per attribute.
            for(i1 = j; parseIndex < sizeOfLDAPSearchResponse;)
                if(ldapSearchResponse[parseIndex] == 48)
                {
                    theLengthOfContentOctet = getTheLengthOfContentOctet();
                    addToAttributeSet();
                } else
                {
                    throw new LDAPException("Decoding error");
                }

        } else
        {
            throw new LDAPException("Decoding error");
        }
    }

    /**
     * Reads an attribute type; when the next byte is 49 (0x31, the SET tag), it reads values until
     * the set's declared length is used up. Only attributes with that SET are added; a SET of
     * length zero adds the attribute with no values.
     */
    private void addToAttributeSet()
    {
        LDAPAttribute individualAttribute = new LDAPAttribute(toGetString());
        if(ldapSearchResponse[parseIndex] == 49)
        {
            int j = getTheLengthOfContentOctet();
            if(j > 0)
            {
                int k = j + parseIndex;
                while(parseIndex < k) 
                    individualAttribute.addValue(toGetString());
            }
            ldapAttributeSet.add(individualAttribute);
        }
    }

    /**
     * A zero length returns null without reading content.
     */
    private String toGetString()
    {

        int theLengthOfStringOctet = getTheLengthOfContentOctet();
        if(theLengthOfStringOctet == 0)
            return null;
        byte valueOfStringOctet[] = new byte[theLengthOfStringOctet];
        for(int l = 0; l < theLengthOfStringOctet; l++)
            valueOfStringOctet[l] = ldapSearchResponse[parseIndex++];

        return new String(valueOfStringOctet, StandardCharsets.UTF_8);
    }

    /**
     * Expects parseIndex on a tag byte: steps over it, decodes a short or long form length, and
     * leaves parseIndex on the first content byte. Example: 30 82 01 2C yields 300. A length
     * beyond the bytes left throws ArrayIndexOutOfBoundsException, which the constructor converts.
     */
    private int getTheLengthOfContentOctet()
    {
        parseIndex++;
        int theLengthOfContentOctet = 0;
        byte firstByteOfContentOctet = ldapSearchResponse[parseIndex];
        if((firstByteOfContentOctet & 0x80) != 0)
        {
            byte lengthOfLength = (byte)(firstByteOfContentOctet & 0x7f);
            parseIndex++;
            byte lengthBytes[] = new byte[lengthOfLength + 1];
            lengthBytes[0] = 0;
            for(int k = 1; k < lengthOfLength + 1; k++)
                lengthBytes[k] = ldapSearchResponse[parseIndex++];
            BigInteger length = new BigInteger(lengthBytes);
            if(length.compareTo(BigInteger.valueOf(sizeOfLDAPSearchResponse - parseIndex)) > 0)
                throw new ArrayIndexOutOfBoundsException("Decoding error");
            theLengthOfContentOctet = length.intValue();
        } else
        if(firstByteOfContentOctet <= 0)
        {
            // Only a short-form zero length reaches here.
            parseIndex++;
            return 0;
        } else
        {
            theLengthOfContentOctet = firstByteOfContentOctet;
            parseIndex++;
        }
        return theLengthOfContentOctet;
    }

    public int getSearchResponseType()
    {
        return searchResponseType;
    }

    public int getMessageID()
    {
        return super.messageID;
    }

    public String getObjectName()
    {
        return objectName;
    }

    public LDAPAttributeSet getAttributeSet()
    {
        return ldapAttributeSet;
    }
}
