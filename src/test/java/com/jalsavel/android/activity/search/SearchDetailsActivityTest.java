package com.jalsavel.android.activity.search;

import static com.jalsavel.android.activity.home.HomeActivityTest.names;
import static org.junit.Assert.assertTrue;

import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;

import org.junit.Test;

import java.util.Arrays;

import host.AppHost;

public class SearchDetailsActivityTest extends AppTestBase {

    @Test
    public void theShopsTabsSearchBoxOpensTheGoodsSearchWhereAKeywordFindsItsGoodsAndAnEmptyKeywordFindsAll() {
        loginDemo();
        MainActivity main = (MainActivity) host.start(MainActivity.class);
        click(main, R.id.radio_investment);
        click(AppHost.innermost(main), R.id.ed_user_search);
        SearchDetailsActivity search = awaitScreen(SearchDetailsActivity.class);
        type(search, R.id.ed_user_search, "油");
        click(search, R.id.btn_search);
        assertTrue(host.waitFor(() -> Arrays.asList("压榨花生油").equals(names(search, R.id.re_shop_cy, R.id.goods_name)), 5000));
        type(search, R.id.ed_user_search, "锅");
        click(search, R.id.btn_search);
        assertTrue(host.waitFor(() -> Arrays.asList("不粘炒锅").equals(names(search, R.id.re_shop_cy, R.id.goods_name)), 5000));
        type(search, R.id.ed_user_search, "");
        click(search, R.id.btn_search);
        assertTrue(host.waitFor(() -> names(search, R.id.re_shop_cy, R.id.goods_name).size() == 4, 5000));
    }
}
