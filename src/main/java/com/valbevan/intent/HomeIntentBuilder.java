/*
 * Wraps an Android view intent for the home screen and stores or reads a tab index on it.
 */
package com.valbevan.intent;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valbevan.common.Constants;

public class HomeIntentBuilder extends BaseIntentBuilder{


    public HomeIntentBuilder(String uri) {
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

    }
    public HomeIntentBuilder(Intent in) {
        intent = in;

    }
    public HomeIntentBuilder setTabIndex(int tabIndex){
        this.intent.putExtra("tabIndex",tabIndex);
        return this;
    }

    public int getTabIndex(){
        int tabIndex = intent.getIntExtra("tabIndex", Constants.INT_NULL);
        if (tabIndex == Constants.INT_NULL){
            String index = this.intent.getData().getQueryParameter("tabIndex");
            if (!TextUtils.isEmpty(index)){
                tabIndex = Integer.valueOf(index);
            }else
                tabIndex = 0;
        }
        return tabIndex;
    }


}
