/*
 * Tests the sign-in screen and its forgot-password dialog under Robolectric. setUp starts BackEnd,
 * writes a customer key and a push token into preferences, and only then builds the activity. Each
 * test fills fields through signIn or forgot and clicks. It passes BackEnd.await a condition on
 * the outcome before asserting on toasts, field errors, saved preferences or the started activity.
 */
package com.tornelix;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, and the forgot password dialog. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    private SignInActivity activity;

    @Before
    public void setUp() {
        BackEnd.start();
        // Both preferences are written before buildActivity(...).setup(), which takes the activity
        // through create, start and resume, so anything the screen reads at startup already finds
        // them.
        BackEnd.prefs("Keypref").edit().putString("CUSTOMER_KEY", BackEnd.CUSTOMER_ID).apply();
        BackEnd.prefs("ah_firebase").edit().putString("regId", "token-1").apply();
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    /**
     * Both fields are set on every call, so text left from an earlier call never carries into the
     * next attempt.
     */
    private void signIn(String userName, String password) {
        ((EditText) activity.findViewById(R.id.mUserName)).setText(userName);
        ((EditText) activity.findViewById(R.id.mPasswordView)).setText(password);
        BackEnd.click(activity.findViewById(R.id.mSignInButton));
    }

    @Test
    public void signInStoresTheUserAndOpensStoreChoice() {
        signIn("manager", "secret1");
        // The wait uses peekNextStartedActivity because getNextStartedActivity removes the intent
        // it returns; the assertion below still needs that intent.
        BackEnd.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(StoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("U1", BackEnd.prefs("application_pref").getString("UserId", null));
        assertEquals("manager", BackEnd.prefs("application_pref").getString("UserName", null));
    }

    @Test
    public void emptyFieldsAndRefusedLoginAreReported() {
        // Each empty field is reported on its own EditText: first the password with a user name
        // present, then the user name with a password present.
        signIn("manager", "");
        assertEquals("Field is empty", ((EditText) activity.findViewById(R.id.mPasswordView)).getError().toString());
        signIn("", "secret1");
        assertEquals("Field is empty", ((EditText) activity.findViewById(R.id.mUserName)).getError().toString());

        signIn("manager", "wrong");
        BackEnd.await(() -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started by any of the three refused attempts, since getNextStartedActivity
        // would return the first queued intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The dialog is taken as ShadowDialog's latest, so this relies on the Forgot click having just
     * shown it; it is returned so callers can read its field error or whether it is still showing.
     */
    private Dialog forgot(String email) {
        BackEnd.click(activity.findViewById(R.id.mForgot));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.current)).setText(email);
        BackEnd.click(dialog.findViewById(R.id.buttonSubmit));
        return dialog;
    }

    @Test
    public void forgotPasswordSendsAKnownEmail() {
        Dialog dialog = forgot("manager@example.com");
        // Dismissal of the dialog is the signal that the reset was accepted, and the toast is
        // checked after it.
        BackEnd.await(() -> !dialog.isShowing());
        assertEquals("A password reset link was sent to manager@example.com", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordRefusesEmptyInvalidAndUnknownEmails() {
        assertEquals("Field is empty", ((TextView) forgot("").findViewById(R.id.current)).getError().toString());
        assertEquals("Invalid Email", ((TextView) forgot("not-an-email").findViewById(R.id.current)).getError().toString());

        Dialog unknown = forgot("nobody@example.com");
        BackEnd.await(() -> "No user with this e-mail".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown address leaves the dialog open, so the user can correct it.
        assertTrue(unknown.isShowing());
    }
}
