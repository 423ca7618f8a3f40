/*
 * Reports another user from their center page under Robolectric. carol opens the center of user
 * 10002 and picks the report entry from the popup of the more menu; the test then starts the
 * recorded ReportActivity intent itself. Submitting without a reason must only show a hint and
 * keep the screen open. With a reason chosen, the report is sent and the screen finishes.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The report screen opened from a user's center page: a reason is needed, then the report is sent. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void aReportIsSentFromTheUserCenterMenu() {
        HomeTestSupport.login("carol", "carol123", 10003);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class,
                UserCenterActivity.getIntent(RuntimeEnvironment.getApplication(), 10002)).setup().visible().get();

        click(center.findViewById(R.id.img_more));
        // The menu is a PopupWindow, so its list is reached through the popup's content view
        // rather than through the activity's views.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = HomeTestSupport.find(menu.getContentView(), ListView.class);
        // The menu rows are MenuItems; the loop clicks the one whose id is report, whatever its
        // position.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == R.id.report) {
                items.performItemClick(items.getChildAt(i), i, items.getAdapter().getItemId(i));
            }
        }
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next).setup().visible().get();

        click(report.findViewById(R.id.report_submit));
        assertEquals(report.getString(R.string.report_choose_reason), ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        ListView reasons = report.findViewById(R.id.report_reason_list);
        // Picks the second reason row, which gives the next submit a reason.
        reasons.performItemClick(reasons.getChildAt(1), 1, reasons.getAdapter().getItemId(1));
        click(report.findViewById(R.id.report_submit));
        // Sending is asynchronous, so the test waits for the sent toast before checking that the
        // screen finished.
        await("report sent", () -> report.getString(R.string.report_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.isFinishing());
    }
}
