/*
 * Nulls SnackbarManager's private static manager field through reflection, so no bar queued by an
 * earlier test outlives it; call it before the test shows any snackbar.
 */
package com.google.android.material.snackbar;

import java.lang.reflect.Field;

/**
 * Robolectric keeps a library's static state from test to test: each test starts with Material's
 * message-bar queue empty, not holding a bar of an activity an earlier test closed.
 */
public final class FreshSnackbars {

    public static void reset() throws ReflectiveOperationException {
        Field manager = SnackbarManager.class.getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }
}
