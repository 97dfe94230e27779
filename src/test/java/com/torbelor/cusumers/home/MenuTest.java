/*
 * Opens two screens from the consumer home. The bell test saves a larger message count than the
 * server holds, so the bell shows its dot; tapping the bell hides it at once, the message list
 * saves the new count, and a message row opens its detail page. The cooperation test switches
 * between two tabs, each showing its own picture and hiding the other, and waits for each picture
 * to load.
 */
package com.torbelor.cusumers.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.cooperation.CooperationActivity;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.message.MessageActivity;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MSG-VIEW (首页 bell) and COOP-VIEW (首页 menu 合作). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTest {

    @Test
    public void bellShowsTheMessagesAndClearsItsDot() throws Exception {
        logIn("13960000041");
        // Last time the user looked there were more messages than the server holds now.
        RuntimeEnvironment.getApplication().getSharedPreferences("message", Context.MODE_PRIVATE).edit()
                .putInt("messageSize", 2).commit();
        HomeFragmentActivity home = home();
        View dot = home.findViewById(R.id.dot_image);
        idleUntil(() -> dot.getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.message_image));
        // Checked right after the tap and before next opens the message screen, so the bell's own
        // click hides the dot.
        assertEquals(View.GONE, dot.getVisibility());
        MessageActivity messages = next(home, MessageActivity.class);
        // The count drops from 2 to 1: the message list saved the number of messages it received.
        assertEquals(1, messages.getSharedPreferences("message", Context.MODE_PRIVATE).getInt("messageSize", 0));
        tap(within(messages.findViewById(R.id.message_list), "欢迎使用"));
        WebViewActivity page = next(messages, WebViewActivity.class);
        // The row hands a page type in the intent; the test expects 2 here and then the 消息详情 title
        // on the page's own views.
        assertEquals(2, page.getIntent().getIntExtra("type", 0));
        assertTrue(textsOn(page).contains("消息详情"));
    }

    @Test
    public void cooperationShowsBothPicturesByTab() {
        HomeFragmentActivity home = home();
        tap(within(home.findViewById(R.id.menu_grid_view), "合作"));
        CooperationActivity screen = next(home, CooperationActivity.class);
        ImageView label = screen.findViewById(R.id.image_view), order = screen.findViewById(R.id.image_view1);
        // The picture arrives some time after the screen opens, so the test waits for a drawable
        // rather than checking at once.
        idleUntil(() -> label.getDrawable() != null);
        tap(screen.findViewById(R.id.order_onclick_layout));
        assertEquals(View.GONE, label.getVisibility());
        assertEquals(View.VISIBLE, order.getVisibility());
        idleUntil(() -> order.getDrawable() != null);
        tap(screen.findViewById(R.id.lable_onclick_layout));
        assertEquals(View.VISIBLE, label.getVisibility());
        idleUntil(() -> label.getDrawable() != null);
    }
}
