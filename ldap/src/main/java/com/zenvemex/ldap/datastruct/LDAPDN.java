package com.zenvemex.ldap.datastruct;

import com.zenvemex.ldapclient.ber.BEROctetString;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Represents a set of DN of
 * directory entries. The string constructor for this class takes a
 * string representing a DN.  The RDNs are kept in a vector.
 * <p>
 */
public final class LDAPDN implements BEREncodable {

	/**
	 * A vector contianing RDNs,or levels of a DN
	 */
	private Vector rdn;

	/**
	 * A flag to indicate if a DN, is in a RFC or OSF format
	 */
	private boolean isRFC;

	/*
	 * Stores the trimmed DN string the instance was created from.
	 */
	private String sourceDN;

  /**
   * Constructs default LDAPDN, or empty LDAPDN containing no RDNs.
   */
  public LDAPDN() {
  	rdn = new Vector();
  	isRFC = true;
  }

  /**
   * Constructs a LDAPDN object where the DN is created
   * from a string representing a DN. Comma separated DNs are kept in RFC order,
   * slash separated DNs are treated as OSF and reversed.
   *
   * @param sDN is a string represeting the DN to be taken 
   */
  public LDAPDN( String sDN ) {
  	this();
  	// A null argument leaves the DN empty, with no source string.
  	if(sDN == null)
	  return;

  	sDN = sDN.trim();

    sourceDN = sDN;
    String str = null;

    // See if we should break up the DN with comma
        if (sourceDN.indexOf(',') != -1) {
            StringTokenizer st = new StringTokenizer(sDN, ",");
            while (st.hasMoreTokens()) {
                str = st.nextToken();
                if(LDAPRDN.isRDN(str)){
                    rdn.addElement(new LDAPRDN(str));
                }
            } // end while
            return;
        }
	else if (sourceDN.indexOf('/') != -1) {
		isRFC = false;
		StringTokenizer st = new StringTokenizer(sDN, "/");
		Vector temp = new Vector();
		while (st.hasMoreTokens()) {
	  		str = st.nextToken();
	  		if(LDAPRDN.isRDN(str)){
	    			temp.addElement(new LDAPRDN(str));
	  		}
		} // end while
		// reverse the list
		for (int i = temp.size() - 1; i >= 0; i--) {
	  		rdn.addElement(temp.elementAt(i));
		}
		return;
    }
    else if (sourceDN.indexOf('=') != -1) {
	    // A single type=value with no separator becomes a one-RDN DN; a string with no '=' leaves
	    // the DN empty.
	    rdn.addElement(new LDAPRDN(sourceDN));
	    return;
    }
    return;

  } //end constructor

  /**
   * Adds a RDN to the top/front of DN.
   *
   * @param elem is an element to be added to the front of DN
   */
  public void addRDNToFront(LDAPRDN elem) {
  	rdn.insertElementAt(elem, 0);
  }

  /**
   * Adds a RDN to the bottom/back of DN.
   *
   * @param elem is an element to be added to the back of DN
   */
  public void addRDNToBack(LDAPRDN elem) {
  	rdn.addElement(elem);
  }

  /**
   * Adds a RDN to DN.  Adds it to the top/front for an RFC DN , and
   * bottom/back for an OSF DN
   *
   * @param elem is an element to be added ta an instance of DN
   */
  public void addRDN(LDAPRDN elem) {
  	// In RFC order index 0 is the leaf, so new RDNs go to the front; in OSF order they are
  	// appended.
  	if (isRFC) {
	    rdn.insertElementAt(elem, 0);
	}
  	else {
	    rdn.addElement(elem);
	}
  }

  /**
   * Gets the number of RDNs in a DN.
   *
   * @return the size of the vector of RDN that is the level of a DN
   */
  public int countRDNs() {
  	return rdn.size();
  }

  /**
   * Gets the vector holding the rdn.
   *
   * @return the rdn vector of a DN
   */
  public Vector getRDNs() {
  	return rdn;
  }

  /**
   * Expands RDN of an LDAPDN into an array of string, and each element
   * of the array is either the value or the attributeName=value pair
   * corresponding to the RDN.
   *
   * @param expAtValue is a boolean stating whether only the values should be returned
   * @return an array of string with expanded level of DN
   */
  public String[] expandDN(boolean expAtValue) {
	String[] retVal = new String[rdn.size()];
	for (int i = 0; i < rdn.size(); i++) {
	  // expandRDN returns null for an RDN without a type, in which case indexing [0] would throw;
	  // parsed RDNs always have a value and type, so they do not hit this.
	  retVal[i] = ((LDAPRDN)rdn.elementAt(i)).expandRDN(expAtValue)[0];
	}
	return retVal;
  }

  /**
   * Returns the RFC status of the DN for this instance.
   *
   * @return a boolean saying whether this DN is in RFC or in the OSF form
   */
  public boolean isRFC() {
  	return isRFC;
  }

  /**
   * Returns a string representation of this DN, in comma separated RFC format.
   *
   * @return a string containing the levels of the RDN
   */
  public String toRFCString() {
  	StringBuffer strBuff = new StringBuffer();
  	for (int i = 0; i < rdn.size(); i++) {
	  strBuff.append( ((LDAPRDN)rdn.elementAt(i)).toString());

	  if (i != rdn.size() - 1) {
	    strBuff.append(",");
	  }
	}
	return strBuff.toString();
  }

  /**
   * Returns a string representation of this DN, in slash separated OSF format.
   *
   * @return a string containing the levels of the RDN in reverse order
   */
  public String toOSFString() {
    StringBuffer strBuff = new StringBuffer();

    for (int i = rdn.size() - 1; i >= 0; i--) {
      strBuff.append(((LDAPRDN)rdn.elementAt(i)).toString());

	  if (i != 0) {
	    strBuff.append("/");
	  }
	}
	return strBuff.toString();
  }

  /**
   * This method is used to provide an override of the toString() in object class.
   *
   * @return a string containing the DN string entered by the caller class
   */
  public String toString() {
    // Returns null for a DN built with the no-argument constructor or from null, and otherwise
    // the trimmed input string, even after RDNs have been added.
    return sourceDN;
  }

  /**
   * This  method used to check whether or not the string passed into the LDAPDN method
   * is a valid DN string.
   *
   * @return a boolean telling if the string is a DN
   */
  public static boolean isDN(String s) {
  	LDAPDN dn = new LDAPDN(s);
  	if (dn.rdn.size() <= 0)
	  return false;
	return true;

  }

  /**
   * This  method is used to check the equality of the DN passed in
   * with this one, ignoring case, and returns true if they are similar.
   *
   * @return a boolean telling whether two entries are the same DN or not
   */
  public boolean equals(LDAPDN dn) {
  	// The comparison uses the rebuilt RFC strings, so "CN=a,O=b" equals "cn=A,o=B"; a null
  	// argument throws.
  	return dn.toRFCString().toUpperCase().equals(this.toRFCString().toUpperCase());
  }

  /**
   * This  method is used to get the parent entry of a DN in object.
   *
   * @return LDAPDN object containing the parent of an entry 
   */
  public LDAPDN getParent() {
  	LDAPDN parent = new LDAPDN();
  	// The loop walks from the root down and stops before index 0, so the leaf is dropped; addRDN
  	// front-inserts, which restores the original order.
  	for (int i = rdn.size() - 1; i > 0; i--) {
	    LDAPRDN elem = ((LDAPRDN)rdn.elementAt(i));
	    if (parent.isRFC){
			parent.addRDN(elem);
  		}
		else {
			parent.rdn.addElement(elem);
	    }
	}
  	return parent;
  }

  /**
   * This  method is used to get the last element in the DN object.
   *
   * @return LDAPRDN object that is the last RDN of the DN
   */
  public LDAPRDN getLastRdn() {
  	// Throws NoSuchElementException when the DN has no RDNs.
  	return (LDAPRDN) rdn.lastElement();
  }

   /**
    * This  method is used to get the BER encoded representation of the entry DN.
    *
    * @return an array of bytes containing the BER encoded DN.
    */
  public byte[] getBERElement() {
  	// Encodes the source string while it still names these RDNs, so it goes as it was given; a
  	// DN with no source string (from getParent() or the no-argument constructor) or one changed
  	// since (by addRDN) encodes its RDNs in RFC form.
  	String dn = toString();
  	if (dn == null || !new LDAPDN(dn).equals(this))
	    dn = toRFCString();
  	return new BEROctetString(dn).getBERElement();
  }
}
