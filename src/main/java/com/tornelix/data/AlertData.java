/*
 * Maps a JSON object through Gson into a status flag, a message and one nested Alert_Result read
 * from the result key. Every field inside Alert_Result is a String, so callers must parse any
 * numeric or flag-like value themselves. A missing key leaves status false and the strings null.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

public class AlertData {

    @SerializedName("result")
    Alert_Result alert_result;

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    public Alert_Result getAlert_result() {
        return alert_result;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public class Alert_Result
    {
        @SerializedName("id")
        String id;

        @SerializedName("userId")
        String userId;

        /**
         * void is a reserved word in Java, so the JSON key void is bound to a field named voided
         * and read through getVoided.
         */
        @SerializedName("void")
        String voided;

        @SerializedName("discount")
        String discount;

        @SerializedName("closeOut")
        String closeOut;

        @SerializedName("batchSettle")
        String batchSettle;

        @SerializedName("locationName")
        String locationName;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getLocationName() {
            return locationName;
        }

        public String getVoided() {
            return voided;
        }

        public String getDiscount() {
            return discount;
        }

        public String getCloseOut() {
            return closeOut;
        }

        public String getBatchSettle() {
            return batchSettle;
        }
    }
}
