package com.jaldatra.fitbutler.ViewModel;

public class ServerTime {
    /** yyyy-MM-dd HH:mm:ss */
    public String time;
}
