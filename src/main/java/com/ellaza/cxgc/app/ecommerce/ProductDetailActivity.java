/*
 * Product detail screen: it reads the product id from KEY_PID, asks the server for that product
 * and fills the image, title and price from data.obj. A non-200 code shows the server's msg as a
 * toast.
 */
package com.ellaza.cxgc.app.ecommerce;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.cxgc.app.MyApp;
import com.ellaza.cxgc.app.R;
import com.ellaza.cxgc.app.activity.BaseActivity;
import com.ellaza.cxgc.app.bean.ProductListItemBean;
import com.ellaza.cxgc.app.dialog.LoadingDialog;
import com.ellaza.cxgc.app.net.AsyncHttpClientUtil;
import com.ellaza.cxgc.app.net.DefaultAsyncCallback;
import com.ellaza.cxgc.app.util.ProductUtil;
import com.ellaza.cxgc.app.util.TextUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**超市商品详情*/
public class ProductDetailActivity extends BaseActivity {
	public static final String KEY_PID = "KEY_PID";
	private ImageView img;
	private TextView titleTxt;
	private TextView priceTxt;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		initNavHeader();
		initNav("商品详情");
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(this);
		img = (ImageView) findViewById(R.id.ImageView_img);
		titleTxt = (TextView) findViewById(R.id.TextView_title);
		priceTxt = (TextView) findViewById(R.id.TextView_price);
	}

	@Override
	protected void initDatas() {
		mLoadingDialog.show();
		// The loading dialog is shown just before this call and closed by DefaultAsyncCallback
		// when the answer arrives; a missing KEY_PID extra sends 0.
		AsyncHttpClientUtil.getInstance(mContext).loadMarcketProductsDetail(getIntent().getIntExtra(KEY_PID, 0),
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							if (json.getInt("code") == 200) {
								// getString turns the obj object into JSON text, which Gson maps
								// onto ProductListItemBean.
								ProductListItemBean bean = new Gson().fromJson(json.getJSONObject("data").getString("obj"), ProductListItemBean.class);
								ImageLoader.getInstance().displayImage(bean.getImgMini(), img);
								titleTxt.setText(bean.getTitle());
								// With MyApp.u null or empty, as before login, the price is
								// masked; otherwise "12.50" is parsed to 12.5f and shown as ￥12.5,
								// and "3.00" is shown as ￥3.
								priceTxt.setText(TextUtil.isEmpty(MyApp.u) ? "￥***" : "￥" + ProductUtil.BigFormatJud(Float.valueOf(bean.getPrice())));
							} else {
								Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// Malformed JSON is only logged, and the views keep their layout
							// defaults.
							e.printStackTrace();
						}
					}
		});
	}
}
