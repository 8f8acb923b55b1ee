package com.zenvemex.ldap;

import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldap.datastruct.LDAPRDN;
import com.zenvemex.ldap.datastruct.LDAPSearchConstraints;

/**
 * The interface of this interface which represent a virtual connection to
 * a source.
 * <p>
 */
public interface LDAPSource {
    
	/**
	 * This method creates a new connection to the server. 
	 * The connectionID of the new connection is returned.
	 *
	 * @param hostname is the address of the machine
	 * @param port is the specific port in the machine
	 * @param DN is the name of the user who is trying to authenticate
	 * @param password is the specific password of the user
	 */
	int makeNewConnection(String hostname, int port, String DN, String password) throws LDAPException;

	/**
	 * This method is used to unbind a connection from the server.
	 *
	 * @param cnctnID is the ID of the connection associated with the request
	 * @see #makeNewConnection
	 */
	void unbind(int cnctnID) throws LDAPException;

	/**
	 * This method is used to add a new entry to the directory.
	 * The DN of the entry and the attributes that should exist in the entry
	 * are passed in.
	 *
	 * @param cnctnID is the ID of the connection associated with the request
	 * @param DN is an object of type LDAPDN 
	 * @param rAttrs is an object of type LDAPAttributeSet 
	 * @see #makeNewConnection
	 */
	int add(int cnctnID, LDAPDN DN, LDAPAttributeSet rAttrs) throws LDAPException;

	/**
	 * This method is used to modify the RDN of an entry.
	 * The DN of the entry and the new RDN should be passed in as parameters
	 * with a flag variable to specify whether the old RDN should be deleted in the entry.
	 * 
	 * @param cnctnID is the ID of the connection associated with the request
	 * @param parentDN is a reference to the name of the entry 
	 * 		to be modified RDN
	 * @param newRDN is an object of type LDAPRDN which becomes the new RDN of the entry
	 * @param deleteFlag specifies whether the old RDN should be deleted from entry
	 * @see #makeNewConnection
	 */
    int modifyRDN(int cnctnID, LDAPDN parentDN, LDAPRDN newRDN, boolean deleteFlag) throws LDAPException;
	
	/**
	 * This method is used to modify an attribute of an entry.
	 * The name of the entry is passed as a parameter and a flag variabel is passed
	 * as well to specify whether the attribute is an add, delete, or replace type.
	 * The attributes and their values should be passed to
	 * the method as well.
	 *
	 * @param cnctnID is the ID of the connection associated with the request
	 * @param DN is the name of the entry to modify its attribute
	 * @param operation is an integer specifying the type of modification that should be an
	 * 		add, delete, or replace
	 * @param attrs is of type LDAPAttributeSet  which defines the values to be added/deleted/
	 * 		replaced
	 * @see #makeNewConnection
	 */
	int modify(int cnctnID, LDAPDN DN, int operation, LDAPAttributeSet attrs) throws LDAPException;

    /**
     * This method performs a seach operation on the server that returns entry(ies) matches the 
     * given criteria. 
     *
     * @param cnctnID is the ID of the connection associated with the request
     * @param DN is the distinguished name of the entry which search starts from
     * @param mySearchConstraints is an object of type LDAPSearchContraint 
     * @param sFilter is a string describing the criteria
     * @param attrs is a string array of the attribute names to be returned from the server
     * @see #makeNewConnection
     */
    int search(int cnctnID, LDAPDN DN, LDAPSearchConstraints mySearchConstraints, String sFilter, String[] attrs) throws LDAPException;
    
 	/**
 	 * This method is used to delete an exiting entry in the server. The entry should have an
 	 * existing DN which is passed as a parameter.
 	 *
 	 * @param cnctnID is the ID of the connection associated with the request
 	 * @param DN is the name of the entry to be deleted
 	 * @see #makeNewConnection
	 */
	int delete(int cnctnID, LDAPDN DN) throws LDAPException;

	/**
	 * This method is used to abandon or cancel an existing request.
	 *
	 * @param cnctnID is the ID of the connection associated with the request 	 
	 * @param requestID is the ID of the request which should be cancelled
	 * @see #makeNewConnection
	 */
	int abandon(int cnctnID, int requestID) throws LDAPException;

	/**
	 * Adds a ResponseListener to this LDAPSource that will be called
	 * when an asynchronous response is received from the directory.
	 *
	 * @param listener is the object of interface To be added
	 * @see #removeResponseListener
	 */
    void addResponseListener(ResponseListener listener);

  	/**
  	 * Removes a ResponseListener from this LDAPSource.
  	 *
	 * @param listener is the object of interface To be removed
	 * @see #addResponseListener
  	 */
    void removeResponseListener(ResponseListener listener);
}
