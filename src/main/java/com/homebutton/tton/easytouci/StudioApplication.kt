package com.homebutton.tton.easytouci

import android.app.Application

/** The app's process: runs the start-up work of the code's own classes as they join. */
class StudioApplication : Application()
