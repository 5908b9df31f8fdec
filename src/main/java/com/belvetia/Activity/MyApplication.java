/*
 * Application subclass that inherits multidex support from MultiDexApplication and adds nothing.
 */
package com.belvetia.Activity;

import android.support.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication
{
}
