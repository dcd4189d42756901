/*
 * Maps comparison JSON through Gson into status, message and a list of ComparisonResult rows taken
 * from the closeOutReport key. Each row gives a range label, net sales, a long total, an average
 * and labor dollars, and also has setters. The netSales, average and laborDollars getters pass the
 * stored number through CommonObject.dfValue before returning it, while range and total come back
 * as stored.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;
import com.tornelix.utility.constant.CommonObject;

import java.util.ArrayList;
import java.util.List;

public class ComparisonData {

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    @SerializedName("closeOutReport")
    private List<ComparisonResult> comparisonResult = new ArrayList<>();

    public List<ComparisonResult> getComparisonResult() {
        return comparisonResult;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public class ComparisonResult
    {
        @SerializedName("range")
        String range;

        @SerializedName("netSales")
        double netSales;

        @SerializedName("total")
        long total;

        @SerializedName("average")
        double average;

        @SerializedName("laborDollars")
        double laborDollars;

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public double getNetSales() {
            // Formats netSales with the shared dfValue format and parses the text back, so the
            // caller gets the number as that format prints it. The format must produce text that
            // Double.parseDouble accepts, or this throws NumberFormatException; getAverage and
            // getLaborDollars depend on the same rule.
            return Double.parseDouble(CommonObject.dfValue.format(netSales));
        }

        public void setNetSales(double netSales) {
            this.netSales = netSales;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public double getAverage() {
            return Double.parseDouble(CommonObject.dfValue.format(average));
        }

        public void setAverage(double average) {
            this.average = average;
        }

        public double getLaborDollars() {
            return Double.parseDouble(CommonObject.dfValue.format(laborDollars));
        }

        public void setLaborDollars(double laborDollars) {
            this.laborDollars = laborDollars;
        }
    }
}
