/*
 * Maps department sales JSON through Gson into status, message, an overall totalSales double and a
 * list of Department_Result rows from the result key. Each row pairs a department name with a
 * float sales figure. Nothing here checks that the rows add up to totalSales, and the list
 * defaults to empty when result is absent.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DepartmentNetSalesData {

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    @SerializedName("totalSales")
    double totalSales;

    @SerializedName("result")
    private List<Department_Result> sales = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public double getTotalSales() {
        return totalSales;
    }

    public List<Department_Result> getSales() {
        return sales;
    }

    public class Department_Result
    {
        @SerializedName("department")
        String department;

        @SerializedName("sales")
        float sales;

        public String getDepartment() {
            return department;
        }

        public float getSales() {
            return sales;
        }
    }
}
