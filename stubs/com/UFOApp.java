package com;

import android.app.Application;

/**
 * Stand-in for the camera SDK's Application base class: a plain Application.
 */
public class UFOApp extends Application {
}
