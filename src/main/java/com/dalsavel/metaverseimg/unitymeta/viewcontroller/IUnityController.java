/*
 * Declares splash view, release, block scene and scene change operations for a Unity controller.
 */
package com.dalsavel.metaverseimg.unitymeta.viewcontroller;

interface IUnityController {
    void addSplashView(int route);

    void removeSplashView();

    void release();

    void openBlockScene(String id);

    void onUnitySceneChanged(int id);

}
