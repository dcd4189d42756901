/*
 * Maps store list JSON through Gson into status, message and a list of Store_List rows from
 * result. Each row holds an id, a userId and a location name as Strings. The list defaults to
 * empty, so getStores returns an empty list, not null, when result is missing.
 */
package com.tornelix.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StoreData {

    @SerializedName("status")
    boolean status;

    @SerializedName("message")
    String message;

    @SerializedName("result")
    private List<Store_List> stores = new ArrayList<>();

    public List<Store_List> getStores() {
        return stores;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public class Store_List
    {
        @SerializedName("id")
        String id;

        @SerializedName("userId")
        String userId;

        @SerializedName("locationName")
        String locationName;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getLocationName() {
            return locationName;
        }
    }
}
