// Stand-in for the Skynet SDK's plugin result: a status and an optional message.
package com.s1.lib.plugin;

public class PluginResult {
    public enum Status { OK, ERROR, CANCEL }

    private final Status status;
    private final String message;

    public PluginResult(Status status) {
        this(status, null);
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
