/*
 * City picker: lists the cities of the "cities" array; a tap returns the name as "picked_city".
 */
package com.lannera.kfkids.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.base.BaseActivity;

/**
 * Returns RESULT_OK with the city name only when a city is tapped. Leaving by the back image or
 * the system back key gives the caller RESULT_CANCELED and no extra.
 */
public class CityPickerActivity extends BaseActivity {
    private ImageView back;
    private ListView citylist;
    private String[] cities;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_picker);
        back = (ImageView) findViewById(R.id.back);
        citylist = (ListView) findViewById(R.id.citylist);
        // The array is kept in a field so the click handler can map the tapped position straight
        // to its name; the adapter shows the same array in the same order.
        cities = getResources().getStringArray(R.array.cities);
        citylist.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities));
        citylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The key "picked_city" must match the key that the calling screen reads in
                // onActivityResult.
                setResult(RESULT_OK, new Intent().putExtra("picked_city", cities[i]));
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
