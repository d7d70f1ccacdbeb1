/*
 * Activity that only sets the activity_home_type_details layout when created; it binds no views
 * and loads no data.
 */
package com.jalsavel.android.activity.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalsavel.android.R;

public class HomeTypeDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_type_details);
    }
}
