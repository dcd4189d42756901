/*
 * Maps close-out JSON through Gson into status, message and a list of per-date CloseResult rows,
 * each holding voids, net sales, refunds and discounts as doubles. Every getter returns the bound
 * value unchanged, with no rounding.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CloseOutData {

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    /**
     * Starts as an empty ArrayList, so when the JSON has no closeOutReport key the getter returns
     * an empty list rather than null.
     */
    @SerializedName("closeOutReport")
    private List<CloseResult> closeResult = new ArrayList<>();

    public List<CloseResult> getCloseResult() {
        return closeResult;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public class CloseResult
    {
        @SerializedName("date")
        String date;

        @SerializedName("voids")
        double voids;

        @SerializedName("netSales")
        double netSales;

        @SerializedName("refunds")
        double refunds;

        @SerializedName("discounts")
        double discounts;

        public String getDate() {
            return date;
        }

        public double getNetSales() {
            return netSales;
        }

        public double getRefunds() {
            return refunds;
        }

        public double getDiscounts() {
            return discounts;
        }

        public double getVoids() {
            return voids;
        }
    }
}
