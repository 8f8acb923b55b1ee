package com.zenvemex.ldap;

import java.util.EventListener;
import java.util.EventObject;

/**
 * The interface which can be implemented by any class wanting to respond to
 * an event triggered by an LDAP source.The class implementing this interface
 * can register instances of itself with an LDAPSource object to get notification when
 * an incoming event has occurred.
 * <p>
 */
public interface ResponseListener extends EventListener {
    /**
    * This method receives an EventObject object data from an object registered.
    * Any class implements this listener interface should create its method in
    * order to get the message data
    * 
    * @param data message data which should receive
    * @see LDAPSource
    */
   public void gotResponse(EventObject data);
}
