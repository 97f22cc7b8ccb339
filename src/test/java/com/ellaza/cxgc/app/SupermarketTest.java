/*
 * Tests the supermarket list on MainActivity and its product and category adapters. The first test
 * runs against the server. It checks that a logged-out user sees masked prices and is sent to
 * login when adding to the cart. After login, returning to the main screen redraws the list with
 * real prices; the test then checks that cart counts stop at stock, that a category click reloads
 * the products and that a row opens the product page. The other two tests build the adapters
 * straight from inline JSON. They check price masking and formatting, strikethrough old prices,
 * tags, status overlays, flash-sale buttons and the category highlight.
 */
package com.ellaza.cxgc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.cxgc.app.activity.MainActivity;
import com.ellaza.cxgc.app.activity.user.LoginActivity;
import com.ellaza.cxgc.app.bean.ProductCateItemBean;
import com.ellaza.cxgc.app.bean.ProductListItemBean;
import com.ellaza.cxgc.app.ecommerce.ProductDetailActivity;
import com.ellaza.cxgc.app.ecommerce.adapter.SuperFragmentEProductListAdapter;
import com.ellaza.cxgc.app.ecommerce.adapter.SuperFragmentProductCateAdapter;
import com.ellaza.cxgc.app.util.MD5Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupermarketTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Binds row position as the list does, into the given row view when there is one. */
    private static View row(ListView list, int position, View convertView) {
        return list.getAdapter().getView(position, convertView, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void supermarketScreenLoadsCartsAndOpensProducts() {
        // Seeds a user whose stored password is the MD5 of "pw9", matching what the login screen
        // sends. The server's user_login compares that parameter with the stored value.
        Map<String, Object> user = new HashMap<>();
        user.put("uid", "7");
        user.put("u", "token-7");
        user.put("loginName", "13900000009");
        user.put("password", MD5Util.toMD5("pw9"));
        server.users.put("13900000009", user);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView cates = (ListView) main.get().findViewById(R.id.ListView_cate);
        ListView products = (ListView) main.get().findViewById(R.id.ListView_product);
        // The condition holds once the first category's products have loaded; the counts of 5
        // products and 3 categories follow the server's catalogue.
        await(() -> products.getAdapter().getCount() == 5);
        assertEquals(3, cates.getAdapter().getCount());
        View banana = row(products, 1, null);
        assertEquals("香蕉", text(banana, R.id.TextView_item_title));
        // Prices stay masked as ￥*** while MyApp.u is unset, as productRowRules also shows.
        assertEquals("￥***", text(banana, R.id.TextView_item_price));

        // Adding to the cart while logged out starts LoginActivity instead.
        banana.findViewById(R.id.ImageView_item_add).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Pausing and stopping the main screen lets the later restart().resume() stand for
        // returning from login.
        main.pause().stop();
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.EditText_name)).setText("13900000009");
        ((EditText) loginActivity.findViewById(R.id.EditText_password)).setText("pw9");
        loginActivity.findViewById(R.id.Btn_login).performClick();
        await(loginActivity::isFinishing);
        assertEquals("token-7", MyApp.u);
        // The observer is registered after login, so redrawn becomes true only if resuming the
        // main screen notifies the adapter of a change.
        boolean[] redrawn = {false};
        products.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        main.restart().resume();
        assertTrue(redrawn[0]);
        banana = row(products, 1, banana);
        assertEquals("￥3.46", text(banana, R.id.TextView_item_price));

        // The first add shows a count of 1. The second add brings the understock toast and leaves
        // the count at 1, so this product's stock allows only one. Subtracting back to zero hides
        // the count view.
        banana.findViewById(R.id.ImageView_item_add).performClick();
        banana = row(products, 1, banana);
        assertEquals("1", text(banana, R.id.TextView_item_num));
        banana.findViewById(R.id.ImageView_item_add).performClick();
        assertEquals(app.getString(R.string.understock), ShadowToast.getTextOfLatestToast());
        banana = row(products, 1, banana);
        assertEquals("1", text(banana, R.id.TextView_item_num));
        banana.findViewById(R.id.ImageView_item_minus).performClick();
        banana = row(products, 1, banana);
        assertEquals(View.GONE, banana.findViewById(R.id.TextView_item_num).getVisibility());

        // Selects category 1 with position 1 and id 1; its products replace the list (2 rows), and
        // its name turns to the highlight colour.
        cates.performItemClick(row(cates, 1, null), 1, 1);
        await(() -> products.getAdapter().getCount() == 2);
        assertEquals("矿泉水", text(row(products, 0, null), R.id.TextView_item_title));
        assertEquals(Color.parseColor("#D3112F"), ((TextView) row(cates, 1, null).findViewById(R.id.TextView_item_name)).getCurrentTextColor());

        // Clicking the row opens ProductDetailActivity, which loads the product and shows its
        // title and price.
        row(products, 0, null).findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, detail).setup().get();
        await(() -> "矿泉水".equals(((TextView) page.findViewById(R.id.TextView_title)).getText().toString()));
        assertEquals("￥2", ((TextView) page.findViewById(R.id.TextView_price)).getText().toString());
    }

    /**
     * Five rows, one for each case checked below. Status '1' has no overlay, while '0', '2' and
     * '3' each get one. An empty lableType hides the tag, and 秒杀 rows get the flash-sale button.
     * Gson reads this lenient form with bare keys and single quotes.
     */
    private static final String ROWS = "["
            + "{pid:1,title:'a',price:'12.00',oldPrice:'15',status:'1',lableType:'精选',inventory:5},"
            + "{pid:2,title:'b',price:'3.456',oldPrice:'5',status:'0',lableType:'',inventory:5},"
            + "{pid:3,title:'c',price:'12.5',oldPrice:'14',status:'2',lableType:'特价',inventory:5},"
            + "{pid:4,title:'d',price:'9.9',oldPrice:'12',status:'3',lableType:'秒杀',inventory:5},"
            + "{pid:5,title:'e',price:'59.9',oldPrice:'79',status:'1',lableType:'秒杀',inventory:5}]";

    @Test
    public void productRowRules() {
        List<ProductListItemBean> beans = new Gson().fromJson(ROWS, new TypeToken<List<ProductListItemBean>>() {}.getType());
        ListView list = new ListView(app);
        list.setAdapter(new SuperFragmentEProductListAdapter(app, beans));
        View[] rows = new View[5];
        for (int i = 0; i < 5; i++) {
            // Before MyApp.u is set, both the price and the old price show ￥***.
            rows[i] = row(list, i, null);
            assertEquals("￥***", text(rows[i], R.id.TextView_item_price));
            assertEquals("￥***", text(rows[i], R.id.TextView_item_oldprice));
        }
        MyApp.u = "token";
        // Prices lose trailing zeros and round to two decimals: 12.00 gives ￥12, 3.456 gives
        // ￥3.46, and 12.5 stays ￥12.5.
        String[] prices = {"￥12", "￥3.46", "￥12.5", "￥9.9", "￥59.9"};
        String[] tags = {"精选", null, "特价", "秒杀", "秒杀"};
        String[] overlays = {null, "已下架", "已售罄", "已抢光", null};
        for (int i = 0; i < 5; i++) {
            // Rebinds into the same row view after the token is set, so the masked values must be
            // replaced in place.
            View r = row(list, i, rows[i]);
            assertEquals(prices[i], text(r, R.id.TextView_item_price));
            Spanned old = (Spanned) ((TextView) r.findViewById(R.id.TextView_item_oldprice)).getText();
            // The old price carries exactly one StrikethroughSpan.
            assertEquals(1, old.getSpans(0, old.length(), StrikethroughSpan.class).length);
            assertEquals(tags[i] == null ? View.GONE : View.VISIBLE, r.findViewById(R.id.TextView_item__shop_type).getVisibility());
            if (tags[i] != null) {
                assertEquals(tags[i], text(r, R.id.TextView_item__shop_type));
            }
            assertEquals(overlays[i] == null ? View.GONE : View.VISIBLE, r.findViewById(R.id.alreadySec).getVisibility());
            if (overlays[i] != null) {
                assertEquals(overlays[i], text(r, R.id.secKillTips));
            }
            boolean seckill = "秒杀".equals(tags[i]);
            // 秒杀 rows hide the add button and show the flash-sale button instead; all other rows
            // do the reverse.
            assertEquals(seckill ? View.GONE : View.VISIBLE, r.findViewById(R.id.ImageView_item_add).getVisibility());
            assertEquals(seckill ? View.VISIBLE : View.GONE, r.findViewById(R.id.TextView_item_seckill).getVisibility());
            // Only the row at position 4, the last of the five, shows the bottom image.
            assertEquals(i == 4 ? View.VISIBLE : View.GONE, r.findViewById(R.id.ll_super_market_bottom_image).getVisibility());
        }
        // getCreatedFromResId names the drawable resource. The status '3' flash-sale row, which
        // shows 已抢光, gets the gray button, and the status '1' one gets the red button.
        assertEquals(R.drawable.gray_btn, shadowOf(rows[3].findViewById(R.id.TextView_item_seckill).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.red_btn, shadowOf(rows[4].findViewById(R.id.TextView_item_seckill).getBackground()).getCreatedFromResId());
    }

    @Test
    public void categoryHighlightFollowsSelection() {
        List<ProductCateItemBean> beans = new Gson().fromJson("[{tid:'1',title:'x'},{tid:'2',title:'y'}]",
                new TypeToken<List<ProductCateItemBean>>() {}.getType());
        SuperFragmentProductCateAdapter adapter = new SuperFragmentProductCateAdapter(app, beans);
        ListView list = new ListView(app);
        list.setAdapter(adapter);
        View first = row(list, 0, null);
        View second = row(list, 1, null);
        // Index 0 is selected at first: its name is red, and unselected rows keep the icon
        // INVISIBLE rather than GONE.
        assertEquals(Color.parseColor("#D3112F"), ((TextView) first.findViewById(R.id.TextView_item_name)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.View_item_icon).getVisibility());
        // Changing the index does not redraw the rows here, so both rows are bound again before
        // checking. Row 0 then turns gray with its icon hidden, and row 1 shows its icon.
        adapter.setCurrentSelIndex(1);
        first = row(list, 0, first);
        second = row(list, 1, second);
        assertEquals(Color.parseColor("#5A5A5A"), ((TextView) first.findViewById(R.id.TextView_item_name)).getCurrentTextColor());
        assertEquals(View.VISIBLE, second.findViewById(R.id.View_item_icon).getVisibility());
        assertTrue(first.findViewById(R.id.View_item_icon).getVisibility() == View.INVISIBLE);
    }
}
