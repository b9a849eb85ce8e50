package pjob.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pjob.net.R;
import pjob.net.company.CompanyHomeActivity;
import pjob.net.company.CompanyLoginActivity;
import pjob.net.utils.SpUtil;
import server.StandInServer;

/**
 * Company sign-in against the stand-in server: the membership expiry stays in force (an expired account
 * is stopped with the app's renewal dialog), a wrong password gets the server's message, a paid account
 * reaches the company home with its membership stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerCompanySignInTest {

    @Before
    public void startServer() {
        StandInServer.start();
    }

    @Test
    public void expiredMembershipIsStoppedWrongPasswordRefusedPaidOneSignsIn() throws Exception {
        Activity login = Robolectric.buildActivity(CompanyLoginActivity.class).setup().get();
        signIn(login, "jiushiguang", "hr@jiushiguang.example", "123456");
        waitFor(() -> dialogText("您的会员已过期，请联系客服续费!"));
        assertFalse(login.isFinishing());

        signIn(login, "qiancheng", "hr@qiancheng.example", "654321");
        waitFor(() -> "帐号、邮箱或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        signIn(login, "qiancheng", "hr@qiancheng.example", "123456");
        waitFor(login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(CompanyHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(String.valueOf(StandInServer.find("companies", "accName", "qiancheng").get("memId")),
                SpUtil.getInstance().get("companyuserid", ""));
        assertEquals("1", SpUtil.getInstance().get("companytype", ""));
        assertEquals("company", SpUtil.getInstance().get("loginway", ""));
    }

    private static void signIn(Activity login, String account, String email, String password) {
        ((TextView) login.findViewById(R.id.et_login_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_login_email)).setText(email);
        ((TextView) login.findViewById(R.id.et_login_pw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    private static boolean dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the server's reply has been handled. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.call());
    }
}
