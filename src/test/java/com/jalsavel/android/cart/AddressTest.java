/*
 * Drives the receipt-address screen through add, edit, make-default and delete. After each step it
 * checks both the list rows and the server's "addresses" table. fill types into the form,
 * optionally picks a district, and saves. rowAction taps a row and then picks an entry from the
 * dialog that opens. rowsAre waits until the rows start with the given names, in order.
 */
package com.jalsavel.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.jalsavel.android.R;
import com.jalsavel.android.activity.usercenter.GoodsReceiptActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class AddressTest extends CartTestBase {
    /**
     * Set by the test before any helper runs; the helpers read it without checks.
     */
    private GoodsReceiptActivity screen;
    private ListView list;

    /**
     * A negative district skips the area picker, which is how the test reaches the missing-area
     * toast.
     */
    private void fill(String name, int district, String addr) {
        type(screen, R.id.ed_receipt_name, name);
        type(screen, R.id.ed_receipt_mobile, "13900000001");
        if (district >= 0) {
            click(screen, R.id.te_receipt_area);
            Dialog picker = ShadowDialog.getLatestDialog();
            List<View> columns = views(picker.getWindow().getDecorView(), v -> v instanceof NumberPicker);
            ((NumberPicker) columns.get(2)).setValue(district);
            host.click(withText(picker.getWindow().getDecorView(), "确定").get(0));
        }
        type(screen, R.id.ed_receipt_addr, addr);
        click(screen, R.id.btn_receipt_save);
    }

    private void rowAction(int row, int action) {
        // The row index serves as both the position and the id.
        list.performItemClick(null, row, row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, action, action);
        host.run(100);
    }

    private boolean rowsAre(String... names) {
        return await(() -> {
            boolean same = list.getCount() == names.length;
            for (int i = 0; same && i < names.length; i++) {
                // The name must be followed by a space, so a row whose name only begins with the
                // given name does not match.
                same = String.valueOf(list.getItemAtPosition(i)).startsWith(names[i] + " ");
            }
            return same;
        });
    }

    @Test
    public void addTwoEditOneMakeTheOtherDefaultAndDeleteOne() {
        loginDemo();
        screen = (GoodsReceiptActivity) host.start(GoodsReceiptActivity.class);
        list = screen.findViewById(R.id.list_goods_receipt);
        click(screen, R.id.btn_receipt_add);
        fill("张三", -1, "长安街1号");
        // Without an area, the save is refused locally and nothing reaches the server.
        assertEquals("请选择所在地区", toast());
        assertTrue(server.table("addresses").isEmpty());
        fill("张三", 0, "长安街1号");
        assertTrue(rowsAre("张三"));
        click(screen, R.id.btn_receipt_add);
        fill("李四", 1, "建国路8号");
        assertTrue(rowsAre("张三", "李四"));
        List<Map<String, Object>> saved = server.table("addresses");
        assertEquals("北京市-北京市-东城区", saved.get(0).get("area"));
        assertEquals("北京市-北京市-朝阳区", saved.get(1).get("area"));

        rowAction(0, 0);
        assertEquals("张三", text(screen.findViewById(R.id.ed_receipt_name)));
        type(screen, R.id.ed_receipt_addr, "长安街2号");
        click(screen, R.id.btn_receipt_save);
        assertTrue(await(() -> String.valueOf(list.getItemAtPosition(0)).endsWith("东城区长安街2号")));
        // The table still holds two rows, so the edit updated the existing address instead of
        // adding one.
        assertEquals(2, saved.size());

        rowAction(1, 1);
        // Row 1 was 李四; once it is made the default it moves to the top.
        assertTrue(rowsAre("李四", "张三"));
        assertEquals("1", saved.get(1).get("is_default"));

        rowAction(1, 2);
        // Row 1 is now 张三, so deleting it leaves only 李四.
        assertTrue(rowsAre("李四"));
        assertEquals("李四", saved.get(0).get("name"));
        assertEquals(1, saved.size());
    }
}
