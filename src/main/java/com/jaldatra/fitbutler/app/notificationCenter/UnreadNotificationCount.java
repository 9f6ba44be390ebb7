/*
 * The count of unread notifications the server reports for the member.
 */
package com.jaldatra.fitbutler.app.notificationCenter;

public class UnreadNotificationCount {
    public int count;
}
