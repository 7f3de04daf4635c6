/*
 * Lets a view hold, then drop, its EarthUnityViewController parent.
 */
package com.dalsavel.metaverseimg.unitymeta.viewcontroller;

interface IViewController {
    void attachParentController(EarthUnityViewController viewController);

    void detachParentController();
}
