/*
 * Maps daily summary JSON through Gson into three parts. One Summary_Result of sales, payment and
 * tax figures is read from closeOutReport. A list of labor rows by job title and a list of
 * department sales rows follow, each row carrying its location. The top-level totals totalDollars,
 * totalDepartmentSales and totalHours sit alongside these. All numbers are doubles, and every
 * getter returns the bound value unchanged.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SummaryData {

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    /**
     * Bound here to a single object, while CloseOutData and ComparisonData bind the same
     * closeOutReport key to a list. If closeOutReport is an array, Gson fails with a
     * JsonSyntaxException for this class.
     */
    @SerializedName("closeOutReport")
    Summary_Result summary_result;

    @SerializedName("totalDollars")
    double totalDollars;

    @SerializedName("totalDepartmentSales")
    double totalDepartmentSales;

    /**
     * totalHours has no getter, so code outside com.tornelix.data cannot read its bound value.
     */
    @SerializedName("totalHours")
    double totalHours;

    /**
     * Both lists start as empty ArrayLists, so missing labor or departmentsSales keys give empty
     * lists, not null, from the getters.
     */
    @SerializedName("labor")
    private List<Summary_Labor> summary_labors = new ArrayList<>();

    @SerializedName("departmentsSales")
    private List<Summary_Department> summary_departments = new ArrayList<>();

    public Summary_Result getSummary_result() {
        return summary_result;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public double getTotalDollars() {
        return totalDollars;
    }

    public double getTotalDepartmentSales() {
        return totalDepartmentSales;
    }

    public List<Summary_Labor> getSummary_labors() {
        return summary_labors;
    }

    public List<Summary_Department> getSummary_departments() {
        return summary_departments;
    }

    public class Summary_Department
    {
        @SerializedName("department")
        String department;

        @SerializedName("sales")
        double sales;

        @SerializedName("location")
        String location;

        public String getDepartment() {
            return department;
        }

        public double getSales() {
            return sales;
        }

        public String getLocation() {
            return location;
        }
    }

    public class Summary_Labor
    {
        /**
         * id is bound as a double, so an integer id such as 7 is read back as 7.0 and prints that
         * way through String.valueOf.
         */
        @SerializedName("id")
        double id;

        @SerializedName("location")
        String location;

        @SerializedName("jobTitle")
        String jobTitle;

        @SerializedName("dollars")
        double dollars;

        @SerializedName("percentage")
        double percentage;

        public double getId() {
            return id;
        }

        public double getPercentage() {
            return percentage;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public double getDollars() {
            return dollars;
        }

        public String getLocation() {
            return location;
        }
    }

    /**
     * Cash, card, house account and gift certificate amounts are separate fields. Nothing here
     * checks that they add up to totalPaymentCollected, so a caller showing both takes each as
     * given.
     */
    public class Summary_Result
    {
        @SerializedName("netSales")
        double netSales;

        @SerializedName("grossSales")
        double grossSales;

        @SerializedName("cashCollected")
        double cashCollected;

        @SerializedName("masterCard")
        double masterCard;

        @SerializedName("visa")
        double visa;

        @SerializedName("amex")
        double amex;

        @SerializedName("discover")
        double discover;

        @SerializedName("houseAccount")
        double houseAccount;

        @SerializedName("giftCertificates")
        double giftCertificates;

        @SerializedName("totalPaymentCollected")
        double totalPaymentCollected;

        @SerializedName("salesTax")
        double salesTax;

        @SerializedName("specialTax")
        double specialTax;

        @SerializedName("liquorTax")
        double liquorTax;

        /**
         * currentDate is a String with no getter, so only code in com.tornelix.data can read it. A
         * missing discounts or voids key leaves that figure at 0.0.
         */
        @SerializedName("currentDate")
        String currentDate;

        @SerializedName("discounts")
        double discounts;

        @SerializedName("voids")
        double voids;

        public double getNetSales() {
            return netSales;
        }

        public double getGrossSales() {
            return grossSales;
        }

        public double getCashCollected() {
            return cashCollected;
        }

        public double getMasterCard() {
            return masterCard;
        }

        public double getVisa() {
            return visa;
        }

        public double getAmex() {
            return amex;
        }

        public double getDiscover() {
            return discover;
        }

        public double getHouseAccount() {
            return houseAccount;
        }

        public double getGiftCertificates() {
            return giftCertificates;
        }

        public double getTotalPaymentCollected() {
            return totalPaymentCollected;
        }

        public double getSalesTax() {
            return salesTax;
        }

        public double getSpecialTax() {
            return specialTax;
        }

        public double getLiquorTax() {
            return liquorTax;
        }

        public double getDiscounts() {
            return discounts;
        }

        public double getVoids() {
            return voids;
        }
    }
}
