/*
 * Envelope of each API reply: errorCode (490 forces a logout), message and the typed data.
 */
package com.jaldatra.fitbutler.ViewModel;

public class APIResult<T> {
    public int errorCode;
    public String message;
    public T data;
}
