/*
 * Holds the values of one employee shift, set only through the constructor and read through
 * getters. With private String fields and no setters, the values cannot change after construction.
 * All six parameters are Strings, so the compiler will not catch arguments passed out of order.
 */
package com.tornelix.data;

public class EmployeeData {
    private String employeeName;
    private String shiftDate;
    private String departmentName;
    private String timeIn;
    private String timeOut;
    private String hoursWorked;

    public EmployeeData(String employeeName, String shiftDate, String departmentName, String timeIn, String timeOut, String hoursWorked)
    {
        this.employeeName = employeeName;
        this.shiftDate = shiftDate;
        this.departmentName = departmentName;
        this.timeIn = timeIn;
        this.timeOut = timeOut;
        this.hoursWorked = hoursWorked;
    }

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
