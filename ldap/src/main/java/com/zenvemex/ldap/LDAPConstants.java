package com.zenvemex.ldap;

/**
 * Constants that have special meaning throughout the application.
 * <p>
 */
public class LDAPConstants {
    /**
     * Modification using the ADD type
     */
    public static final int         OPERATION_ADD    = 0;

    /**
     * Modification using the delete type
     */
    public static final int         OPERATION_DELETE = 1;

    /**
     * Modification using the replace type
     */
    public static final int         OPERATION_REPLACE= 2;

    /**
     * Bind operation ID
     */
    public static final byte        BIND_REQUEST    = 96;

    /**
     * Unbind operation ID
     */
    public static final byte        UNBIND_REQUEST  = 66;

    /**
     * Search operation ID
     */
    public static final byte        SEARCH_REQUEST  = 99;

    /**
     * Modify operation ID
     */
    public static final byte        MODIFY_REQUEST  = 102;

    /**
     * Add operation ID
     */
    public static final byte        ADD_REQUEST     = 104;

    /**
     * Delete operation ID
     */
    public static final byte        DELETE_REQUEST  = 74;

    /**
     * Modify RDN operation ID
     */
    public static final byte        MODIFYRDN_REQUEST   = 108;

    /**
     * Compare operation ID
     */
    public static final byte        COMPARE_REQUEST     = 110;

    /**
     * Abandon operation ID
     */
    public static final byte        ABANDON_REQUEST     = 80;

    /**
     * Response for the operation BIND
     */
    public static final byte        BIND_RESPONSE   = 97;

    /**
     * Response for the operation SEARCH
     */
    public static final byte        SEARCH_RESPONSE = 100;

    /**
     * Response for the operation MODIFY
     */
    public static final byte        MODIFY_RESPONSE  = 103;

    /**
     * Response for the operation ADD
     */
    public static final byte        ADD_RESPONSE     = 105;

    /**
     * Response for the operation DElETE
     */
    public static final byte        DELETE_RESPONSE  = 107;

    /**
     * Response for the operation MODIFYRDN
     */
    public static final byte        MODIFYRDN_RESPONSE  = 109;

    /**
     * Response for the operation COMPARE
     */
    public static final byte        COMPARE_RESPONSE    = 111;

    /**
     * The version used for LDAP communication
     */
    public static final int        DEFAULT_PROTOCOL     = 2;

}
