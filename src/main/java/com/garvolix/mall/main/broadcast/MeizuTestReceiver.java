/*
 * Subclasses MeizuPushReceiver without overriding anything, so it keeps every inherited callback
 * as is.
 */
package com.garvolix.mall.main.broadcast;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}
