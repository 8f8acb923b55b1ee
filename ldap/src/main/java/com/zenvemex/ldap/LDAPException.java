package com.zenvemex.ldap;

/**
 * Indicates the successful or unsuccessful completion of a
 * requested operation.
 * It provides more information in the form of error codes obtained from server.
 */
public class LDAPException extends java.lang.Exception {

    /**
     * The attribute <code>resultCode</code> represents an
     * LDAP error code indicating what happened during an LDAP operation.
     */
    private int resultCode;

    /**
     * The attribute <code>errorMessage</code> represents a human-readable description of an error encountered
	 * during an LDAP operation.
     */
    private String errorMessage;

    /**
     * The attribute <code>matchedDN</code> represents the matched portion of the DN
     * reported for an LDAP operation.
     */
    private String matchedDN;

    /**
     * Constructs an <code>LDAPException</code> object with a default
     * result code, and no additional information or embedded exceptions.
     * The default value is set to -1.
     */
    public LDAPException() {
        // The -1 marks "no server result code"; getLDAPResultCode reports it unchanged.
        resultCode = -1;
    }

    /**
     * Constructs an <code>LDAPException</code> object with the specified
     * error message, a default result code, and no
     * embedded exceptions. The default value is set to -1.
     *
     * @param message The error message for this exception.
     */
    public LDAPException(String message) {
        super(message);
        resultCode = -1;
    }

    /**
     * Constructs an <code>LDAPException</code> object with the specified
     * error message and result code, and no embedded exceptions.
     *
     * @param message The error message for this exception.
     * @param resultCode The result code for this exception.
     */
    public LDAPException(String message, int resultCode) {
        super(message);
        this.resultCode = resultCode;
    }

    /**
     * Constructs an <code>LDAPException</code> object with the specified
     * error message, result code, and human-readable error message, and
     * no embedded exceptions.  For example, information in the
     * ASN.1 structure LDAPResult.
     *
     * @param message The error message for this exception.
     * @param resultCode The result code for this exception.
     * @param errorMessage The human-readable error message.
     */
    public LDAPException(String message, int resultCode, String errorMessage) {
        super(message);
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Constructs an <code>LDAPException</code> object with the specified error message,
     * result code, and human-readable error message, and the matched
     * portion of the DN.
     *
     * @param message The error message for this exception.
     * @param resultCode The result code for this exception.
     * @param errorMessage The human-readable error message.
     * @param matchedDN The matched portion of the DN.
     */
    public LDAPException(String message, int resultCode, String errorMessage, String matchedDN) {
        super(message);
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
        this.matchedDN = matchedDN;
    }

    /**
     * Returns the result code from the associated
     * exception message, LDAPResult, or -1 if none.
     *
     * @return The result code associated with this exception,
     * or -1 if none.
     */
    public int getLDAPResultCode() {
        return resultCode;
    }

    /**
     *  Returns the human-readable error message that accompanies
	 * the ASN.1 LDAPReult.errorMessage field.
     *
     * @return The human-readable error message in the LDAPException.
     */
    public String getLDAPErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the portion of the DN that was matched in the reply from the server.
     *
     * @return The matched portion of the DN, or null if none.
     */
    public String getMatchedDN() {
        return matchedDN;
    }

    /**
     * Returns a string representation of the exception.
     *
     * @return The string representation of this exception.
     */
    public String toString() {
		String  result;

		// The output never includes the message passed to the superclass, only the code and
		// optional details; a code of 32 with text "x" prints " (32); x".
		result = new StringBuffer(" (").append(resultCode).
			 append(")").toString();

		// Null and empty strings are both skipped, so no dangling "; " separator is added.
		if ((errorMessage != null) && (errorMessage.length() > 0))
			result = new StringBuffer(result).append("; ").append(errorMessage).toString();
		if ((matchedDN != null) && (matchedDN.length() > 0))
			result = new StringBuffer(result).append("; matchedDN = ").append(matchedDN).toString();
		return result;
    }
}
