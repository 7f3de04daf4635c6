/*
 * Implemented by the host activity so Unity can quit the app, show or remove the splash view, and
 * send JSON messages.
 */
package com.dalsavel.player.business;

/**
 * Calls the Unity side makes into its host activity. unityCallback carries one-way messages as JSON
 * {actionCode, actionMessage}; the splash hooks let Unity show or drop the native start screen.
 */
public interface IUnityActionCallback {
    void quitApp();

    void addSplashView();

    void removeSplashView();

    void unityCallback(String message);
}
