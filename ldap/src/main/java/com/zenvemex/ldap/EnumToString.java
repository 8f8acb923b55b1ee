package com.zenvemex.ldap;

/**
 * This class has a static member to convert enumeration types of error codes and
 * operation processed into string type.
 * <p>
 */
public class EnumToString {
    /**
    * This is a private constructor to prevent this kind of class
    * to be created
    */
    private EnumToString() {
    }

  /**
   * This method returns a string that describes an error code.
   *
   * @param errCode is an error code
   * @return a string describing the error code
   */
   public static String ErrorToString( int errCode ) {
       // Codes without a branch here, such as 10 to 15 or anything above 83, fall through to the
       // final null, so callers must handle a null description.
       if (errCode == 0) {
           return "Succesful operation";
       }
       if (errCode == 1) {
           return "Erroneous operation";
       }
       if (errCode == 2) {
           return "Protocol error";
       }
       if (errCode == 3) {
           return "Time limit exceeded";
       }
       if (errCode == 4) {
           return "Size limit exceeded";
       }
       if (errCode == 5) {
           return "Comparison returned false";
       }
       if (errCode == 6) {
           return "Comparison returned true";
       }
       if (errCode == 7) {
           return "Authorization method not supported";
       }
       if (errCode == 8) {
           return "Strong authorization required";
       }
       if (errCode == 16) {
           return "No such attribute";
       }
       if (errCode == 17) {
           return "Undefined attribute type";
       }
       if (errCode == 18) {
           return "Inappropriate matching";
       }
       if (errCode == 19) {
           return "Constraint violation";
       }
       if (errCode == 20) {
           return "Attribute or value exits";
       }
       if (errCode == 21) {
           return "Invalid attribute syntax";
       }
       if (errCode == 32) {
           return "No such object";
       }
       if (errCode == 33) {
           return "Alias problem";
       }
       if (errCode == 34) {
           return "Invalid DN syntax";
       }
       if (errCode == 35) {
           return "Is leaf";
       }
       if (errCode == 36) {
           return "Alias dereferencing problem";
       }
       if (errCode == 48) {
           return "Inappropriate authentication";
       }
       if (errCode == 49) {
           return "Invalid credentials";
       }
       if (errCode == 50) {
           return "Insufficient access rights";
       }
       if (errCode == 51) {
           return "Busy";
       }
       if (errCode == 52) {
           return "Unavailable";
       }
       if (errCode == 53) {
           return "Unwilling to perform";
       }
       if (errCode == 54) {
           return "Loop detect";
       }
       if (errCode == 64) {
           return "Naming violation";
       }
       if (errCode == 65) {
           return "Object class violation";
       }
       if (errCode == 66) {
           return "Not allowed on non-leaf";
       }
       if (errCode == 67) {
           return "Not allowed on RDN";
       }
       if (errCode == 68) {
           return "Entry already exists";
       }
       if (errCode == 69) {
           return "Object class modification prohibited";
       }
       if (errCode == 80) {
           return "Other";
       }
       if (errCode == 81) {
           return "Server down";
       }
       if (errCode == 82) {
           return "Parameter Error";
       }
       if (errCode == 83) {
           return "Connect error";
       }

       // Not dealing with the rest
       if (errCode == 9) {
           // Code 9 is tested after all the others, but each test is an independent equality
           // check, so the order has no effect on which string is returned.
           return "Referral thrown";
       }
       return null;
   }

   /**
    * This method returns the name of the operation.
    *
    * @param opType is the operatio type
    * @return the name of the operation
    */
   public static String OperationToString(byte opType) {
       // Only the seven response tags are mapped; request tags, and any value not listed, get
       // null.
       if ( opType == LDAPConstants.BIND_RESPONSE) {
           return "Bind response";
       }
       if ( opType == LDAPConstants.SEARCH_RESPONSE) {
           return "Search response";
       }
       if ( opType == LDAPConstants.MODIFY_RESPONSE) {
           return "Modify response";
       }
       if ( opType == LDAPConstants.ADD_RESPONSE) {
           return "Add response";
       }
       if ( opType == LDAPConstants.DELETE_RESPONSE) {
           return "Delete response";
       }

       if ( opType == LDAPConstants.MODIFYRDN_RESPONSE) {
           return "Modify RDN response";
       }
       if ( opType == LDAPConstants.COMPARE_RESPONSE) {
           return "Compare response";
       }
       return null;
   }
}
