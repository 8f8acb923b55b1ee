package com.zenvemex.ldifclient;

import com.zenvemex.ldap.DirectoryResponse;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;

/**
 * This class is implemented for posting the responses from the ldif client
 * to the UI.
 * 
 * This response will let the client coder to know what kind of response hs come
 * from the client to his call from the client.
 */
public class LDIFResponse implements DirectoryResponse {
	/**
	 * Plain holder for one response; fields not set by the caller stay 0 or null.
	 */
	private int messageID;
	private String dnname;
	private int searchResponseType;
	private LDAPAttributeSet attributeSet;
	private int resultCode;
	private int operationType;

	/**
     * This method sets the Message ID into the response.
     * 
     * @param mid    the message ID.
     * 
*/
	public void setMessageID(int mid)
	{
		this.messageID=mid;

	}

	/**
    * Sets the DN name into the response.
    * 
    * @param objectName    the DN name.
    * 
*/

	public void setObjectName(String objectName)
	{
		//Sets the ObjectName 
		this.dnname=objectName;
	}

	/**
    * Sets the searchresponse type into the response.
    * 
    * @param type    the search response type.
    * 
*/
	
	public void setSearchResponseType(int type)
	{
		//Sets the Searchtype of the response.
		this.searchResponseType=type;
	}

	 /**
     * returns the DN name in the response.
*/
	public String getObjectName()
	{
		return dnname;
	}

	/**
    * returns the attribute for ldap entry.
*/	
	public LDAPAttributeSet getAttributeSet()
	{
		return this.attributeSet;
	}

	/**
    * Sets the attributeset into the response.
    * 
    * @param attrset    the attributeset.
    * 
*/
	public void setAttributeSet(LDAPAttributeSet attrset)
	{
		//Sets the AttributeSet into the response.
		this.attributeSet=attrset;
	}

	/**
     * returns the Search response type in the response.
*/
	public int getSearchResponseType()
	{
		return this.searchResponseType;
	}

	/**
     * returns the operation type in the response.
*/	
	public int getOperationType()
	{
		return this.operationType;
	}

	/**
    * Sets the operationtype into the response.
    * 
    * @param type   the operation type.
    * 
*/
	public void setOperationType(int type)
	{
		this.operationType=type;
	}

	/**
    * returns the error message, always empty.
*/
	public String getErrorMessage()
	{
		// A new empty string each time; no error text is ever carried.
		return new String();
    }
	
	/**
    * Sets the ResultCode into the response.
    * 
    * @param rc   result code.
    * 
*/
	public void setResultCode(int rc)
	{
		this.resultCode=rc;
	}

	 /**
     * returns the result code.
*/	
	public int getResultCode()
	{
		return resultCode;
	}
	/**
    * returns the DN name.
*/
	public String getDN() {
		// getDN and getMatchedDN both return the object name set by setObjectName, which is null
		// unless set.
		return dnname;
	}

	 /**
     * returns the matching DN name.
*/
	public String getMatchedDN() {
		return dnname;
	}

	/**
    * returns the message ID.
*/
	public int getMessageID() {
		return messageID;
	}
}
