/*
 * Serves as the base for activities whose whole screen is one fragment in R.id.fragmentContainer.
 * A subclass supplies createFragment(), and onCreate adds that fragment only while the container
 * is empty.
 */
package com.calberen.reflection;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.Fragment;

/**
 * Hosts the one fragment that createFragment() returns. A recreated activity keeps the fragment
 * the framework restored instead of adding another.
 */
public abstract class SingleFragmentActivity extends Activity {

    abstract Fragment createFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already put the old fragment back, so adding
        // again would stack a second copy.
        if (fm.findFragmentById(R.id.fragmentContainer) == null) {
            fm.beginTransaction().add(R.id.fragmentContainer, createFragment()).commit();
        }
    }
}
