/*
 * A member's plan as parsed from JSON: id, name, kind, whether it may be suspended, the day it
 * takes effect and whether it has expired.
 */
package com.jaldatra.fitbutler.app.membership;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Membership {
    public enum Type {
        @SerializedName("membership") MEMBERSHIP,
        @SerializedName("classes") CLASSES,
        @SerializedName("equipment") EQUIPMENT
    }

    public int id;
    public String name;
    private Type type;
    private boolean canSuspend;
    /**
     * Parsed with JsonConvert's yyyy-MM-dd format, so it holds midnight of that day in the device
     * time zone.
     */
    private Date effectiveDate;
    private boolean isExpired;

    public Type getType() {
        return type;
    }

    public boolean canSuspend() {
        return canSuspend;
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public boolean isExpired() {
        return isExpired;
    }
}
