/*
 * Checks what MainActivity shows for the stored session. With no sign-in it launches
 * HomeAnimationActivity, and signing in with role 1 or role 2 changes the first tabs' labels and
 * the role's own button.
 */
package com.calrovex.xian.biyingnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;

import activity.HomeAnimationActivity;
import support.AppTest;

public class MainActivityTest extends AppTest {
    @Test
    public void noTokenOpensTheLandingPage() {
        // A null Intent starts the activity as the launcher would. awaitStarted yields the Intent
        // it fires next.
        MainActivity main = start(MainActivity.class, null);
        Intent next = awaitStarted(main);
        assertEquals(HomeAnimationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void employerGetsTheMerchantTabs() throws Exception {
        signIn("13900000001", 1);
        MainActivity main = start(MainActivity.class, null);
        // settle lets the role-dependent layout finish before the tab labels are read.
        settle();
        assertEquals("找员工", ((RadioButton) main.findViewById(R.id.radio_btn_one)).getText().toString());
        assertNotNull(main.findViewById(R.id.btn_userSendWork));
    }

    @Test
    public void workerGetsTheWorkerTabs() throws Exception {
        signIn("13900000002", 2);
        MainActivity main = start(MainActivity.class, null);
        settle();
        assertEquals("找工作", ((RadioButton) main.findViewById(R.id.radio_btn_one)).getText().toString());
        assertEquals("班组找活", ((RadioButton) main.findViewById(R.id.radio_btn_two)).getText().toString());
        assertNotNull(main.findViewById(R.id.user_tv_Work));
    }
}
