// Stand-in for the Unity engine's Android host (an engine, not rebuilt): what the player tells its
// activity when the engine unloads or quits.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
