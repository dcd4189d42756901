/*
 * Maps attendance JSON through Gson into two lists: employees currently clocked in and those
 * clocked out. Both row types hold only Strings. A clocked-in row has name, shift date, department
 * and time in, while a clocked-out row adds time out and hours worked. The clocked-out row's six
 * getters follow the same order as EmployeeData's constructor parameters, so its values can be
 * copied into that class one to one.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DetailsData {

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    /**
     * Each list starts as an empty ArrayList, so JSON missing either key gives an empty list, not
     * null, from its getter.
     */
    @SerializedName("employeeClockedIn")
    private List<ClockedIn_Result> clockedIn = new ArrayList<>();

    @SerializedName("employeeClockedOut")
    private List<ClockedOut_Result> clockedOut = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ClockedIn_Result> getClockedIn() {
        return clockedIn;
    }

    public List<ClockedOut_Result> getClockedOut() {
        return clockedOut;
    }

    public class ClockedIn_Result
    {
        @SerializedName("employeeName")
        String employeeName;

        @SerializedName("shiftDate")
        String shiftDate;

        @SerializedName("departmentName")
        String departmentName;

        @SerializedName("timeIn")
        String timeIn;

        public String getEmployeeName() {
            return employeeName;
        }

        public String getShiftDate() {
            return shiftDate;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getTimeIn() {
            return timeIn;
        }
    }

    public class ClockedOut_Result
    {
        @SerializedName("employeeName")
        String employeeName;

        @SerializedName("shiftDate")
        String shiftDate;

        @SerializedName("departmentName")
        String departmentName;

        @SerializedName("timeIn")
        String timeIn;

        @SerializedName("timeOut")
        String timeOut;

        /**
         * Hours worked arrive as text, so a caller must parse the string before doing any
         * arithmetic with it.
         */
        @SerializedName("hoursWorked")
        String hoursWorked;

        public String getEmployeeName() {
            return employeeName;
        }

        public String getShiftDate() {
            return shiftDate;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getTimeIn() {
            return timeIn;
        }

        public String getTimeOut() {
            return timeOut;
        }

        public String getHoursWorked() {
            return hoursWorked;
        }
    }
}
