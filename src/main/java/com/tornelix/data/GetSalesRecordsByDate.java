/*
 * Maps sales-by-date JSON through Gson into status, message, an allNetSales total and a list of
 * DateResults rows. Each row gives a location, a date string, and that date's net sales, void,
 * discount and refund amounts as doubles.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSalesRecordsByDate {

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    @SerializedName("allNetSales")
    double allNetSales;

    /**
     * Starts empty, so JSON lacking result yields an empty list from getSales.
     */
    @SerializedName("result")
    private List<DateResults> sales = new ArrayList<>();

    public List<DateResults> getSales() {
        return sales;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public double getAllNetSales() {
        return allNetSales;
    }

    public class DateResults
    {
        @SerializedName("location")
        String location;

        @SerializedName("date")
        String date;

        @SerializedName("netSales")
        double netSales;

        /**
         * void is a Java keyword, so the field is named void_ and the getter is getVoid.
         */
        @SerializedName("void")
        double void_;

        @SerializedName("discounts")
        double discounts;

        @SerializedName("refunds")
        double refunds;

        public double getNetSales() {
            return netSales;
        }

        public double getVoid() {
            return void_;
        }

        public double getDiscounts() {
            return discounts;
        }

        public double getRefunds() {
            return refunds;
        }

        public String getDate() {
            return date;
        }

        public String getLocation() {
            return location;
        }
    }
}
