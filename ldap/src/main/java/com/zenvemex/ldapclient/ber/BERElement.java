/*
 * Contract shared by the encoders: encoded bytes, their byte count, and a length setter.
 */
package com.zenvemex.ldapclient.ber;

public interface BERElement 
{

    byte[] getBERElement();
	
    public void setLengthTo(int length);
    
    public int getLength();
}
