/*
 * Maps customer JSON through Gson into a status flag, a message and a customer ID string; a
 * missing key leaves status false and the strings null.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

public class CustomerData {

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    @SerializedName("customerID")
    String customerID;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCustomerID() {
        return customerID;
    }
}
