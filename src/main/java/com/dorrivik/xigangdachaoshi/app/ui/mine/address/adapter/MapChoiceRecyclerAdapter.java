/*
 * Lists Address results as rows showing each one's first address line plus country and admin area,
 * and marks one row as chosen with a check icon. The chosen index lives in checkposition, starting
 * at 0; setCheckposition moves it and can redraw every row, and getCheckItem returns the address
 * at that index, or null when the list is empty or absent.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.address.adapter;

import android.content.Context;
import android.location.Address;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;

public class MapChoiceRecyclerAdapter extends BaseRecycleAdapter<Address> {
    private int checkposition = 0;

    public MapChoiceRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(final BaseRecycleAdapter<Address>.BaseViewHolder holder, int position, Address item) {
        TextView tvAddress = holder.getView(R.id.tv_site);
        TextView tv_country = holder.getView(R.id.tv_country);
        ImageView iv_check = holder.getView(R.id.iv_check);
        tvAddress.setText(item.getAddressLine(0));
        tv_country.setText(item.getCountryName() + item.getAdminArea());
        // Every bind compares its position with the one shared index, and both branches set
        // visibility, so a recycled row never keeps a check icon from an earlier item.
        if (checkposition == position) {
            iv_check.setVisibility(View.VISIBLE);
        } else {
            iv_check.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_map_choice;
    }


    //设置选中的
    public void setCheckposition(int checkposition, boolean isrefresh) {
        this.checkposition = checkposition;
        // Passing false only stores the index, so rows already on screen keep their old check mark
        // until they are bound again.
        if (isrefresh) {
            notifyDataSetChanged();
        }
    }

    public Address getCheckItem() {
        if (datas == null || datas.size() == 0) {
            return null;
        }
        // The index is not checked against the list size here, so callers must keep it below
        // datas.size() after the data changes.
        return datas.get(checkposition);
    }
}
