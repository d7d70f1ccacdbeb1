package com.jalsavel.android.activity.search;

import static com.jalsavel.android.activity.home.HomeActivityTest.names;
import static org.junit.Assert.assertTrue;

import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.R;

import org.junit.Test;

import java.util.Arrays;

public class SearchDetailsActivityTest extends AppTestBase {

    @Test
    public void theKeywordFindsItsGoodsAndAnEmptyKeywordFindsAll() {
        SearchDetailsActivity search = (SearchDetailsActivity) host.start(SearchDetailsActivity.class);
        type(search, R.id.ed_user_search, "米");
        click(search, R.id.btn_search);
        assertTrue(host.waitFor(() -> Arrays.asList("五常有机大米").equals(names(search, R.id.re_shop_cy, R.id.goods_name)), 5000));
        type(search, R.id.ed_user_search, "");
        click(search, R.id.btn_search);
        assertTrue(host.waitFor(() -> names(search, R.id.re_shop_cy, R.id.goods_name).size() == 4, 5000));
    }
}
