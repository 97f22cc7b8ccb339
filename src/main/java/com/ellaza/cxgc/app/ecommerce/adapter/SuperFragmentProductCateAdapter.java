/*
 * Lists category titles and marks the row at selIndex with a visible icon, red text and a white
 * background, while every other row gets gray text, a hidden icon and a light gray background.
 * selIndex starts at 0, so the first row is marked until setCurrentSelIndex is called. That setter
 * does not redraw, so notifyDataSetChanged must follow it for the change to show.
 */
package com.ellaza.cxgc.app.ecommerce.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.cxgc.app.R;
import com.ellaza.cxgc.app.bean.ProductCateItemBean;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class SuperFragmentProductCateAdapter extends BaseAdapter {

    private Context mContext ;
    private List<ProductCateItemBean> mData ;
    /**
     * Position of the marked row; a value outside the list marks no row.
     */
    private int selIndex ;

    public SuperFragmentProductCateAdapter(Context context,List<ProductCateItemBean> data) {
        this.mContext = context ;
        this.mData = data ;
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
        return position;
    }

    class ViewHolder {
        View icon ;
        TextView nameTxt ;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.super_frag_view_order_product_cate_item, null);
            holder = new ViewHolder();
            holder.icon =  convertView.findViewById(R.id.View_item_icon);
            holder.nameTxt = (TextView) convertView.findViewById(R.id.TextView_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameTxt.setText(mData.get(position).getTitle());

        // Both branches set the icon, the text color and the background, because recycled views
        // keep the previous row's state.
        if( position == selIndex ) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.nameTxt.setTextColor(Color.parseColor("#D3112F"));
            convertView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        } else {
            holder.nameTxt.setTextColor(Color.parseColor("#5A5A5A"));
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            holder.icon.setVisibility(View.INVISIBLE);
            convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }

        return convertView;
    }

    public void setCurrentSelIndex( int index ){
        this.selIndex =index ;
    }
}
