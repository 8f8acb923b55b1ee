/*
 * Decodes a generic LDAP result from bytes that start at the message ID. The byte constructor
 * copies the input; one forward pass then reads the message ID, operation tag, result code,
 * matched DN and error message, each step advancing parseIndex. Construction fails unless that
 * pass consumes exactly the whole array.
 */
package com.zenvemex.ldapclient.operation;

import com.zenvemex.ldap.DirectoryResponse;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

public class LDAPResponse
implements DirectoryResponse
{
    private byte ldapResult[];
    protected int messageID;
    protected int operationType;
    protected int resultCode;
    private String matchedDN;
    protected String errorMessage;
    private int sizeOfLDAPResult;
    private int parseIndex;

    /**
     * Leaves every field at -1 or null with no bytes attached; LDAPSearchResponse uses this and
     * fills the protected fields itself.
     */
    public LDAPResponse()
    {
        messageID = -1;
        operationType = -1;
        resultCode = -1;
        matchedDN = null;
        errorMessage = null;
    }

    public LDAPResponse(byte response[])
        throws Exception
    {
        if(response == null)
            throw new NullPointerException("LDAPResult : Null ByteArray is passed");
        messageID = -1;
        operationType = -1;
        resultCode = -1;
        matchedDN = null;
        errorMessage = null;
        parseIndex = 0;
        sizeOfLDAPResult = 0;
        sizeOfLDAPResult = response.length;
        ldapResult = new byte[sizeOfLDAPResult];
        for(int i = 0; i < sizeOfLDAPResult; i++)
            ldapResult[i] = response[i];

        parseLDAPResult();
        // Any bytes left after the error message make construction fail here.
        if(sizeOfLDAPResult != parseIndex)
            throw new Exception("LDAPResult : Error in Parsing");
        else
            return;
    }

    private void parseLDAPResult()
    {
        // Index 0 is skipped as the message ID tag, and index 1 is read as a single short-form
        // length.
        parseIndex++;
        int messageIDLength = ldapResult[parseIndex];
        parseIndex++;
        byte messageIDBytes[] = new byte[messageIDLength];
        for(int j = 0; j < messageIDLength; j++)
        {
            messageIDBytes[j] = ldapResult[parseIndex];
            parseIndex++;
        }
        // Example: bytes 02 01 05 give length 1 and ID 5; BigInteger reads two's complement, so a
        // first byte of 0x80 or more gives a negative ID.
        messageID = (new BigInteger(messageIDBytes)).intValue();
        operationType = ldapResult[parseIndex];
        parseIndex++;
        // Skips the operation length, in short or long form, and the one-byte result-code tag.
        if((ldapResult[parseIndex] & 0x80) != 0)
            parseIndex += ldapResult[parseIndex] & 0x7f;
        parseIndex++;
        parseIndex++;
        int resultCodeLength = ldapResult[parseIndex];
        parseIndex++;
        byte code[] = new byte[resultCodeLength];
        for(int i = 0; i < resultCodeLength; i++)
            code[i] = ldapResult[parseIndex++];
        resultCode = (new BigInteger(code)).intValue();
        matchedDN = toGetString();
        errorMessage = toGetString();
    }

    /**
     * Skips one tag byte, reads a short or long form length and returns that many bytes as UTF-8.
     * A zero length returns null, so an empty matched DN or message reads back as null; a length
     * byte of 3 returns the next three bytes as text.
     */
    private String toGetString()
    {
        parseIndex++;
        int theLengthOfStringOctet = 0;
        byte firstByteOfStringOctet = ldapResult[parseIndex];
        if((firstByteOfStringOctet & 0x80) == 128)
        {
            byte lengthOfLength = (byte)(firstByteOfStringOctet & 0x7f);
            parseIndex++;
            // leading zero byte keeps the long-form length unsigned
            byte lengthBytes[] = new byte[lengthOfLength + 1];
            for(int k = 1; k < lengthOfLength + 1; k++)
                lengthBytes[k] = ldapResult[parseIndex++];
            BigInteger length = new BigInteger(lengthBytes);
            // A declared length larger than the bytes left throws before an array of that size is
            // allocated.
            if(length.compareTo(BigInteger.valueOf(sizeOfLDAPResult - parseIndex)) > 0)
                throw new ArrayIndexOutOfBoundsException("LDAPResult : Length exceeds data");
            theLengthOfStringOctet = length.intValue();
        } else
        if(firstByteOfStringOctet <= 0)
        {
            // With the high bit clear, only a zero length reaches this branch.
            parseIndex++;
            return null;
        } else
        {
            theLengthOfStringOctet = firstByteOfStringOctet;
            parseIndex++;
        }
        byte valueOfStringOctet[] = new byte[theLengthOfStringOctet];
        for(int l = 0; l < theLengthOfStringOctet; l++)
            valueOfStringOctet[l] = ldapResult[parseIndex++];

        return new String(valueOfStringOctet, StandardCharsets.UTF_8);
    }

    public int getMessageID()
    {
        return messageID;
    }

    public int getOperationType()
    {
        return operationType;
    }

    public int getResultCode()
    {
        return resultCode;
    }

    public String getMatchedDN()
    {
        return matchedDN;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

	/**
	 * The setters store nothing and the getters below return fixed values; LDAPSearchResponse
	 * overrides getAttributeSet, getObjectName and getSearchResponseType with parsed data.
	 */
	public void setMessageID(int messageID) {
	}

	public LDAPAttributeSet getAttributeSet() {
		return null;
	}

	public void setAttributeSet(LDAPAttributeSet attrs) {
	}

	public void setResultCode(int resultCode) {
	}

	public String getObjectName() {
		return "";
	}

	public void setObjectName(String objectName) {}

	public void setSearchResponseType(int searchResponseType) {
	}

	public int getSearchResponseType() {
		return 0;
	}
}
