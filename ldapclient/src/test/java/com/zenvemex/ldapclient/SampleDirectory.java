package com.zenvemex.ldapclient;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import java.net.InetAddress;
import java.util.logging.Handler;

/** The tests' LDAP server: an in-memory directory under o=example, loaded with sample.ldif. */
public class SampleDirectory {
    public static final String ADMIN = "cn=admin,o=example", SECRET = "secret";

    /** Starts it on a free loopback port; accessLog, when not null, gets its access log. */
    public static InMemoryDirectoryServer start(Handler accessLog) throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=example");
        config.addAdditionalBindCredentials(ADMIN, SECRET);
        config.setAccessLogHandler(accessLog);
        // Port 0 lets the system choose a free port, so callers read the bound port from the
        // returned server.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        // true clears the directory before the load; the path is relative to the working
        // directory.
        server.importFromLDIF(true, "../sample.ldif");
        server.startListening();
        return server;
    }
}
