/*
 * Lets a signed-in user pick a default store and then opens the dashboard. Tapping the store area
 * or the store name fetches the user's stores, using the USER_ID saved at login and the stored
 * customer key, and lists them in a bottom sheet. Choosing a row writes that store's location name
 * into mStoreName. onClickContinue saves that text as DEFAULT_LOCATION, sets LOGIN_PREFERENCES so
 * Splash skips sign-in on later launches, and opens DashboardActivity. showProgress blocks touches
 * while the store request is pending.
 */
package com.tornelix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tornelix.data.StoreData;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;
import com.tornelix.utility.connection.NetworkUtil;
import com.tornelix.utility.constant.CommonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreActivity extends AppCompatActivity {
    public final String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * preferences is the same PREF_APPLICATION store that SignInActivity writes the user id into;
     * keyPreferences supplies the customer key.
     */
    private SharedPreferences preferences, keyPreferences;
    RelativeLayout mStore;
    TextView mStoreName;
    Button mContinueButton;
    LinearLayout relayProgress;
    /**
     * The sheet currently or last shown; hideDialog checks it before a new sheet is built.
     */
    private BottomSheetDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        this.mContext = this;
        preferences = getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);
        keyPreferences = getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);
        // ButterKnife.bind creates StoreActivity_ViewBinding and must run after setContentView so
        // the views exist.
        ButterKnife.bind(this);
    }

    /**
     * Bound to taps on mStoreName, and it behaves the same as onClickStore.
     */
    void onClickStore1(View view) {
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getStoreResponse();
        }
    }

    void onClickStore(View view) {
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getStoreResponse();
        }
    }

    /**
     * Only the online check guards this step, and the saved store name is whatever text mStoreName
     * shows at that moment, either the chosen store or the layout's starting text.
     */
    void onClickContinue(View button) {
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            // A true LOGIN_PREFERENCES is what makes Splash go straight to DashboardActivity on
            // later launches.
            preferences.edit().putBoolean(CommonObject.LOGIN_PREFERENCES, true).apply();
            preferences.edit().putString(CommonObject.DEFAULT_LOCATION, mStoreName.getText().toString()).apply();
            startActivity(new Intent(mContext, DashboardActivity.class));
            finish();
        }
    }

    private void getStoreResponse() {
        showProgress(true);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Empty strings are sent when no user id or customer key is stored.
        apiService.getStoreData(preferences.getString(CommonObject.USER_ID, ""),
                keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""))
                .enqueue(new Callback<StoreData>() {
                    @Override
                    public void onResponse(Call<StoreData> call, Response<StoreData> response) {
                        // Handled the same way as login: a non-200 reply shows the code with
                        // error_url, a 200 with status false shows the server message, and a null
                        // body shows nothing.
                        if (response.code() == 200) {
                            StoreData storeData = response.body();
                            if (storeData != null) {
                                if (storeData.isStatus()) {
                                    showBottomSheetAlert(storeData);
                                } else {
                                    CommonObject.showToast(mContext, storeData.getMessage());
                                }
                            }
                        } else {
                            CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                        }
                        showProgress(false);
                    }

                    @Override
                    public void onFailure(Call<StoreData> call, Throwable t) {
                        CommonObject.showToast(mContext, t.getMessage());
                        showProgress(false);
                    }
                });
    }

    private void showBottomSheetAlert(final StoreData storeData) {
        // If a sheet is already open, the call only closes it and returns, so two responses never
        // stack two sheets.
        if (hideDialog()) return;
        View dialogView = getLayoutInflater().inflate(R.layout.store_selector, null);
        LinearLayout mStoreHolder = dialogView.findViewById(R.id.mStoreHolder);
        // The holder is cleared first, then one row is added for each store.
        mStoreHolder.removeAllViews();

        for (int i = 0; i < storeData.getStores().size(); i++) {
            LinearLayout listView = (LinearLayout) View.inflate(mContext, R.layout.inflator_for_store_list, null);
            TextView mItemView = listView.findViewById(R.id.mItemView);
            mItemView.setText(storeData.getStores().get(i).getLocationName());
            // The tag holds the row's index so the shared click handler can look up the store; for
            // stores A, B and C, tapping the second row reads tag 1 and shows B.
            listView.setTag(i);
            listView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setTag boxed the int into an Integer, and this cast unboxes it.
                    int tag = (int) view.getTag();
                    mStoreName.setText(storeData.getStores().get(tag).getLocationName());
                    hideDialog();
                }
            });
            mStoreHolder.addView(listView);
        }
        // Each response creates a new sheet and replaces the reference kept in dialog.
        dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(dialogView);
        dialog.show();
    }


    /**
     * Returns true only when it dismissed a sheet that was showing; a null or hidden sheet gives
     * false.
     */
    private boolean hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * The same touch-blocking overlay as in SignInActivity; both callbacks of getStoreResponse
     * call it with false.
     */
    private void showProgress(boolean show) {
        if (show) {
            relayProgress.setVisibility(View.VISIBLE);
            getWindow().
                    setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            relayProgress.setVisibility(View.GONE);
        }
    }

}
