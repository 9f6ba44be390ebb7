/*
 * Holds one group of member settings, either indoor cycling sizes or invoice details, exchanged
 * with the server as JSON whose snake_case keys JsonConvert.GSON maps onto these fields.
 */
package com.jaldatra.fitbutler.ViewModel;

import com.google.gson.annotations.SerializedName;

public class MemberSetting {
    /**
     * The SerializedName values are the wire strings, so "indoor_cycling" parses to
     * INDOOR_CYCLING.
     */
    public enum Group {
        @SerializedName("invoice") INVOICE,
        @SerializedName("indoor_cycling") INDOOR_CYCLING
    }

    private Group group;
    private String indoorCyclingClothSize;
    /**
     * An int, so a reply without this key reads as 0 rather than null.
     */
    private int indoorCyclingShoeSize;
    private String invoiceEmail;
    private String invoiceCarrier;
    private String invoiceTaxId;
    private String invoiceTaxTitle;

    public Group getGroup() {
        return group;
    }

    public String getIndoorCyclingClothSize() {
        return indoorCyclingClothSize;
    }

    public int getIndoorCyclingShoeSize() {
        return indoorCyclingShoeSize;
    }

    /**
     * The invoice getters turn a missing value into "", unlike the cloth size getter, which can
     * return null.
     */
    public String getInvoiceEmail() {
        return invoiceEmail == null ? "" : invoiceEmail;
    }

    public String getInvoiceCarrier() {
        return invoiceCarrier == null ? "" : invoiceCarrier;
    }

    public String getInvoiceTaxId() {
        return invoiceTaxId == null ? "" : invoiceTaxId;
    }

    public String getInvoiceTaxTitle() {
        return invoiceTaxTitle == null ? "" : invoiceTaxTitle;
    }
}
