/*
 * Maps a JSON reply about voided checks onto plain fields. Gson fills each field from the key
 * named in its SerializedName annotation: a status flag, a message, two totals, and a list of
 * per-check records taken from the "result" key. The getters only read back what Gson stored and
 * change nothing.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VoidedData {
    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    /**
     * Absent numeric keys leave the two totals at 0.0.
     */
    @SerializedName("totalVoided")
    double totalVoided;

    public double getTotalAmount() {
        return totalAmount;
    }

    @SerializedName("totalAmount")
    double totalAmount;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public double getTotalVoided() {
        return totalVoided;
    }

    public List<Void_Result> getVoided() {
        return voided;
    }

    /**
     * The reply key is "result", not "voided". The list starts empty, so a reply without that key
     * still gives getVoided a list and not null.
     */
    @SerializedName("result")
    private List<Void_Result> voided = new ArrayList<>();

    /**
     * Holds one voided check entry. Every field is text except two numbers, voided and voidAmount,
     * which come from separate keys and are returned as they arrived.
     */
    public class Void_Result {
        @SerializedName("id")
        String id;

        @SerializedName("checkDate")
        String checkDate;

        @SerializedName("voidedBy")
        String voidedBy;

        @SerializedName("voidReason")
        String voidReason;

        @SerializedName("voided")
        double voided;

        @SerializedName("voidTime")
        String voidTime;

        @SerializedName("menuItems")
        String menuItems;

        @SerializedName("managerName")
        String managerName;

        @SerializedName("location")
        String location;

        @SerializedName("voidAmount")
        double voidAmount;

        public String getId() {
            return id;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public String getVoidedBy() {
            return voidedBy;
        }

        public String getVoidReason() {
            return voidReason;
        }

        public double getVoided() {
            return voided;
        }

        public String getVoidTime() {
            return voidTime;
        }

        public String getMenuItems() {
            return menuItems;
        }

        public String getManagerName() {
            return managerName;
        }

        public String getLocation() {
            return location;
        }

        public double getVoidAmount() {
            return voidAmount;
        }
    }
}
