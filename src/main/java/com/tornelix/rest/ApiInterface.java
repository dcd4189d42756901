/*
 * Declares each back-end endpoint as a Retrofit method: the @POST path is resolved against the
 * chosen client's base URL, each parameter is sent as a form field under its @Field name, and Gson
 * turns the JSON answer into the Call's type. Nothing is sent until the returned Call is enqueued,
 * as FragmentVoids does, or executed, as the tests do. Every method sends customerKey; most add a
 * location, a date or both.
 */
package com.tornelix.rest;

import com.google.gson.JsonObject;
import com.tornelix.data.AlertData;
import com.tornelix.data.CloseOutData;
import com.tornelix.data.ComparisonData;
import com.tornelix.data.CustomerData;
import com.tornelix.data.DashboardData;
import com.tornelix.data.DepartmentNetSalesData;
import com.tornelix.data.DetailsData;
import com.tornelix.data.DiscountData;
import com.tornelix.data.GetSalesRecordsByDate;
import com.tornelix.data.HoursNetSalesData;
import com.tornelix.data.LaborData;
import com.tornelix.data.LoginData;
import com.tornelix.data.LogoutData;
import com.tornelix.data.StoreData;
import com.tornelix.data.SummaryData;
import com.tornelix.data.VoidedData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The back end's calls, each a form post. The comparison reports (getDayReportList,
 * getDateRangeReportList, getYtdReportList) go through ApiClient.getClient2(), the rest through
 * ApiClient.getClient().
 */
public interface ApiInterface {

    /**
     * Paths have no leading slash, so they stay under the base URL's api/ or reports/ segment; a
     * leading slash would replace that segment.
     */
    @FormUrlEncoded
    @POST("customer")
    Call<CustomerData> getCustomerData(@Field("customerKey") String customerKey);

    /**
     * Sends the device token and type with the credentials; all five values are plain form fields
     * in one request.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginData> callLogin(@Field("userName") String userName, @Field("password") String password,
                              @Field("deviceToken") String deviceToken, @Field("deviceType") String deviceType,
                              @Field("customerKey") String customerKey);

    /**
     * Named changePassword but posts to forgotPassword with only an email; the answer stays an
     * untyped JsonObject.
     */
    @FormUrlEncoded
    @POST("forgotPassword")
    Call<JsonObject> changePassword(@Field("email") String email, @Field("customerKey") String customerKey);

    @FormUrlEncoded
    @POST("logout")
    Call<LogoutData> getLogout(@Field("userName") String userName, @Field("customerKey") String customerKey);

    @FormUrlEncoded
    @POST("stores")
    Call<StoreData> getStoreData(@Field("userId") String userId, @Field("customerKey") String customerKey);

    /**
     * Order is customerKey, date, userId; the tests pass the date as the ISO text from
     * LocalDate.toString().
     */
    @FormUrlEncoded
    @POST("salesByDate")
    Call<GetSalesRecordsByDate> getDateSales(@Field("customerKey") String customerKey, @Field("date") String date,
                                             @Field("userId") String userId);

    @FormUrlEncoded
    @POST("dashboard")
    Call<DashboardData> getProjectList(@Field("location") String location, @Field("date") String date,
                                       @Field("customerKey") String customerKey);

    @FormUrlEncoded
    @POST("hourSales")
    Call<HoursNetSalesData> getHoursSales(@Field("location") String location, @Field("customerKey") String customerKey);

    @FormUrlEncoded
    @POST("departmentSales")
    Call<DepartmentNetSalesData> getDepatmentSales(@Field("location") String location,
                                                   @Field("customerKey") String customerKey);

    @FormUrlEncoded
    @POST("laborDollars")
    Call<LaborData> getDollarData(@Field("location") String location, @Field("date") String date,
                                  @Field("customerKey") String customerKey);

    /**
     * date comes before location here but after it in getDollarData; since both are Strings, a
     * swapped call still compiles.
     */
    @FormUrlEncoded
    @POST("employees")
    Call<DetailsData> getData(@Field("date") String date, @Field("location") String location,
                              @Field("customerKey") String customerKey);

    @FormUrlEncoded
    @POST("discounts")
    Call<DiscountData> getDiscountList(@Field("location") String location, @Field("customerKey") String customerKey);

    @FormUrlEncoded
    @POST("voids")
    Call<VoidedData> getVoidList(@Field("location") String location, @Field("customerKey") String customerKey);

    /**
     * voided and discount are Strings, while closeOut and batchSettle go out as the text true or
     * false.
     */
    @FormUrlEncoded
    @POST("alert")
    Call<AlertData> getAlert(@Field("location") String location, @Field("userId") String userId,
                             @Field("void") String voided, @Field("discount") String discount,
                             @Field("closeOut") boolean closeOut, @Field("batchSettle") boolean batchSettle,
                             @Field("customerKey") String customerKey);

    /**
     * The only call taking a date range for one location, sent as fromDate and toDate.
     */
    @FormUrlEncoded
    @POST("closeOut")
    Call<CloseOutData> getCloseList(@Field("location") String location, @Field("fromDate") String fromDate,
                                    @Field("toDate") String toDate, @Field("customerKey") String customerKey);

    @FormUrlEncoded
    @POST("daySummary")
    Call<SummaryData> getSummaryList(@Field("location") String location, @Field("date") String date,
                                     @Field("customerKey") String customerKey);

    /**
     * Compares two single days, date1 against date2, for the given type; no location is sent,
     * unlike the store calls above.
     */
    @FormUrlEncoded
    @POST("day")
    Call<ComparisonData> getDayReportList(@Field("date1") String date1, @Field("date2") String date2,
                                          @Field("type") String type, @Field("customerKey") String customerKey);

    /**
     * Two ranges, each a start and an end date, compared for the given type.
     */
    @FormUrlEncoded
    @POST("dateRange")
    Call<ComparisonData> getDateRangeReportList(@Field("startDate1") String startDate1, @Field("endDate1") String endDate1,
                                                @Field("startDate2") String startDate2, @Field("endDate2") String endDate2,
                                                @Field("type") String type, @Field("customerKey") String customerKey);

    /**
     * Year to date needs only the report type and the customer key.
     */
    @FormUrlEncoded
    @POST("ytd")
    Call<ComparisonData> getYtdReportList(@Field("type") String type, @Field("customerKey") String customerKey);
}
