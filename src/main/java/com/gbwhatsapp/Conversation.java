package com.gbwhatsapp;

import android.app.Activity;

/**
 * The screen of one chat.
 */
public class Conversation extends Activity {
}
