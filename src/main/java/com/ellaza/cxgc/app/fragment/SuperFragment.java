/*
 * Supermarket screen for store SID, with a category list on the left and a product list on the
 * right, both backed by lists the fragment owns. It first loads categories and products together.
 * Tapping a category marks it and reloads the products, and both answers go through
 * ProductsCallback, which refills the lists in place. Cart buttons change counts through
 * CartHandler and redraw the product list, and tapping a product opens ProductDetailActivity with
 * its pid.
 */
package com.ellaza.cxgc.app.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ellaza.cxgc.app.R;
import com.ellaza.cxgc.app.bean.ProductCateItemBean;
import com.ellaza.cxgc.app.bean.ProductListItemBean;
import com.ellaza.cxgc.app.database.CartHandler;
import com.ellaza.cxgc.app.database.DBManager;
import com.ellaza.cxgc.app.dialog.LoadingDialog;
import com.ellaza.cxgc.app.ecommerce.ProductDetailActivity;
import com.ellaza.cxgc.app.ecommerce.adapter.SuperFragmentEProductListAdapter;
import com.ellaza.cxgc.app.ecommerce.adapter.SuperFragmentProductCateAdapter;
import com.ellaza.cxgc.app.net.AsyncHttpClientUtil;
import com.ellaza.cxgc.app.net.DefaultAsyncCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**超市：左边分类，右边商品*/
public class SuperFragment extends Fragment implements SuperFragmentEProductListAdapter.ShopSupermarketListener {
	/**超市 id*/
	public static final int SID = 1;

	/**
	 * The adapters keep these exact list objects, so answers must clear and refill them rather
	 * than assign new lists.
	 */
	private List<ProductCateItemBean> cates = new ArrayList<ProductCateItemBean>();
	private List<ProductListItemBean> products = new ArrayList<ProductListItemBean>();
	private SuperFragmentProductCateAdapter cateAdapter;
	private SuperFragmentEProductListAdapter productAdapter;
	private CartHandler mCartHandler;
	private LoadingDialog mLoadingDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.super_frag_view_order, container, false);
		mLoadingDialog = new LoadingDialog(getActivity());
		mCartHandler = DBManager.getInstance(getActivity()).getCartHandler();
		cateAdapter = new SuperFragmentProductCateAdapter(getActivity(), cates);
		productAdapter = new SuperFragmentEProductListAdapter(getActivity(), products);
		productAdapter.setOnShopSupermarketListener(this);
		ListView cateList = (ListView) view.findViewById(R.id.ListView_cate);
		cateList.setAdapter(cateAdapter);
		cateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Marks the tapped row as selected and redraws before the request, so the
				// highlight moves at once.
				cateAdapter.setCurrentSelIndex(position);
				cateAdapter.notifyDataSetChanged();
				mLoadingDialog.show();
				AsyncHttpClientUtil.getInstance(getActivity()).loadListProducts(SID, cates.get(position).getTid(), "0", "0", new ProductsCallback());
			}
		});
		((ListView) view.findViewById(R.id.ListView_product)).setAdapter(productAdapter);
		mLoadingDialog.show();
		AsyncHttpClientUtil.getInstance(getActivity()).loadSupermarketProducts(SID, new ProductsCallback());
		return view;
	}

	/**登录回来后重新显示价格*/
	@Override
	public void onResume() {
		super.onResume();
		productAdapter.notifyDataSetChanged();
	}

	@Override
	public void onMinus(ProductListItemBean bean) {
		// The product list is redrawn after each cart change, so its rows are drawn again with the
		// new count.
		mCartHandler.minus(bean.getPid());
		productAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAdd(ProductListItemBean bean, ImageView imageView) {
		mCartHandler.add(bean.getPid());
		productAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItem(ProductListItemBean bean) {
		Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
		intent.putExtra(ProductDetailActivity.KEY_PID, bean.getPid());
		startActivity(intent);
	}

	/**分类（首次加载时才有）和商品列表*/
	private class ProductsCallback extends DefaultAsyncCallback {
		/**
		 * Inner class so it can reach the fragment's dialog, lists and adapters; because it calls
		 * getActivity(), it must be created while the fragment is attached and after
		 * mLoadingDialog is set.
		 */
		ProductsCallback() {
			super(getActivity(), mLoadingDialog);
		}

		@Override
		public void onSuccess(String s) {
			super.onSuccess(s);
			try {
				JSONObject json = new JSONObject(s);
				if (json.getInt("code") == 200) {
					JSONObject data = json.getJSONObject("data");
					Gson gson = new Gson();
					// Without a cates key, the category list and its selection stay as they were,
					// and only the products are replaced.
					if (data.has("cates")) {
						cates.clear();
						// The anonymous TypeToken subclass keeps the List element type that
						// erasure would drop, so Gson builds ProductCateItemBean objects rather
						// than maps.
						cates.addAll(gson.<List<ProductCateItemBean>>fromJson(data.getString("cates"), new TypeToken<List<ProductCateItemBean>>() {}.getType()));
						cateAdapter.notifyDataSetChanged();
					}
					products.clear();
					products.addAll(gson.<List<ProductListItemBean>>fromJson(data.getString("products"), new TypeToken<List<ProductListItemBean>>() {}.getType()));
					productAdapter.notifyDataSetChanged();
				} else {
					// mContext here is the activity passed to DefaultAsyncCallback, not a field of
					// the fragment.
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				// A parse error is only logged; any list not yet refilled keeps its old rows.
				e.printStackTrace();
			}
		}
	}
}
