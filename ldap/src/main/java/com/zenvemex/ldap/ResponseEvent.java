package com.zenvemex.ldap;

import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPEntry;

import java.util.EventObject;

/**
 * The class that defines the ResponseEvent object send to the listeners registered
 * to an LDAPSource instance.
 * <p>
 */
public class ResponseEvent extends EventObject {
	
    /**
	 * The ID of the connection the response belongs to
     */
    private int connectionId;
    private DirectoryResponse data;

  /**
   * Constructs an ResponseEvent object with the connection ID and DirectoryResponse.
   *
   * @param src the Object on which the event initially occurred
   *@param cID is the ID of  connection request is processing.
   * @param myResponseData is the response data received from the server
   */
   public ResponseEvent( Object src, int cID, DirectoryResponse myResponseData ) {
        super(src);
        this.connectionId = cID;
        this.data = myResponseData;
   }

   /**
    * This method returns DN (or object name) of the connection .
    *
    * @return a string representing the DN.
    */
    public String getDN() {
	// Search responses carry the entry name in the object name; every other response reports the
	// matched DN instead.
	if ( isSearchResponse() ) {
	    return data.getObjectName();
	}else {
	    return data.getMatchedDN();
	}
    }

   /**
    * This method returns a boolean stating whether the response is to a search request or to other
    * types of request.
    *
    * @return a boolean stating whether the response is of type search Request.
    */

    public boolean isSearchResponse() {
	// The operation type is an int compared against a byte constant, so only the exact value 100
	// counts as a search response.
	if ( data.getOperationType() != LDAPConstants.SEARCH_RESPONSE ) {
	    return false;
	}else {
	    return true;
	}
    }

   /**
    * This method reteurns a set of all the attributes defined in the response.
    *
    * @return a set of all attributes.
    */
    public LDAPAttributeSet getAttributeSet() {
	return data.getAttributeSet();
    }

   /**
    * This method reteurns an LDAPEntry  object consisting of DN and attribute set.
    *
    * @return an LDAPEntry  object
    */
    public LDAPEntry getEntry() {
	// A new entry is built on every call; it shares the response's attribute set rather than a
	// copy of it.
	return new LDAPEntry( getDN(), getAttributeSet() );
    }

  /**
    * This method reteurns the ID number of the request message.
    *
	* @return an integer which is the ID of the message.
    */
    public int getMessageID() {
	return data.getMessageID();
    }

  /**
    * This method reteurns the operation number of the processing request message.
    *
	* @return an integer which is the operation type of the message.
    */
    public int getOperationType() {
	return data.getOperationType();
    }

   /**
    * This method reteurns the name of the operation requested in the message .
    *
	* @return the operation name of the requested message.
    */
    public String getOperationTypeString() {
	// The narrowing cast keeps only the low eight bits, so an int outside the byte range can match
	// the wrong tag or none at all.
	return EnumToString.OperationToString( (byte) data.getOperationType() );
    }

  /**
    * This method reteurns an error code of the request message.
    *
	* @return an integer showing the error code of the message.
    */
    public int getResultCode() {
	return data.getResultCode();
    }

  /**
    * This method reteurns the error code description of the request.
    *
	* @return the description of the error type of the message.
    */
    public String getResultCodeString() {
    	// Returns null for result codes that EnumToString does not know.
    	return EnumToString.ErrorToString(data.getResultCode());
    }

 /**
    * This method reteurns the error message if error occurred in the request.
    *
	* @return the error message of an erroneous message request.
    */
    public String getErrorMessage() {
	return data.getErrorMessage();
    }

  /**
    * This method returns the connection ID number of the message response.
    *
	* @return an integer showing the connection ID of the response
    */
    public int getConnectionId() {
	return connectionId;
    }

   /**
    * This method returns the reference to the response data
    *
	* @return the reference to the DirectoryResponse object
    */
    public DirectoryResponse getResponse() {
	return data;
    }

}
