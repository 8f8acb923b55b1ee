/*
 * Callback through which LDIFSource.postResponse hands each response to the registered listener.
 */
package com.zenvemex.ldifclient;

/**
 * Listener auf LDIF-Events.
 * 
 */
interface LDIFSourceListener
{

    /**
     * Receives the response plus the LDIFSource that posted it.
     */
    public void handleLdifEvent(LDIFResponse candidate, LDIFSource connection);
}
