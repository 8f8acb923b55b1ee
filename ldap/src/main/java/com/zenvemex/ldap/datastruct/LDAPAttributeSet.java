package com.zenvemex.ldap.datastruct;

import com.zenvemex.ldapclient.ber.BERByteArray;
import com.zenvemex.ldapclient.ber.BERSequence;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Represents a set of LDAPAttribute objects, and returned by the
 * method LDAPEntry.getAttributeSet().
 * <p>
 */
public class LDAPAttributeSet implements BEREncodable {
  
	/**
	 * This is a vector holding all of the attributes in the object set.
	 */
	private Vector attributes;
	/**
	 * Keys are lower-cased names, so lookups ignore case; a second attribute with the same name
	 * replaces the first here but both stay in the vector.
	 */
	Hashtable attrHash; // to optimize for indexed finding
	private int current;

  /**
   * Constructs an empty LDAPAttributeSet class
   */

   public LDAPAttributeSet() {
    	attributes = new Vector();
	attrHash = new Hashtable();
    	current     = 0;
    }

  /**
   * Constructs and LDAPAttributeset object  where the attribute set contains
   * one or more attributes that are passed to the constructor.
   *
   * @param attrs LDAPAttribute array
   */
   public LDAPAttributeSet(LDAPAttribute[] attrs) {
     attributes = new Vector();
     attrHash = new Hashtable();
     current     = 0;
     for (int i = 0; i < attrs.length; i++) {
      attributes.addElement(attrs[i]);
      // A null attribute name in the array causes a NullPointerException here, whereas add()
      // silently skips such attributes.
      attrHash.put( attrs[i].getName().toLowerCase(), attrs[i] );
    }
  }
  
  /**
   * This method is used to get an enumeration object which is holding the attribute vector.
   *
   * @return an enumeration of the current set of attributes.
   */  
  public Enumeration getAttributes() {
    return attributes.elements();
  }

  /**
   * This method returns an attribute with a given name.
   * The lookup is done case-insensitively through the hashtable.
   *
   * @param attrName is a string describing the attribute name to be found
   * @return LDAPAttribute object which is the attribute found
   */
  public LDAPAttribute getAttribute(String attrName) {
    // A null attrName throws NullPointerException; an unknown name returns null.
    return (LDAPAttribute)attrHash.get( attrName.toLowerCase() );
  }

  /**
   * This method returns an attribute  at a given point in the vector of attribute.
   *
   * @param index the postion at which to get an attribute
   * @return the attribute at that location.
   */
  public LDAPAttribute elementAt(int index) {
    return (LDAPAttribute)attributes.elementAt(index);
  }

  /**
   * This method removes an attribute  at a given point in the vector of attribute.
   *
   * @param index the postion at which to get an attribute
   */
  public void removeElementAt(int index) {
    // The hash entry goes with it, so getAttribute no longer finds the removed attribute.
    attrHash.remove( elementAt(index).getName().toLowerCase() );
    attributes.removeElementAt(index);
  }

  /**
   * This method returns the size of the vecotor of the attributes.
   * 
   * @return count of attributes in this entry
   */
  public int size() {
    return attributes.size();
  }

  /**
   * This method is used to add a new attribute to the entry
   *
   * @param attr is the atribute to be added
   */
  public synchronized void add( LDAPAttribute attr ) {
    // Attributes without a name are dropped, because they could not be keyed in the hash.
    if ( attr.getName() == null)
			return; // attribute name not specified
    attributes.addElement(attr); // adding to all attrs
    attrHash.put (attr.getName().toLowerCase(), attr);
  }
	
  /**
   * This method is used to remove an existing attribute in the entry
   *
   * @param name is the name of the attribute
   */
  public synchronized void remove( String name ) {
    for ( int i = 0; i < attributes.size(); i++ ) {
	    // Only the first attribute whose name matches, ignoring case, is removed, and its hash
	    // entry with it, so getAttribute no longer finds it.
	    if  ( name.equalsIgnoreCase( ( (LDAPAttribute)attributes.elementAt(i)).getName() ) ) {
		    attributes.removeElementAt(i);
		    attrHash.remove( name.toLowerCase() );
		    return;
		  }
    }
  }
	
 /**
  * This method is used to get the BER encoded form of the attrubute set.
  * It starts with an outer sequence, and then each attribute structure is
  * added wrapped in its own constructed element.
  *
  * @return BER array of bytes containing the information of a specific entry attribute set.
  */
  public byte[] getBERElement() {

	BERSequence  berSeq  = new BERSequence();

	try{
	  berSeq.beginSequence();
		
		    for ( int i = 0; i < size(); i++) {
	            // Each attribute is wrapped in an element tagged 49, and its own encoded bytes are
	            // inserted raw inside that wrapper.
	            berSeq.beginSequence((byte)49);
		        berSeq.addElement( new BERByteArray ( elementAt(i).getBERElement() ) );
		        berSeq.endSequence();
		   }
		  berSeq.endSequence();
	    }catch(Exception e){}
		return berSeq.getBERElement();
  }
	
 /**
  * This method is used to provide an override of the toString() in object class.
  *
  * @return a String containing the name of the  LDAP Attribute Set and the set of all attributes.
  */
  public String toString()
  {
    String result = "LDAPAttributeSet: ";
    if (attributes.size() > 0)
    {
      for (int i=0; i<attributes.size(); i++)
      {
        result = new StringBuffer(result).append(attributes.elementAt(i).toString()).toString();
      }
      return result;
    }
    else
      return result;
  }

}
