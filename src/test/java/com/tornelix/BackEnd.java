package com.tornelix;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import retrofit2.Call;

import standin.server.StandInServer;

import static org.junit.Assert.fail;

/** Test helper: the stand-in back end on a free port, the signed-in state, and waiting for callbacks. */
public final class BackEnd {
    public static final String CUSTOMER_ID = "C100";
    private static HttpServer server;

    private BackEnd() {
    }

    /** Starts the back end once and points ApiClient's setting at it. */
    public static void start() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ApiClient.BASE_URL_SETTING, "http://localhost:" + server.getAddress().getPort() + "/");
        }
    }

    /** Starts the back end and stores what customer check, sign in and store choice leave behind. */
    public static void signIn(String location) {
        start();
        prefs("Keypref").edit().putString("CUSTOMER_KEY", CUSTOMER_ID).apply();
        prefs("application_pref").edit().putString("UserId", "U1").putString("UserName", "manager")
                .putBoolean("LoginSkip", true).putString("pre_default_location", location).apply();
    }

    public static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    public static ApiInterface reports() {
        return ApiClient.getClient2().create(ApiInterface.class);
    }

    /** What the back end answers to a call made directly, to compare with what a screen shows. */
    public static <T> T call(Call<T> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Clicks and runs the main looper, which also re-arms ButterKnife's debounced click listeners:
     * they stay disarmed, across tests too, until the main looper has run.
     */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
