package com.zenvemex.ldap.datastruct;

import com.zenvemex.ldapclient.ber.BERByteArray;
import com.zenvemex.ldapclient.ber.BEROctetString;
import com.zenvemex.ldapclient.ber.BERSequence;
import com.zenvemex.ldapclient.ber.BERSet;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Represents an attribute of an entry in the directory.
 * <p>
 */
public class LDAPAttribute implements BEREncodable {

	/**
	 * Attribute name of the entry 
	 */
    private String attributeName;

	/**
	 * Attribute values of the entry 
	 */
    private Vector attributeValues;

  /**
   * Constructs an LDAPAttribute object as a copy of another attribute.
   *
   * @param attribute is the attribute to copy
   */
    public LDAPAttribute( LDAPAttribute attribute ) {
		attributeName = attribute.attributeName;
		// The values vector is cloned so the two attributes can gain or lose values independently;
		// the String values themselves are shared.
		attributeValues = (Vector)attribute.attributeValues.clone();
    }

  /**
   * Constructs an LDAPAttribute object  where the attribute contains
   * no values.
   *
   *
   * @param attrName is the name of the attribute description in the set
   */
    public LDAPAttribute(String attrName) {
		attributeName = attrName;
		attributeValues = new Vector();
    }

   /**
   * Constructs an LDAPAttribute object  where the attribute contains
   * the value that is passed to the constructor.
   *
   * @param attrName is the name of the attribute description in the set
   * @param attrValue is the value of the attribute that is one element of the
   *        multi-valued attributeValues vector.
   */
    public LDAPAttribute(String attrName, String attrValue) {
		this( attrName );
		// Delegating to the one-argument constructor guarantees the vector exists before the first
		// value is added.
		attributeValues.addElement( attrValue );
    }

  /**
   * This method is used to get the size of the multi-valued vector of attributes.
   *
   * @return size of the multi-valued vector, i.e. the number of values for this
   *         attribute.
   */
    public int size() {
	return attributeValues.size();
    }

  /**
    * This method is used to get an enumeration object which is holding the attribute vector.
    *
    * @return An enumeration of Stringes for the values of this attribute
    */
    public Enumeration getValues() {
	return attributeValues.elements();
    }

  /**
   * This method is used to get the name of the attribute.
   *
   * @return name of the attribute.
   */
    public String getAttributeName() {
	return attributeName;
    }

  /**
   * This method is used to get an attribute value.
   *
   * @param index is the element in the Vector of values.
   * @return attribute value corresponding to the index.
   */
    public String attributeValue(int index) {
	// Throws ArrayIndexOutOfBoundsException for an index outside 0 to size()-1, and
	// ClassCastException if a non-String value was stored.
	return (String)attributeValues.elementAt(index);
    }

  /**
   * This method is used to get an attribute name.
   *
   * @return name of the attribute.
   */
    public String getName() {
	return attributeName;
    }

  /**
   * This method is used to add a value to the multi-valued attribute vector.
   *
   * @param attrValue is an element of the multi-valued attribute vector.
   */
    public synchronized void addValue( String attrValue ) {
	attributeValues.addElement( attrValue );
    }

 /**
   * This method is used to remove a certain value of the multi-valued attribute vector.
   *
   * @param attrValue is an element of the multi-valued attribute vector.
   */
    public synchronized void removeValue( String attrValue ) {
	// removeElement drops only the first equal value, so a duplicated value keeps its other
	// copies.
	attributeValues.removeElement( attrValue );
    }

 /**
   * This method is used to get the BER encoded form of the attrubute structure.
   * The sequence starts with the attribute type as an OctetString. The second part of the
   * element consists of the set of values, each an OctetString. The result is returned
   * in an array of bytes.
   *
   * @return BER array of bytes containing the information of this attribute.
   */
    public byte[] getBERElement() {

	BERSequence      berSeq  = new BERSequence();
	
	// Adding the first part of the element:
	berSeq.addElement( new BEROctetString( attributeName));

	// Adding the second part of the element:
	BERSet  berSet     = new BERSet();
	// Values are encoded in insertion order; an attribute with no values still emits an empty set.
	for ( int i = 0; i < attributeValues.size(); i++ ) {
	    berSet.addBERElement( new BEROctetString( (String)attributeValues.elementAt(i) ) );	    
	}
	// The set's finished bytes are wrapped as raw bytes so they go into the sequence already
	// encoded, without being encoded a second time.
	berSeq.addElement( new BERByteArray( berSet.getBERElement() ) );

	return berSeq.getBERElement();


    }

  /**
   * This method provides an override of the toString() in object class.
   *
   * @return a string containing the name of the  LDAP Attribute and  attribute name. .
   */
    public String toString() {
	return new StringBuffer("LDAPAttribute ").append( attributeName).toString();
    }
}
