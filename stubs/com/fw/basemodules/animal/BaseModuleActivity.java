// Stand-in for the maker's base activity of its shared modules, which is not served anywhere:
// an AppCompatActivity that adds nothing.
package com.fw.basemodules.animal;

import android.support.v7.app.AppCompatActivity;

public class BaseModuleActivity extends AppCompatActivity {
}
