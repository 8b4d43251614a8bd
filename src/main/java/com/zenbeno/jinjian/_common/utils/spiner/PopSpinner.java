/*
 * Shows a list of Dict entries in a popup anchored to a view, sized to its content and moved above
 * the anchor when there is too little room below. The height comes from the measured container,
 * cut down to the summed row heights from measureListHeight when the list is shorter. Tapping a
 * row calls the listener and then dismisses the popup.
 */
package com.zenbeno.jinjian._common.utils.spiner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zenbeno.baselib.utils.DisplayUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.model.bean.dict.Dict;

import java.util.List;

public class PopSpinner {
    public static void showPopSpinner(Context context, List<Dict> dictBeenList, View anchor, final OnPopItemClickListener listener) {
        View view = View.inflate(context, R.layout.pop_list_view, null);
        final RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_parent);

        ListView lv = (ListView) view.findViewById(R.id.list_view);
        lv.setAdapter(new PopSpinnerAdapter(context, dictBeenList));

        final PopupWindow popupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);//触摸操作
        // Outside taps close the popup; the transparent background set next is what lets
        // PopupWindow detect them on older Android versions.
        popupWindow.setOutsideTouchable(true);//点击外部手动关闭
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

        // Unspecified specs measure the container at its natural size before it is attached,
        // giving the height used for placement.
        rl.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popWindowHeight = rl.getMeasuredHeight();//popupWindow高度
        int popWindowWidth = rl.getMeasuredWidth();//popupWindow宽度
        int listHeight = measureListHeight(lv);
        // Only ever shrinks the container: a list taller than it keeps the container height.
        if (listHeight < popWindowHeight) {
            popWindowHeight = listHeight;
            rl.setLayoutParams(new LinearLayout.LayoutParams(popWindowWidth, listHeight));
        }

        int viewHeight = anchor.getHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int viewLocationY = location[1];
        // Casts context to Activity, so passing any other Context throws.
        int screenHeight = DisplayUtils.getScreenSize((Activity) context)[1];
        // The space below the anchor is the screen height minus the anchor's bottom edge. With a
        // 1920 screen, an anchor top of 1700 and a height of 100, that leaves 120. A 300 popup
        // does not fit, so an offset of -400 lifts it from below the anchor to just above its top.
        if (screenHeight - (viewLocationY + viewHeight) < popWindowHeight) {
            int offsetY = -(popWindowHeight + viewHeight);
            anchor.getLocationOnScreen(location);
            popupWindow.showAsDropDown(anchor, 0, offsetY);
        } else {
            popupWindow.showAsDropDown(anchor);
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Accepts a null listener; the popup still closes.
                if (null != listener) {
                    listener.onPopItemClick(parent, view, position, id);
                }
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Sums every row's unconstrained height plus one divider per gap: three 40 px rows with 1 px
     * dividers give 122. An adapter with no rows gives minus one divider height, and no adapter
     * gives 0.
     */
    public static int measureListHeight(ListView listView) {
        ListAdapter mListAdapter = listView.getAdapter();
        if (mListAdapter == null) {             // 当listView没有adapter时
            return 0;
        }
        int totalHeight = 0;           // 列表初始高度
        for (int i = 0; i < mListAdapter.getCount(); i++) {
            // Inflates each row fresh, with no convertView, so its real height can be measured.
            View mListItem = mListAdapter.getView(i, null, listView);
            // 计算子项view的宽高
            mListItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mListItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        listView.getLayoutParams();
        totalHeight += listView.getDividerHeight() * (mListAdapter.getCount() - 1);
        return totalHeight;
    }

    public interface OnPopItemClickListener {
        void onPopItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
