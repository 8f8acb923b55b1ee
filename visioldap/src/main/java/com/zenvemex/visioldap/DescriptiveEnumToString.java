/*
 * Turns numeric LDAP result codes and response operation bytes into readable text for display.
 * Both methods are static lookups made of chains of equality tests. Any value they do not list
 * yields null, so callers must handle a null string.
 */
package com.zenvemex.visioldap;

import com.zenvemex.ldap.LDAPConstants;

/**
 * Holds only static methods; the private constructor keeps the class from being instantiated.
 */
public class DescriptiveEnumToString {

    private DescriptiveEnumToString() {
    }

    /**
     * Each code is compared in turn and the first equal value picks the text; for example, 49
     * returns "Invalid credentials" and 32 returns "The specified object could not be found".
     * Values in the gaps, such as 10 to 15 or 22 to 31, and any negative number, fall through
     * every test.
     */
    public static String ErrorToString(int result) {
        if (result == 0) {
            return "The operation was carried out succesfully";
        } else if (result == 1) {
            return "There was an error in performing the operation";
        } else if (result == 2) {
            return "Protocol error";
        } else if (result == 3) {
            return "Time limit exceeded for this operation";
        } else if (result == 4) {
            return "Size limit exceeded for this operation";
        } else if (result == 5) {
            return "Comparison returned false";
        } else if (result == 6) {
            return "Comparison returned true";
        } else if (result == 7) {
            return "Authorization method not supported";
        } else if (result == 8) {
            return "Strong authorization required";
        } else if (result == 16) {
            return "Attribute not found";
        } else if (result == 17) {
            return "The specified attribute type is undefined";
        } else if (result == 18) {
            return "Inappropriate matching";
        } else if (result == 19) {
            return "Constraint violation";
        } else if (result == 20) {
            return "The given attribute or value exits";
        } else if (result == 21) {
            return "The attribute syntax is invalid";
        } else if (result == 32) {
            return "The specified object could not be found";
        } else if (result == 33) {
            return "Alias problem";
        } else if (result == 34) {
            return "The syntax for DN is invalid";
        } else if (result == 35) {
            return "Given node is a leaf node";
        } else if (result == 36) {
            return "Alias dereferencing problem";
        } else if (result == 48) {
            return "The authentication is inappropriate";
        } else if (result == 49) {
            return "Invalid credentials";
        } else if (result == 50) {
            return "You do not have sufficient access rights";
        } else if (result == 51) {
            return "The server is busy";
        } else if (result == 52) {
            return "The server is unavailable";
        } else if (result == 53) {
            return "The server is not willing to perform the operation";
        } else if (result == 54) {
            return "Loop detect";
        } else if (result == 64) {
            return "Naming violation";
        } else if (result == 65) {
            return "Object class violation";
        } else if (result == 66) {
            return "This operation is not allowed on a non-leaf node";
        } else if (result == 67) {
            return "Not allowed on RDN";
        } else if (result == 68) {
            return "The specified entry already exists";
        } else if (result == 69) {
            return "Object class modification prohibited";
        } else if (result == 80) {
            return "Other";
        } else if (result == 81) {
            return "The server is not functional";
        } else if (result == 82) {
            return "Parameter Error";
        } else if (result == 83) {
            // Code 9 is tested last, but since every branch compares a distinct value, the order
            // of the tests does not change any result.
            return "Connect error";
        } else if (result == 9) {
            return "Referral thrown";
        }
        // Reached for any code not listed above, so the caller gets null rather than a message.
        return null;
    }


    /**
     * The byte is compared against the response tags in LDAPConstants, and the first equal
     * constant chooses the label; for instance, passing LDAPConstants.ADD_RESPONSE returns "Add
     * response".
     */
    public static String OperationToString(byte op) {
        if (op == LDAPConstants.BIND_RESPONSE)
            return "Bind response";
        else if (op == LDAPConstants.SEARCH_RESPONSE)
            return "Search response";
        else if (op == LDAPConstants.MODIFY_RESPONSE)
            return "Modify response";
        else if (op == LDAPConstants.ADD_RESPONSE)
            return "Add response";
        else if (op == LDAPConstants.DELETE_RESPONSE)
            return "Delete response";
        else if (op == LDAPConstants.MODIFYRDN_RESPONSE)
            return "Modify RDN response";
        else if (op == LDAPConstants.COMPARE_RESPONSE)
            return "Compare response";
        // Any other byte, including request tags, returns null.
        return null;
    }

}
