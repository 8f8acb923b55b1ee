package com.zenvemex.ldap;

import com.zenvemex.ldap.datastruct.LDAPAttributeSet;

/**
 * This interface has to be used as a response for messages received from the server.
 */
public interface DirectoryResponse {
    /**
     * @param msgID the ID of the message
     */
    public void setMessageID(int msgID);

    /**
     * @return the ID of the message
     */
    public int getMessageID();

    /**
     * @param attrSet a set of attributes in one entry
     */
    public void setAttributeSet(LDAPAttributeSet attrSet);

    /**
     * @return a set of attributes in on entry
     */
    public LDAPAttributeSet getAttributeSet();

    /**
     * @param resultCode the error code of the operation
     */
    public void setResultCode(int resultCode);

    /**
     * @return the error code of the operation
     */
    public int getResultCode();

    /**
     * @param dn the DN of object
     */
    public void setObjectName(String dn);

    /**
     * @return the DN of object
     */
    public String getObjectName();

    /**
     * @param type the type of entry:search reference or result;search entry or response
     */
    public void setSearchResponseType(int type);

    /**
     * @return the type of entry:search reference or result;search entry or response
     */
    public int getSearchResponseType();

    /**
     * @return the closest DN
     */
    public String getMatchedDN();

    /**
     * @return the operation type
     */
    public int getOperationType();

    /**
     * @return the error message
     */
    public String getErrorMessage();
}
