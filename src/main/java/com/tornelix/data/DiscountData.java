/*
 * Maps discount JSON through Gson into status, message, a totalDiscount double and a list of
 * Discount_Result rows from the result key. Each row records the location, check date and check
 * number, the discount name and amount, and the employee and manager names.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DiscountData {

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    @SerializedName("totalDiscount")
    double totalDiscount;

    /**
     * Defaults to an empty list, so JSON with no result key returns an empty list from
     * getDiscount.
     */
    @SerializedName("result")
    private List<Discount_Result> discount = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public List<Discount_Result> getDiscount() {
        return discount;
    }

    public class Discount_Result
    {
        @SerializedName("id")
        String id;

        @SerializedName("location")
        String location;

        @SerializedName("checkDate")
        String checkDate;

        @SerializedName("checkNumber")
        String checkNumber;

        /**
         * quantity is kept as a String while discount is a double, so only the amount can be
         * summed directly; a caller adding quantities must parse them first.
         */
        @SerializedName("quantity")
        String quantity;

        @SerializedName("discountName")
        String discountName;

        @SerializedName("discount")
        double discount;

        @SerializedName("employeeName")
        String employeeName;

        @SerializedName("managerName")
        String managerName;

        public String getLocation() {
            return location;
        }

        public String getId() {
            return id;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public String getCheckNumber() {
            return checkNumber;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getDiscountName() {
            return discountName;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public double getDiscount() {
            return discount;
        }

        public String getManagerName() {
            return managerName;
        }
    }
}
