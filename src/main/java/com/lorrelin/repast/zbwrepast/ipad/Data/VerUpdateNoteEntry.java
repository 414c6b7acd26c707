/*
 * Holds one version note: app version, server version, date and note text. The constructor joins
 * any number of text lines into one string. The accessors then read or replace the joined text
 * directly.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data;

public class VerUpdateNoteEntry {
    private String appVersion;
    private String serverVersion;
    private String date;
    private String content;

    public VerUpdateNoteEntry(String appVersion, String serverVersion, String date, String... content) {
        this.appVersion = appVersion;
        this.serverVersion = serverVersion;
        this.date = date;
        // The lines are joined once, here. Later setContent calls replace the whole text and add
        // no newlines.
        this.content = getContent(content);
    }

    /**
     * Appends a newline after each argument, so ("a", "b") gives "a\nb\n" and no arguments give
     * "". A null array throws at content.length.
     */
    public String getContent(String... content) {
        String string = "";
        for (int i = 0; i < content.length; i++) {
            string += content[i] + "\n";
        }
        return string;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * A call with no arguments picks this getter over the varargs method, because Java resolves
     * fixed-arity methods first.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
