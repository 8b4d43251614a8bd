// Stand-in for FlycoTabLayout (no registry here serves it): only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Row of equal-width tabs, each an icon above a title. The current tab shows its selected icon
 * and a blue title, the others their unselected icon and a grey title. A tap on another tab makes
 * it current and calls onTabSelect; a tap on the current tab calls onTabReselect.
 */
public class CommonTabLayout extends LinearLayout {
    private static final int COLOR_TITLE_SELECTED = 0xff1eb5f7;
    private static final int COLOR_TITLE_UNSELECTED = 0xff999999;

    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the tabs with one per entity, in order; the current tab index is kept.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            addView(createTab(mTabEntities.get(i), i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Makes the tab at index current without telling the listener.
     */
    public void setCurrentTab(int index) {
        mCurrentTab = index;
        updateTabs();
    }

    private View createTab(CustomTabEntity entity, final int position) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int padding = (int) (4 * density);
        tab.setPadding(0, padding, 0, padding);

        ImageView icon = new ImageView(getContext());
        int iconSize = (int) (24 * density);
        tab.addView(icon, new LayoutParams(iconSize, iconSize));

        TextView title = new TextView(getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        title.setText(entity.getTabTitle());
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            CustomTabEntity entity = mTabEntities.get(i);
            boolean selected = i == mCurrentTab;
            ((ImageView) tab.getChildAt(0)).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(
                    selected ? COLOR_TITLE_SELECTED : COLOR_TITLE_UNSELECTED);
            tab.setSelected(selected);
        }
    }
}
