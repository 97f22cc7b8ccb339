/*
 * Binds a list of ProductListItemBean rows to recycled list-item views, showing the image, title,
 * sales count, price, struck-through old price, label badge and a status overlay. While MyApp.u is
 * empty, prices are masked as "￥***" and the add and minus buttons open the login screen instead.
 * Non-seckill rows read their cart count from CartHandler on each bind. Their minus, add and row
 * taps are passed to the ShopSupermarketListener set through setOnShopSupermarketListener, and
 * those calls are skipped when no listener is set.
 */
package com.ellaza.cxgc.app.ecommerce.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.cxgc.app.MyApp;
import com.ellaza.cxgc.app.R;
import com.ellaza.cxgc.app.bean.ProductListItemBean;
import com.ellaza.cxgc.app.constants.AppIntent;
import com.ellaza.cxgc.app.database.CartHandler;
import com.ellaza.cxgc.app.database.DBManager;
import com.ellaza.cxgc.app.util.ProductUtil;
import com.ellaza.cxgc.app.util.ScreenUtil;
import com.ellaza.cxgc.app.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class SuperFragmentEProductListAdapter extends BaseAdapter {

    private Context mContext ;
    /**
     * Held by reference, not copied, so the caller's later changes to the list show after
     * notifyDataSetChanged; getCount and every click handler read it again by position.
     */
    private List<ProductListItemBean> mData;
    /**
     * Cart store from DBManager, queried by pid on each bind; its count, not the bean's num,
     * decides whether the minus button and number are shown and what number is drawn.
     */
    private CartHandler mCartHandler ;
    private DisplayImageOptions options;
    private ShopSupermarketListener onShopSupermarketListener ;

    public SuperFragmentEProductListAdapter(Context mContext, List<ProductListItemBean> mData) {
        this.mData = mData;
        this.mContext = mContext;
        // Loading, empty-URI and failure all show the same placeholder; images are scaled exactly
        // to the view, decoded as RGB_565, cached in memory and on disk, and faded in over 300 ms
        // only when loaded from the network.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.image_loading)
                .showImageOnLoading(R.drawable.image_loading)
                .imageScaleType( ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .showImageOnFail( R.drawable.image_loading ) //加载失败~默认显示
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
        mCartHandler = DBManager.getInstance(mContext).getCartHandler();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the row position, not the product.
        return position;
    }

    /**
     * Holds the row's child views in the row's tag so that recycled rows skip the findViewById
     * lookups.
     */
    class ViewHolder {
        ImageView img ;
        TextView TextView_item_shop_type ; // 商品类型
        TextView titleTxt ;
        TextView salesNumTxt ;
        TextView priceTxt ;
        TextView oldPrice;//原价
        TextView numTxt ;
        ImageView addBtn ;
        ImageView minusBtn ;
        LinearLayout ll_super_market_bottom_image ;//当最后一个item显示。
        LinearLayout ll_item ;//父容器
        TextView TextView_item_seckill ;//商品类型--秒杀
        LinearLayout alreadySec;//已下架、已售罄、已抢光 遮罩
        TextView secKillTips;//已下架、已售罄、已抢光
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.super_frag_view_order_eproduct_list_item, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.ImageView_item_img);
            // Square thumbnail one sixth of the screen width, e.g. 1080 px wide gives 180×180; the
            // status overlay gets the same params so it has the same size.
            int wh = ScreenUtil.getScreenWidth(mContext)/6;
            RelativeLayout.LayoutParams linearParams =new RelativeLayout.LayoutParams(wh,wh);
            holder.img.setLayoutParams(linearParams);
            holder.TextView_item_shop_type = (TextView) convertView.findViewById(R.id.TextView_item__shop_type);
            holder.titleTxt = (TextView) convertView.findViewById(R.id.TextView_item_title);
            holder.salesNumTxt = (TextView) convertView.findViewById(R.id.TextView_item_salesNum);
            holder.priceTxt = (TextView) convertView.findViewById(R.id.TextView_item_price);
            holder.oldPrice = (TextView) convertView.findViewById(R.id.TextView_item_oldprice);
            holder.numTxt = (TextView) convertView.findViewById(R.id.TextView_item_num);
            holder.addBtn = (ImageView) convertView.findViewById(R.id.ImageView_item_add);
            holder.minusBtn = (ImageView) convertView.findViewById(R.id.ImageView_item_minus);
            holder.ll_super_market_bottom_image = (LinearLayout) convertView.findViewById(R.id.ll_super_market_bottom_image);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.TextView_item_seckill = (TextView) convertView.findViewById(R.id.TextView_item_seckill);
            holder.alreadySec = (LinearLayout) convertView.findViewById(R.id.alreadySec);
            holder.alreadySec.setLayoutParams(linearParams);
            holder.secKillTips = (TextView) convertView.findViewById(R.id.secKillTips);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The footer shows only under the last row; the GONE branch is needed because a recycled
        // last-row view may be bound to another position.
        if(position==mData.size()-1){
            holder.ll_super_market_bottom_image.setVisibility(View.VISIBLE);
        }else{
            holder.ll_super_market_bottom_image.setVisibility(View.GONE);
        }

        final ProductListItemBean bean = mData.get(position);

        // Each recognised label shows its own text in the badge, and an empty label hides it.
        if (bean.getLableType().equals("")) {
            holder.TextView_item_shop_type.setVisibility(View.GONE);
        } else if (bean.getLableType().equals("精选")) {
            holder.TextView_item_shop_type.setVisibility(View.VISIBLE);
            holder.TextView_item_shop_type.setText("精选");
        } else if (bean.getLableType().equals("特价")) {
            holder.TextView_item_shop_type.setVisibility(View.VISIBLE);
            holder.TextView_item_shop_type.setText("特价");
        } else if (bean.getLableType().equals("秒杀")) {
            holder.TextView_item_shop_type.setVisibility(View.VISIBLE);
            holder.TextView_item_shop_type.setText("秒杀");
        }

        ImageLoader.getInstance().displayImage(mData.get(position).getImgMini(), holder.img, options);
        holder.titleTxt.setText(mData.get(position).getTitle());
        holder.salesNumTxt.setText("已售" + mData.get(position).getSalesNum() + "份");
        // The price goes through Float.valueOf and then ProductUtil.BigFormatJud before the ￥
        // prefix is added.
        holder.priceTxt.setText(TextUtil.isEmpty(MyApp.u) ? "￥***" : "￥"+ ProductUtil.BigFormatJud(Float.valueOf(mData.get(position).getPrice())));

        //设置中间横线
        String pri = TextUtil.isEmpty(MyApp.u) ? "￥***" : "￥"+mData.get(position).getOldPrice();
        // The strikethrough covers the whole string, masked text included.
        SpannableString sp = new SpannableString(pri);
        sp.setSpan(new StrikethroughSpan(), 0, pri.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.oldPrice.setText(sp) ;

        // Seckill rows hide the cart controls and show the seckill button instead, gray for an
        // unavailable status and red otherwise.
        if(bean.getLableType().equals("秒杀")){//秒杀
            holder.minusBtn.setVisibility(View.GONE);
            holder.numTxt.setVisibility(View.GONE);
            holder.addBtn.setVisibility(View.GONE);
            holder.TextView_item_seckill.setVisibility(View.VISIBLE);//秒杀商品
            //已抢光，已下架，已售罄
            if("0".equals(bean.getStatus()) || "2".equals(bean.getStatus()) || "3".equals(bean.getStatus())){
                // Status "0" shows the off-shelf text, "2" sold out and "3" grabbed out; any other
                // status hides the overlay instead.
                holder.secKillTips.setText("0".equals(bean.getStatus()) ? "已下架" : "2".equals(bean.getStatus()) ? "已售罄" : "已抢光");
                holder.alreadySec.setVisibility(View.VISIBLE);
                holder.TextView_item_seckill.setBackgroundResource(R.drawable.gray_btn);//灰色。
            }else{
                holder.alreadySec.setVisibility(View.GONE);
                holder.TextView_item_seckill.setBackgroundResource(R.drawable.red_btn);//红色。
            }
        }else{
            // Ordinary rows use the same status overlay but keep the add button visible whatever
            // the status is.
            if("0".equals(bean.getStatus()) || "2".equals(bean.getStatus()) || "3".equals(bean.getStatus())){
                holder.secKillTips.setText("0".equals(bean.getStatus()) ? "已下架" : "2".equals(bean.getStatus()) ? "已售罄" : "已抢光");
                holder.alreadySec.setVisibility(View.VISIBLE);
            }else{
                holder.alreadySec.setVisibility(View.GONE);
            }

            holder.addBtn.setVisibility(View.VISIBLE);
            holder.TextView_item_seckill.setVisibility(View.GONE);//普通商品就先隐藏

            //设置数量变量
            holder.minusBtn.setVisibility(mCartHandler.getProCount(mData.get(position).getPid())==0 ? View.GONE : View.VISIBLE);
            // Like the minus button above, the count is hidden while the cart holds none of this
            // pid, e.g. 0 hides both and 2 shows both with "2".
            holder.numTxt.setVisibility(mCartHandler.getProCount(mData.get(position).getPid())==0 ? View.GONE : View.VISIBLE);
            holder.numTxt.setText(String.valueOf(mCartHandler.getProCount(mData.get(position).getPid())));
        }

        // Listeners are set again on every bind, so a recycled row acts on the bean at its current
        // position.
        holder.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtil.isEmpty(MyApp.u))
                    mContext.startActivity(AppIntent.getLoginActivity(mContext));
                else {
                    // Refresh is requested and the bean's num lowered; the number drawn on refresh
                    // is read from CartHandler, not from num.
                    notifyDataSetChanged() ;
                    bean.setNum(bean.getNum() - 1);
                    if (null != onShopSupermarketListener)
                        onShopSupermarketListener.onMinus(mData.get(position));
                }
            }
        });
        holder.addBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (TextUtil.isEmpty(MyApp.u))
                    mContext.startActivity(AppIntent.getLoginActivity(mContext));
                else {
                    notifyDataSetChanged() ;

                    // When the cart already holds at least the inventory count, only a toast is
                    // shown: the bean's count stays and onAdd is not called.
                    if (mCartHandler.getProCount(mData.get(position).getPid()) >= mData.get(position).getInventory()) { // 当前商品库存
                        Toast.makeText(mContext, R.string.understock, Toast.LENGTH_SHORT).show();
                    } else {
                        // Within stock, num goes up and onAdd also receives the add button view,
                        // e.g. inventory 5 with 4 in the cart passes, while 5 does not.
                        bean.setNum(bean.getNum() + 1);
                        if (null != onShopSupermarketListener)
                            onShopSupermarketListener.onAdd(mData.get(position),holder.addBtn);
                    }

                }
            }
        });
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps reach onItem for every row, seckill rows included, with no login check.
                if( null != onShopSupermarketListener )
                    onShopSupermarketListener.onItem( mData.get(position));
            }
        });
        return convertView;
    }

    /**
     * Replaces any earlier listener; passing null turns off all three callbacks.
     */
    public void setOnShopSupermarketListener(ShopSupermarketListener onShopSupermarketListener) {
        this.onShopSupermarketListener = onShopSupermarketListener;
    }

    /**
     * Callbacks for the minus button, the add button together with its view, and a tap on the row
     * body.
     */
    public interface ShopSupermarketListener {
        void onMinus( ProductListItemBean bean );
        void onAdd( ProductListItemBean bean,ImageView imageView );
        void onItem( ProductListItemBean bean) ;
    }
}
