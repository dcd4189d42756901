/*
 * Maps dashboard JSON through Gson into three parts: a single Dashboard_Result of day and
 * week-to-date figures under result, and two item lists, topTenRecords and bottomTenRecords, each
 * with its own price total. The two lists use separate nested classes whose fields differ:
 * TopRecords has a location and a float price, while BottomRecords has no location and a double
 * price. Every getter returns the bound value unchanged, with no rounding.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DashboardData {

    @SerializedName("result")
    Dashboard_Result dashboard_result;

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    /**
     * Both lists start empty, so JSON without topTenRecords or bottomTenRecords yields an empty
     * list from its getter instead of null.
     */
    @SerializedName("topTenRecords")
    private List<TopRecords> topRecords = new ArrayList<>();

    @SerializedName("bottomTenRecords")
    private List<BottomRecords> bottomRecords = new ArrayList<>();

    /**
     * Both price totals are bound as Strings, not numbers, so they keep the JSON's own text and
     * are null when the key is absent.
     */
    @SerializedName("topTotalPrice")
    String topTotalPrice;

    @SerializedName("bottomTotalPrice")
    String bottomTotalPrice;

    public List<TopRecords> getTopRecords() {
        return topRecords;
    }

    public List<BottomRecords> getBottomRecords() {
        return bottomRecords;
    }

    public String getTopTotalPrice() {
        return topTotalPrice;
    }

    public String getBottomTotalPrice() {
        return bottomTotalPrice;
    }

    public Dashboard_Result getDashboard_result() {
        return dashboard_result;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Every figure here, including id and employeeClockedIn, is a double. A key missing from the
     * result object leaves its field at 0.0, which a caller cannot tell apart from a real zero.
     */
    public class Dashboard_Result
    {
        @SerializedName("netSales")
        double netSales;

        @SerializedName("weekToDateNetSales")
        double weekToDateNetSales;

        @SerializedName("laborDollars")
        double laborDollars;

        @SerializedName("laborPercentage")
        double laborPercentage;

        @SerializedName("discounts")
        double discounts;

        @SerializedName("weekToDateDiscounts")
        double weekToDateDiscounts;

        @SerializedName("voids")
        double voids;

        @SerializedName("weekToDateVoids")
        double weekToDateVoids;

        @SerializedName("employeeClockedIn")
        double employeeClockedIn;

        @SerializedName("id")
        double id;

        @SerializedName("transationAverage")
        double transationAverage;

        public double getId() {
            return id;
        }

        public double getWeekToDateNetSales() {
            return weekToDateNetSales;
        }

        public double getTransationAverage() {
            return transationAverage;
        }

        public double getWeekToDateDiscounts() {
            return weekToDateDiscounts;
        }

        public double getEmployeeClockedIn() {
            return employeeClockedIn;
        }

        public double getNetSales() {
            return netSales;
        }

        public double getLaborDollars() {
            return laborDollars;
        }

        public double getLaborPercentage() {
            return laborPercentage;
        }

        public double getWeekToDateVoids() {
            return weekToDateVoids;
        }

        public double getDiscounts() {
            return discounts;
        }

        public double getVoids() {
            return voids;
        }
    }

    public class TopRecords
    {
        @SerializedName("id")
        String id;

        @SerializedName("location")
        String location;

        @SerializedName("menuItem")
        String menuItem;

        /**
         * quantity and price are floats, which hold about seven significant digits. A price such
         * as 1234567.89 is stored as 1234567.875, so it is no longer exact to the cent.
         */
        @SerializedName("quantity")
        float quantity;

        @SerializedName("price")
        float price;

        public float getQuantity() {
            return quantity;
        }

        public String getMenuItem() {
            return menuItem;
        }

        public String getId() {
            return id;
        }

        public String getLocation() {
            return location;
        }

        public float getPrice() {
            return price;
        }
    }

    /**
     * Mirrors TopRecords but has no location field and keeps price as a double, so prices from the
     * two lists need different handling.
     */
    public class BottomRecords
    {
        @SerializedName("id")
        String id;

        @SerializedName("menuItem")
        String menuItem;

        @SerializedName("quantity")
        float quantity;

        @SerializedName("price")
        double price;

        public float getQuantity() {
            return quantity;
        }

        public String getMenuItem() {
            return menuItem;
        }

        public String getId() {
            return id;
        }

        public double getPrice() {
            return price;
        }
    }
}
