/*
 * Maps hourly sales JSON through Gson into status, message, a double total and a list of
 * Hours_Result rows, each pairing a float hour with a float amount. The list defaults to empty, so
 * JSON without result gives an empty list rather than null.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HoursNetSalesData {

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    @SerializedName("total")
    double total;

    @SerializedName("result")
    private List<Hours_Result> sales = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public double getTotal() {
        return total;
    }

    public List<Hours_Result> getSales() {
        return sales;
    }

    public class Hours_Result
    {
        @SerializedName("hour")
        float hour;

        @SerializedName("amount")
        float amount;

        public float getHour() {
            return hour;
        }

        public float getAmount() {
            return amount;
        }
    }
}
