// Stand-in for the smarttop address selector (not served by any registry): a list that goes down
// province, city, county and street, from address-areas.json on the class path; picking a street
// (or a place with nothing below it) hands the levels to the listener.
package com.smarttop.library.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressSelector {

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private static final String DATA = "/address-areas.json";
    private static final int LEVELS = 4;

    /** A place and the places in it. */
    private static class Area {
        String name;
        List<Area> children;
    }

    private static List<Area> sProvinces;

    private final LinearLayout mView;
    private final TextView mTextViewPicked;
    private final ArrayAdapter<String> mAdapter;
    private final List<Area> mPicked = new ArrayList<>();
    private List<Area> mShown;
    private OnAddressSelectedListener mListener;
    private OnDialogCloseListener mCloseListener;

    public AddressSelector(Context context) {
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        mTextViewPicked = new TextView(context);
        mTextViewPicked.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.addView(mTextViewPicked, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null) {
                    mCloseListener.dialogclose();
                }
            }
        });
        header.addView(close);
        mView.addView(header);
        ListView list = new ListView(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(mShown.get(position));
            }
        });
        mView.addView(list);
        show(provinces());
    }

    public View getView() {
        return mView;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        mCloseListener = listener;
    }

    private void pick(Area area) {
        mPicked.add(area);
        if (area.children != null && !area.children.isEmpty() && mPicked.size() < LEVELS) {
            show(area.children);
            return;
        }
        Province province = null;
        City city = null;
        County county = null;
        Street street = null;
        if (mPicked.size() > 0) {
            province = new Province();
            province.name = mPicked.get(0).name;
        }
        if (mPicked.size() > 1) {
            city = new City();
            city.name = mPicked.get(1).name;
        }
        if (mPicked.size() > 2) {
            county = new County();
            county.name = mPicked.get(2).name;
        }
        if (mPicked.size() > 3) {
            street = new Street();
            street.name = mPicked.get(3).name;
        }
        // the next opening starts again from the provinces
        mPicked.clear();
        show(provinces());
        if (mListener != null) {
            mListener.onAddressSelected(province, city, county, street);
        }
    }

    private void show(List<Area> areas) {
        mShown = areas;
        StringBuilder picked = new StringBuilder();
        for (Area a : mPicked) {
            picked.append(a.name);
        }
        mTextViewPicked.setText(picked.length() == 0 ? "请选择" : picked);
        mAdapter.clear();
        for (Area a : areas) {
            mAdapter.add(a.name);
        }
    }

    private static synchronized List<Area> provinces() {
        if (sProvinces == null) {
            InputStream in = AddressSelector.class.getResourceAsStream(DATA);
            if (in == null) {
                throw new IllegalStateException(DATA + " not on the class path");
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                sProvinces = Arrays.asList(new Gson().fromJson(r, Area[].class));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sProvinces;
    }
}
