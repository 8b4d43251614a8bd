/*
 * Adapter that shows each Dict's dict_text as one row of the popup list and reuses rows through a
 * view holder.
 */
package com.zenbeno.jinjian._common.utils.spiner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.model.bean.dict.Dict;

import java.util.List;

public class PopSpinnerAdapter extends BaseAdapter {

    private Context context;
    private List<Dict> dicts;

    public PopSpinnerAdapter(Context context, List<Dict> dicts) {
        this.context = context;
        this.dicts = dicts;
    }

    @Override
    public int getCount() {
        return dicts.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId carry no data, so click handlers must map the position back to
        // their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates a row only when none is given for reuse, and caches its TextView in the tag
            // so reused rows skip findViewById.
            convertView = View.inflate(context, R.layout.item_list_cus_spinner, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.txt_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Sets background and text on every call, because a reused row still shows another
        // position's values.
        holder.textView.setBackgroundColor(ResUtils.getColor(R.color.color_bg_tv_white));
        holder.textView.setText(dicts.get(position).dict_text);
        return convertView;
    }

    static class ViewHolder {
        public TextView textView;
    }
}
