package com.zenvemex.ldifclient;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.datastruct.LDAPAttribute;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldap.datastruct.LDAPEntry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads LDAP entries from an LDIF file.
 */
public class BufferedEntryReader extends BufferedReader {
	/**
	 * Reads the entries from any Reader, such as a FileReader.
	 */
	public BufferedEntryReader(Reader r) {
		super(r);
	}

	public BufferedEntryReader(Reader r, int size) {
		super(r, size);
	}
	
	private int entryno;
	
	/**
	 * Reads one entry, ended by a blank line or the end of the file, whose first line must be
	 * "dn: ". Blank lines and the "version:" line before it, and "#" comment lines, are skipped.
	 * Returns null at end of file or when the first other line is not a dn line.
	 */
	public LDAPEntry readLdapEntry() throws LDAPException {
		Vector vec=new Vector();
		int lineCt = 0;
		String line = "";
		String calcdn="";
		LDAPDN calcldapdn= null;
		try {
			// A line that starts with a space continues the line before it, so lines are not
			// trimmed; parseEntry trims the values.
			while (((line = readLine()) != null) && !(line.equals("") && lineCt > 0)) {
				if (line.startsWith(" ") && lineCt > 0) {
					if (lineCt == 1)
						calcldapdn = new LDAPDN(calcdn = calcdn + line.substring(1));
					else
						vec.setElementAt(vec.lastElement() + line.substring(1), vec.size() - 1);
					continue;
				}
				if (line.startsWith("#"))
					continue;
				
				if (lineCt == 0) {
					if (line.trim().equals("") || line.startsWith("version:"))
						continue;
					if (line.startsWith("dn: ")) {
						calcdn = line.substring(4);
						calcldapdn = new LDAPDN(calcdn);
						lineCt++;
						continue;
					} else {
						return null;
					}
				}
				
				lineCt++;
				vec.addElement(line);
			}
			
			// End of file before any line of an entry means there are no more entries.
			if (line == null && lineCt == 0) {
				return null;
			}
		} catch (IOException exp) {
			throw new LDAPException("Error in reading the file");
		}
		return parseEntry(calcldapdn, vec);
	}
	
	/**
	 * Splits each line at its first ":" into name and value, the value trimmed, so "cn: Bob" gives
	 * "Bob" and "labeledURI: http://www.example.org/" keeps its colon. "::" base64 lines and lines
	 * with an empty value are dropped.
	 */
	private LDAPEntry parseEntry(LDAPDN calcldapdn, Vector vec) {
		Hashtable htentry=new Hashtable();
		for(int i=0;i<vec.size();i++)
		{
			String line=(String)vec.elementAt(i);
			int colon=line.indexOf(':');
			String value=line.substring(colon+1).trim();
			
			if(colon>0 && !line.startsWith("::",colon) && !value.equals(""))
			{
				String key=line.substring(0,colon);
				
				if(!htentry.containsKey(key))
				{
					htentry.put(key,new LDAPAttribute(key));
				}
				
				LDAPAttribute lattr=(LDAPAttribute)htentry.get(key);
				lattr.addValue(value);
				htentry.put(key,lattr);
			}
		}
		
		// Attribute order follows Hashtable enumeration, not file order.
		LDAPAttribute[] attarray=new LDAPAttribute[htentry.size()];
		int id=0;
		for(Enumeration en=htentry.elements();en.hasMoreElements();)
		{
			attarray[id++]=(LDAPAttribute)en.nextElement();
		}
		
		LDAPAttributeSet lset=new LDAPAttributeSet(attarray);
		
		return new LDAPEntry(calcldapdn.toString(),lset);	
	}
	
	/**
	 * entryno is never assigned here, so this returns 0.
	 */
	public int getEntryNo()
	{
		return entryno;
	}
}
