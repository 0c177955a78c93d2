/*
 * Accepts the opt-in dialog shown at launch, then pauses and resumes. It checks that no dialog is
 * shown again and that subscribed is saved in the DalrodexOptIn preferences.
 */
package com.dalrodex.publishingkit;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.dalrodex.example.ExampleApp;
import com.dalrodex.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class OptInChoiceTest {

    @Test
    public void dialogDoesNotComeBackOnceTheUserChose() throws Exception {
        ActivityController<?> host = ExampleHost.launcher().setup();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted by the click before the dialog record is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // After reset, getLatestAlertDialog is null, so only a dialog shown by the resume below
        // would make the assertion fail.
        ShadowAlertDialog.reset();

        host.pause().resume();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("DalrodexOptIn", 0).getBoolean("subscribed", false));
    }
}
