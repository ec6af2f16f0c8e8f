// Stand-in for uCrop's UCropActivity (com.yalantis.ucrop): no crop screen here; it returns RESULT_CANCELED at once.
package com.yalantis.ucrop;

import android.app.Activity;
import android.os.Bundle;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
