/*
 * Asks for a customer key, checks it with the server and, on success, stores the returned customer
 * ID and the remember-me choice before opening SignInActivity. onCreate fills in the saved ID only
 * when the remember flag is set. A Continue tap goes through a connectivity check and an
 * empty-field check before the request is sent. showProgress blocks touches for as long as the
 * request runs.
 */
package com.tornelix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornelix.data.CustomerData;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;
import com.tornelix.utility.connection.NetworkUtil;
import com.tornelix.utility.constant.CommonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerActivity extends AppCompatActivity {
    public final String TAG = getClass().getSimpleName();
    @BindView(R.id.mStore)
    RelativeLayout mStore;
    @BindView(R.id.mCustomerKey)
    EditText mCustomerKey;
    @BindView(R.id.mContinueButton)
    Button mContinueButton;
    @BindView(R.id.relayProgress)
    LinearLayout relayProgress;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    private Context mContext;
    private SharedPreferences keyPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);

        mContext = this;
        keyPreferences = getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);
        // "Remember me" flag decides whether the saved customer key is prefilled
        if (keyPreferences.getBoolean(CommonObject.CUSTOMER_KEY + true,false)){
            checkbox.setChecked(true);
            // What gets filled in is the customer ID saved from the last successful response,
            // which may differ from what was typed.
            mCustomerKey.setText(keyPreferences.getString(CommonObject.CUSTOMER_KEY,""));
        }else {
            checkbox.setChecked(false);

        }
    }

    @OnClick(R.id.mContinueButton)
    void onClickContinue(View v) {
        getStoreResponse();
    }

    private void getStoreResponse() {
        int status = NetworkUtil.getConnectivityStatus(mContext);
        if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, "Please check internet connection");
        } else {
            // Trimming makes an input of only spaces count as empty.
            String mCustomerKeyText = mCustomerKey.getText().toString().trim();
            if (mCustomerKeyText.isEmpty()) {
                // An empty key shows an inline error and sends no request.
                mCustomerKey.setError("Field is empty");
                mCustomerKey.requestFocus();
            } else {
                showProgress(true);
                CommonObject.hideKeyboard(mContext);
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Call<CustomerData> call = apiInterface.getCustomerData(mCustomerKeyText);
                call.enqueue(new Callback<CustomerData>() {
                    @Override
                    public void onResponse(Call<CustomerData> call, Response<CustomerData> response) {
                        if (response.code() == 200) {
                            CustomerData mData = response.body();
                            // A 200 with an empty body shows no message; the progress view is
                            // simply hidden below.
                            if (mData != null) {
                                if (mData.isStatus()) {
                                    // This ID is what AllStoreActivity later reads back under
                                    // CUSTOMER_KEY for its sales queries.
                                    keyPreferences.edit().putString(CommonObject.CUSTOMER_KEY, mData.getCustomerID()).apply();
                                    // The checkbox state is saved only after a successful check,
                                    // so unticking it has no effect until Continue succeeds.
                                    keyPreferences.edit().putBoolean(CommonObject.CUSTOMER_KEY + true,checkbox.isChecked()).apply();
                                    Intent intent = new Intent(mContext, SignInActivity.class);
                                    startActivity(intent);
                                    // Finishing removes this screen from the back stack, so Back
                                    // from sign-in does not return here.
                                    finish();
                                } else {
                                    CommonObject.showToast(mContext, mData.getMessage());
                                }
                            }
                        } else {
                            CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                        }
                        // Hidden on every response path so that the touch block is always lifted.
                        showProgress(false);

                    }

                    @Override
                    public void onFailure(Call<CustomerData> call, Throwable t) {
                        showProgress(false);
                        CommonObject.showToast(mContext, t.getMessage());
                    }
                });

            }
        }
    }

    private void showProgress(boolean show) {
        if (show) {
            relayProgress.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE stops further taps, including Continue, while the request is
            // running.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            relayProgress.setVisibility(View.GONE);
        }
    }
}
