/*
 * Maps labor cost JSON through Gson into status, message, a totalDollarsSpent double and a list of
 * Labor_Result rows from the result key. Each row names a date, department and location and holds
 * the dollars spent as a double.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LaborData {

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    @SerializedName("totalDollarsSpent")
    double totalDollarsSpent;

    /**
     * Starts as an empty ArrayList, so getDollor returns an empty list, not null, when the JSON
     * has no result key. Rows keep the order they have in the JSON array.
     */
    @SerializedName("result")
    private List<Labor_Result> dollor = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public double getTotalDollarsSpent() {
        return totalDollarsSpent;
    }

    public List<Labor_Result> getDollor() {
        return dollor;
    }

    public class Labor_Result
    {
        @SerializedName("id")
        String id;

        @SerializedName("date")
        String date;

        @SerializedName("department")
        String department;

        @SerializedName("dollarsSpent")
        double dollarsSpent;

        @SerializedName("location")
        String location;

        public String getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public String getDepartment() {
            return department;
        }

        public double getDollarsSpent() {
            return dollarsSpent;
        }

        public String getLocation() {
            return location;
        }
    }
}
