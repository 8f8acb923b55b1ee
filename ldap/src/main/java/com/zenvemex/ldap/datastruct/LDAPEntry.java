package com.zenvemex.ldap.datastruct;

/*
 * Represents a directory entry, and consists of DN, and Set of attributes.
 * <p>
 */

public class LDAPEntry {
	
	/*
	 * The string representation of the DN of this entry, which corresponds
	 * to the DN in the Entry of the Object
	 */
 	private String entryDN;

	/**
	 * The set of attributes of this entry.
	 */
    private LDAPAttributeSet attrSetForDN;
    
		
 	/*
 	 * Constructs an LDAPEntry object with the given DN that doesn't
 	 * contain any attributes.
 	 */
    public LDAPEntry( String dn){
		this.entryDN       = dn;
		// The attribute set starts null; numberOfAttributes and attributeAt throw until a set is
		// supplied.
		this.attrSetForDN  = null;
    }

	public LDAPEntry( String dn, LDAPAttributeSet set){
		this( dn );
		this.attrSetForDN = set;
    }

	public int numberOfAttributes(){
    		return attrSetForDN.size();
    }

	public LDAPAttribute attributeAt(int index){
    		return attrSetForDN.elementAt(index);
    }

	public void setAttributeSet( LDAPAttributeSet set )
	{ 	
		this.attrSetForDN  = set; 
	}

	public String getDN()
	{ 
		return entryDN;
	}

	public LDAPAttributeSet getAttributeSet() { 
		return attrSetForDN; 
	}
}
