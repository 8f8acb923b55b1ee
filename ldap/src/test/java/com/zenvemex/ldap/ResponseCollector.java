package com.zenvemex.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

/** The tests' ResponseListener: keeps every event a source sends, and waits for answers. */
public class ResponseCollector implements ResponseListener {
    private final List<ResponseEvent> events = new ArrayList<>();

    public synchronized void gotResponse(EventObject data) {
        // The cast means a source must deliver ResponseEvent objects, or this throws
        // ClassCastException.
        events.add((ResponseEvent) data);
        // Wakes a thread waiting in done on this object's monitor.
        notifyAll();
    }

    /** Waits for the final response to a request and returns it. */
    public synchronized ResponseEvent done(int connection, int messageID) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (ResponseEvent e : events) {
                // Search entries carry the same message id as their search, so they are skipped to
                // find the final response.
                if (e.getConnectionId() == connection && e.getMessageID() == messageID && !e.isSearchResponse()) {
                    return e;
                }
            }
            // wait releases the lock so gotResponse can add events meanwhile; the 100 ms bound
            // rechecks the 10-second deadline.
            wait(100);
        }
        throw new AssertionError("no response to message " + messageID);
    }

    public int result(int connection, int messageID) throws InterruptedException {
        return done(connection, messageID).getResultCode();
    }

    /** The entries a search returned, once it is done with result 0. */
    public synchronized List<ResponseEvent> found(int connection, int messageID) throws InterruptedException {
        // Asserted first, so entries are gathered only after the final response has arrived.
        assertEquals(0, result(connection, messageID));
        List<ResponseEvent> found = new ArrayList<>();
        for (ResponseEvent e : events) {
            if (e.getConnectionId() == connection && e.getMessageID() == messageID && e.isSearchResponse()) {
                found.add(e);
            }
        }
        return found;
    }
}
