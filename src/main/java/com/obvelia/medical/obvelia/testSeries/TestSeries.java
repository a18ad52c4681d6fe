/*
 * Activity that only inflates the activity_test_series layout when it is created and has no
 * further logic of its own.
 */
package com.obvelia.medical.obvelia.testSeries;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obvelia.medical.obvelia.R;

public class TestSeries extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_series);
    }
}
