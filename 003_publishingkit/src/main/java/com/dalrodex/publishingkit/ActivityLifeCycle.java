/*
 * Declares the activity lifecycle and result callbacks that an activity forwards to one handler
 * chosen per activity by Dalrodex.
 */
package com.dalrodex.publishingkit;

import android.content.Intent;
import android.os.Bundle;

public interface ActivityLifeCycle 
{
    public void onCreate(Bundle icicle);
    public void onDestroy();
    public void onResume();
    public void onPause();
    public void onStart();
    public void onStop();
    public void onSaveInstanceState(Bundle outState);
    public void onActivityResult(int requestCode, int resultCode, Intent data);
    public void onNewIntent(Intent intent);
    public boolean onBackPressed();
}
