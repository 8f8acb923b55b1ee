/*
 * Checked exception whose toString returns only the stored message, or null with the no-argument
 * constructor.
 */
package com.zenvemex.ldapclient.ber;

public class LengOctetsException extends Exception {

	String errorMsg;
	
	public LengOctetsException ( String errorMsg )
	{
		this.errorMsg = new String(errorMsg);
	}
	
	public LengOctetsException ()
	{
		super();
	}
	
	public String toString()
	{
		return errorMsg;
	}
}
