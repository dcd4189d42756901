/*
 * Submits customer keys on CustomerActivity and checks what each answer leads to: a stored key and
 * Sign in, an error on the field, or a toast.
 */
package com.tornelix;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The customer key check. */
@RunWith(RobolectricTestRunner.class)
public class CustomerActivityTest {

    @Before
    public void setUp() {
        // Only starts the back end; nothing is signed in, so Keypref holds no key when each test
        // begins.
        BackEnd.start();
    }

    /**
     * Returns right after the click; a server answer arrives only through BackEnd.await.
     */
    private CustomerActivity submit(String key, boolean remember) {
        CustomerActivity activity = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mCustomerKey)).setText(key);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(remember);
        BackEnd.click(activity.findViewById(R.id.mContinueButton));
        return activity;
    }

    @Test
    public void keyIsCheckedStoredAndRemembered() {
        CustomerActivity activity = submit("TORNELIX-DEMO", true);
        BackEnd.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored key is the back end's customer id, not the typed TORNELIX-DEMO.
        assertEquals(BackEnd.CUSTOMER_ID, BackEnd.prefs("Keypref").getString("CUSTOMER_KEY", null));

        CustomerActivity again = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        // Because remember was ticked, a new launch starts with the stored key already in the
        // field.
        assertEquals(BackEnd.CUSTOMER_ID, ((EditText) again.findViewById(R.id.mCustomerKey)).getText().toString());
        BackEnd.click(again.findViewById(R.id.mContinueButton));
        BackEnd.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyKeyIsRefusedBeforeTheServer() {
        // Spaces alone count as empty and are rejected without a request, so no await is needed.
        CustomerActivity activity = submit("   ", false);
        assertEquals("Field is empty", ((EditText) activity.findViewById(R.id.mCustomerKey)).getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownKeyIsReported() {
        CustomerActivity activity = submit("NO-SUCH-KEY", true);
        BackEnd.await(() -> "Invalid customer key".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused key is not stored, even with remember ticked.
        assertNull(BackEnd.prefs("Keypref").getString("CUSTOMER_KEY", null));
    }
}
