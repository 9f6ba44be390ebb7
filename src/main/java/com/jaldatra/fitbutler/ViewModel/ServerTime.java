/*
 * The server's clock as text, which the tests parse as yyyy-MM-dd HH:mm:ss.
 */
package com.jaldatra.fitbutler.ViewModel;

public class ServerTime {
    public String time;
}
