package com.jalsavel.android.activity.home;

import static com.jalsavel.android.activity.home.HomeActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import host.AppHost;

public class HomeTypeSearchActivityTest extends AppTestBase {

    private HomeActivity home() {
        loginDemo();
        return (HomeActivity) AppHost.innermost(host.start(MainActivity.class));
    }

    private boolean shows(HomeTypeSearchActivity list, String... names) {
        List<String> expected = Arrays.asList(names);
        return host.waitFor(() -> expected.equals(names(list, R.id.grid_recycler, R.id.goods_name)), 5000);
    }

    @Test
    public void aCategoryShowsItsGoods() {
        click(home(), R.id.linner_type);
        TypeShoActivity types = awaitScreen(TypeShoActivity.class);
        ListView cats = types.findViewById(R.id.type_list);
        assertTrue(host.waitFor(() -> cats.getCount() == 5, 5000));
        assertEquals("粮油米面", cats.getItemAtPosition(1));
        cats.performItemClick(cats.getChildAt(1), 1, 1);
        host.run(100);
        assertTrue(shows(awaitScreen(HomeTypeSearchActivity.class), "五常有机大米", "压榨花生油"));
    }

    @Test
    public void theGoodsSearchFindsByKeywordAndSortsByPriceAndSales() {
        click(home(), R.id.ed_user_search);
        HomeTypeSearchActivity search = awaitScreen(HomeTypeSearchActivity.class);
        assertTrue(shows(search, "凤凰单丛茶", "五常有机大米", "不粘炒锅", "压榨花生油"));
        click(search, R.id.linner_store_price);
        assertTrue(shows(search, "不粘炒锅", "凤凰单丛茶", "压榨花生油", "五常有机大米"));
        click(search, R.id.linner_store_price);
        assertTrue(shows(search, "五常有机大米", "压榨花生油", "凤凰单丛茶", "不粘炒锅"));
        click(search, R.id.linner_store_number);
        assertTrue(shows(search, "凤凰单丛茶", "五常有机大米", "不粘炒锅", "压榨花生油"));
        type(search, R.id.ed_user_search_shop, "月球土壤");
        click(search, R.id.btn_search);
        assertTrue(shows(search));
        type(search, R.id.ed_user_search_shop, "茶");
        click(search, R.id.btn_search);
        assertTrue(shows(search, "凤凰单丛茶"));
        // an empty box sends nothing: the last results stay
        type(search, R.id.ed_user_search_shop, "");
        click(search, R.id.btn_search);
        host.run(500);
        assertTrue(shows(search, "凤凰单丛茶"));
    }
}
