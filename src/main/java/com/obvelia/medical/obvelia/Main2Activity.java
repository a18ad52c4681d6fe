/*
 * Activity that shows the activity_main2 layout and looks up its Shuffle view; nothing in this
 * class assigns the array field.
 */
package com.obvelia.medical.obvelia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meetic.shuffle.Shuffle;

import java.util.ArrayList;

public class Main2Activity extends AppCompatActivity {
    private ArrayList<Test> array;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Shuffle shuffle=(Shuffle) findViewById(R.id.shuffle);
    }
}
