/*
 * Checks two lists that share the swipeMenuRecyclerView id: the member's messages and a column's
 * articles. The member's list holds only the member's own messages, newest first, and a tapped row
 * opens with its content. The list pages on under a scripted finger drag, survives a try while
 * offline, and stops at the last page. listOf waits for an exact row count before rows are
 * touched. dragUp sends one synthetic gesture and then runs the host for a second so any page
 * request can finish.
 */
package com.jalsavel.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.home.MessageHomeDetialsActivity;
import com.jalsavel.android.activity.usercenter.MessageActivity;
import com.jalsavel.android.activity.usercenter.MessageDetailsActivity;
import com.jalsavel.android.activity.usercenter.MessageHomeActivity;

import org.junit.Test;

import mallserver.MallServer;

public class MessagesTest extends AppTestBase {

    /**
     * Waits for exactly rows items, then runs 200 ms so holders exist for
     * findViewHolderForAdapterPosition.
     */
    private RecyclerView listOf(android.app.Activity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.swipeMenuRecyclerView);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == rows, 5000));
        host.run(200);
        return list;
    }

    private void clickRow(RecyclerView list, int position) {
        host.click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.re_user_message));
    }

    @Test
    public void theMembersMessagesAreListedNewestFirstAndOneOpensWithItsContent() {
        loginDemo();
        // A message for member 2 must not appear; the list stays at the demo member's 2 rows.
        server.table("messages").add(MallServer.map("msg_id", "3", "member_id", "2", "title", "别人的消息", "comment", "", "time", ""));
        MessageHomeActivity messages = (MessageHomeActivity) host.start(MessageHomeActivity.class);
        RecyclerView list = listOf(messages, 2);
        // Newest first: the top row must carry the expected title.
        assertEquals("红包到账", text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.te_message_title)));
        clickRow(list, 0);
        MessageHomeDetialsActivity message = awaitScreen(MessageHomeDetialsActivity.class);
        assertEquals("红包到账", text(message.findViewById(R.id.te_sendmessage_title)));
        assertEquals("您获得消费红包5.00元，已存入余额。", text(message.findViewById(R.id.text_home_details)));
        assertEquals("2024-03-05 18:30", text(message.findViewById(R.id.text_home_details_time)));
    }

    @Test
    public void scrollingOnLoadsTheNextPageEvenAfterAnOfflineTryAndStopsAtTheLast() {
        loginDemo();
        // Adds 13 messages (ids 3 to 15) for the demo member. With its 2 existing ones that makes
        // 15: 10 on the first page and 5 on the second.
        for (int i = 3; i <= 15; i++) {
            server.table("messages").add(MallServer.map("msg_id", String.valueOf(i), "member_id", "1", "title", "消息" + i, "comment", "", "time", ""));
        }
        MessageHomeActivity messages = (MessageHomeActivity) host.start(MessageHomeActivity.class);
        RecyclerView list = listOf(messages, 10);
        // A drag while offline must show the no-network toast and add no rows.
        offline(() -> {
            dragUp(list);
            assertEquals(app.getString(R.string.str_no_network), toast());
        });
        // The next drag online must still load page two: 10 + 5 = 15.
        dragUp(list);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 15, 5000));
        // A drag past the last page gets an answer but adds nothing, so the count stays at 15.
        dragUp(list);
        assertTrue(host.waitFor(() -> answered(messages), 5000));
        assertEquals(15, list.getAdapter().getItemCount());
    }

    /** Drags the list up by a long way, as a finger does, and lets it come to rest. */
    private void dragUp(View list) {
        // All events share the down time t and follow each other by 10 ms. y starts at 400 and
        // then goes to -1600, -3600 and -5600 on the up, so the finger moves far upward.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, i == 0 ? 400 : 400 - 2000 * i, 0));
        }
        // Runs one second so the fling settles and any page request is answered.
        host.run(1000);
    }

    @Test
    public void aColumnListsItsArticlesAndOneOpensWithItsContent() {
        loginDemo();
        MessageActivity notices = (MessageActivity) host.start(new Intent(app, MessageActivity.class)
                .putExtra("name", "公告").putExtra("type", "notice"));
        RecyclerView list = listOf(notices, 2);
        assertEquals("新店入驻优惠", text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.te_message_title)));
        clickRow(list, 0);
        MessageDetailsActivity article = awaitScreen(MessageDetailsActivity.class);
        assertTrue(host.waitFor(() -> "新店入驻优惠".equals(text(article.findViewById(R.id.te_sendmessage_title))), 5000));
        // The article view wraps a platform WebView. That inner view's shadow records the HTML
        // passed to loadDataWithBaseURL, which must contain the article body.
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) article.findViewById(R.id.web_view)).getView();
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("三月底前入驻的商家免收首月服务费。"));
    }
}
