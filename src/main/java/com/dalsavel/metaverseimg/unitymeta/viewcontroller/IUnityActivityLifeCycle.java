/*
 * Declares the Activity lifecycle callbacks a view can receive; MetaExplorePage implements them,
 * using onCreate to add the Unity player and leaving the rest empty.
 */
package com.dalsavel.metaverseimg.unitymeta.viewcontroller;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

interface IUnityActivityLifeCycle {
    void onCreate(@Nullable Bundle savedInstanceState);

    void onDestroy();

    void onPause();

    void onResume();

    void onStop();

    void onStart();

    void onSaveInstanceState(@NonNull Bundle outState);

    void onNewIntent(Intent intent);
}
