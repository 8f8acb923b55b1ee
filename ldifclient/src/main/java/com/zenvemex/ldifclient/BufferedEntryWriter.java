/*
 * Writes each LDAPEntry as an LDIF block of a "dn: " line, one "name:value" line per attribute
 * value, and a closing blank line, flushing after each entry.
 */
package com.zenvemex.ldifclient;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPAttribute;
import com.zenvemex.ldap.datastruct.LDAPEntry;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes LDAP entries to an LDIF file.
 */
public class BufferedEntryWriter extends BufferedWriter {
	/**
	 * Writes the entries to any Writer, such as a FileWriter.
	 */
	public BufferedEntryWriter(Writer w) {
		super(w);
	}

	public BufferedEntryWriter(Writer w, int size) {
		super(w, size);
	}

	public void writeLdapEntry(LDAPEntry entry)throws LDAPException {
		try{
		write("dn: "+entry.getDN());
		newLine();
		
		if(entry.numberOfAttributes()!=0)
		{
		for (int i=0; i<entry.numberOfAttributes(); i++) {
			LDAPAttribute tempattr = entry.attributeAt(i);
			for (int j=0; j<tempattr.size(); j++)
			{
			// No space follows the colon; BufferedEntryReader trims values, so "cn:Bob" reads back
			// as "Bob".
			write(tempattr.getAttributeName()+":");
			write(tempattr.attributeValue(j));
			newLine();
			}
		}
		}
		// The blank line ends the entry, which is where readLdapEntry stops reading it.
		newLine();
		flush();
	   }catch(IOException exp){
	   throw new LDAPException("Error in writing to the file");	
	   }
	}
}
