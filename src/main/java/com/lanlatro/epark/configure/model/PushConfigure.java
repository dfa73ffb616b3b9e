/*
 * Gson-filled push settings: an enable flag that is false when absent, and a nested server record
 * for release and one for debug. Each record holds a host, a port and a name, and either record is
 * null when missing from the JSON.
 */
package com.lanlatro.epark.configure.model;

/**
 * Push configuration: whether push is on, and the release and debug servers.
 */
public class PushConfigure {

    private boolean enable;
    private PushInfo release;
    private PushInfo debug;

    public boolean isEnable() {
        return enable;
    }

    public PushInfo getRelease() {
        return release;
    }

    public PushInfo getDebug() {
        return debug;
    }

    /**
     * A push server.
     */
    public static class PushInfo {

        private String host;
        private int port;
        private String name;

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        public String getName() {
            return name;
        }
    }
}
